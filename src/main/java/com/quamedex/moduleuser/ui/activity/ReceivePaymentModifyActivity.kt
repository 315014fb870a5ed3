package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.utils.PictureHelper
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityReceivePaymentModifyBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.BankModel
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import draratia.setDebouncedClickListener

/** 提现详情和银行账户详情以这个名字打开修改收款账户 */
typealias VerifyIdentityActivity = ReceivePaymentModifyActivity

/**
 * 修改收款账户：收款人姓名（默认实名）、银行（SelectBankActivity 选择）、银行卡号和可选的银行卡照片；
 * 确认后照片先上传，再经 submitBillingInfo 保存，成功后发出 modify_billing_success 并关闭
 */
class ReceivePaymentModifyActivity : BaseAppCompatActivity<UserShareVM, UserActivityReceivePaymentModifyBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReceivePaymentModifyActivity::class.java))
        }
    }

    private var bank: BankModel? = null
    private var photo: String? = null

    override fun getViewBinding(): UserActivityReceivePaymentModifyBinding =
        UserActivityReceivePaymentModifyBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_bank_card_query)
        // 越南版收款到银行卡，电子钱包 id 是其他版本的
        binding.clPaymentArea.visibility = View.GONE
        binding.nameInput.setText(userCache.string("user_real_name"))
        showPhoto(null)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(view: View) = onBackPressed()
        })
        binding.selectBankContainer.setDebouncedClickListener {
            startActivity(Intent(this, SelectBankActivity::class.java).putExtra("bankId", bank?.bankId))
        }
        LiveEventBus.get("user_select_bank_name", BankModel::class.java).observe(this) {
            bank = it
            binding.tvSelectBankName.text = it.bankAbbreviation
        }
        binding.addBankPhotoContainer.setDebouncedClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestAlbumPermission33() else requestAlbumPermission()
        }
        binding.bankPhotoResultDelete.setOnClickListener { showPhoto(null) }
        binding.bltSubmit.setDebouncedClickListener {
            if (listOf(binding.nameInput, binding.bankCodeInput).any { it.text.toString().trim().isEmpty() } || bank == null) {
                showToast(R.string.sth_left_need_to_fill)
            } else {
                AuthenticateConfirmDialog(3) { photo?.let { viewModel.setImagePaths(listOf(it)) } ?: save("") }
                    .showWithTimestampTag(supportFragmentManager)
            }
        }
        viewModel.getAllImagesStatusResult().observe(this) { uploaded ->
            save((uploaded as Map<*, *>)[photo]?.toString().orEmpty())
        }
        viewModel.getAuthenticateStatus().observe(this) {
            val response = (it as Pair<*, *>).second as ApiResponse<*>
            if (response.isSuccessful) {
                // 新账户提交审核（1）
                userCache.put("user_bank_status", 1)
                    .put("user_bank_code", binding.bankCodeInput.text.toString().trim())
                    .put("user_bank_name", bank?.bankAbbreviation.orEmpty())
                EventBusHelper.post("modify_billing_success", true)
                finish()
            } else {
                showToastIfNotEmpty(response.message)
            }
        }
    }

    private fun save(photoUrl: String) {
        val holder = binding.nameInput.text.toString().trim()
        viewModel.submitBillingInfo(
            0, SaveBankAccountBean(
                bankId = bank?.bankId.orEmpty(),
                accountNo = binding.bankCodeInput.text.toString().trim(),
                accountHolder = holder,
                bankUserName = holder,
                bankNumberImageUrl = photoUrl,
                accountConfirmed = true
            )
        )
    }

    private fun showPhoto(path: String?) {
        photo = path
        binding.addBankPhotoContainer.visibility = if (path == null) View.VISIBLE else View.GONE
        binding.bankPhotoResultContainer.visibility = if (path == null) View.GONE else View.VISIBLE
        if (path != null) Glide.with(this).load(path).into(binding.bankPhotoResult)
    }

    fun showAlbum() {
        PictureSelectorHelper.getInstance().openImagePickerForResult(this, 1, PictureConfig.SINGLE, emptyList(), PictureConfig.CHOOSE_REQUEST)
    }

    fun showAlbum33() {
        showAlbum()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        if (requestCode == 12) showAlbum33() else if (requestCode == 11) showAlbum()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != PictureConfig.CHOOSE_REQUEST) return
        PictureSelector.obtainMultipleResult(data).orEmpty()
            .mapNotNull { PictureHelper.getInstance().getRealPath(this, it) }
            .firstOrNull { !TextUtils.isEmpty(it) }
            ?.let { showPhoto(it) }
    }
}
