/*
 * Derives a decrypted account, a decrypted password and a Facebook quick-login flag from the
 * fields of LeaseOrderDetailBean.
 */
package com.quamedex.moduleuser.vo

import com.quamedex.libcommon.extension.normalize
import com.quamedex.libcommon.utils.CryptoUtils
import app.login.LoginIconMapper

val LeaseOrderDetailBean.decryptAccount: String
    get() {
        return CryptoUtils.decrypt(zh.normalize(), "YOUR_DECRYPT_KEY").normalize()
    }

val LeaseOrderDetailBean.decryptPassword: String
    get() {
        return CryptoUtils.decrypt(mm.normalize(), "YOUR_DECRYPT_KEY").normalize()
    }

val LeaseOrderDetailBean.isQuickLoginOfFacebook: Boolean
    get() {
        // True only when shfs is exactly "1" and the zone name maps to the login type "Facebook".
        return shfs == "1" && LoginIconMapper.instance.normalizeLoginType(gameZoneName) == "Facebook"
    }
