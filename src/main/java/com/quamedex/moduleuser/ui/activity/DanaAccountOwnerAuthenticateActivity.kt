package com.quamedex.moduleuser.ui.activity

import android.os.Build
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.moduleuser.ui.vm.saveDanaIdFailure
import com.quamedex.moduleuser.ui.vm.saveDanaIdRequest
import com.quamedex.moduleuser.vo.SaveBankAccountBean

/**
 * Dana 账户认证（印尼、泰国版本）：同银行账户认证页，不选银行、不传银行卡照片，
 * 卡号一栏填 Dana 账号，收款人一栏填 Dana 账户名
 */
@Route(path = "/user/dana_account_authenticate")
class DanaAccountOwnerAuthenticateActivity : BankAccountOwnerAuthenticateActivity() {

    override val slots by lazy { super.slots - BANK_CARD }

    override fun initView() {
        super.initView()
        listOf(binding.selectBankContainer, binding.tvBankName, binding.tvUploadBankPhoto, binding.addBankPhotoContainer, binding.bankPhotoResultContainer)
            .forEach { it.visibility = View.GONE }
    }

    override fun requestAlbum(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DanaAccountPermissions.requestAlbum33(this, requestCode)
        } else {
            DanaAccountPermissions.requestAlbum(this, requestCode)
        }
    }

    /** The account number's field holds the Dana account. */
    override fun send(bean: SaveBankAccountBean) =
        viewModel.launchGo({ viewModel.saveDanaIdRequest(bean.copy(danaId = bean.userBankNumber), bankAccountType) }, { viewModel.saveDanaIdFailure() }, true)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DanaAccountPermissions.onRequestPermissionsResult(requestCode, grantResults)
    }
}
