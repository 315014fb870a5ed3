package com.quamedex.moduleuser.ui.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import network.JsonRequestBody

/**
 * 个人中心标签的用户信息：先取缓存（"user_info"），再向服务器刷新
 */
class UserCenterTabVM : QuameDexBaseViewModel() {

    /**
     * Receives the user info after each successful fetch; failures post nothing, so the page keeps
     * what it shows.
     */
    val userInfo = MutableLiveData<UserInfoBean>()

    fun getCachedUserInfo(): UserInfoBean? {
        val infoStr = userCache.string("user_info")
        if (TextUtils.isEmpty(infoStr)) {
            return null
        }
        return GsonUtils.fromJson(infoStr, UserInfoBean::class.java)
    }

    /**
     * 从服务器获取用户信息，成功后写入缓存
     */
    fun loadUserInfo() {
        launchUI {
            safeCoroutine {
                val res = RentalApiService.instance().fetchUserInfo(JsonRequestBody.ofParams())
                if (res.isSuccessful && res.data != null) {
                    userCache.put("user_info", GsonUtils.toJson(res.data!!))
                    userInfo.postValue(res.data!!)
                }
            }
        }
    }
}
