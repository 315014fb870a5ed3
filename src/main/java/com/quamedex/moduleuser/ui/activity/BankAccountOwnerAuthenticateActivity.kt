package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.utils.PictureHelper
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticate2Binding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.ui.vm.saveBankAccountFailure
import com.quamedex.moduleuser.ui.vm.saveBankAccountRequest
import com.quamedex.moduleuser.vo.BankModel
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import draratia.IntentExtras
import draratia.setDebouncedClickListener
import router.RouterHelper

/**
 * 银行账户认证：提现时尚未绑定收款账户（bankType 1），由提现页打开（extra bankAccountType、depositAmount）。
 * 填写姓名、证件号、证件正反面照片、银行（SelectBankActivity 选择）、银行卡号、收款人和银行卡照片；
 * 确认后图片先传到上传服务器，再保存银行账户，然后回到提现页。Dana 认证页沿用本页
 */
@Route(path = "/user/bank_account_authenticate")
open class BankAccountOwnerAuthenticateActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityAccountOwnerAuthenticate2Binding>() {

    companion object {
        const val ID_FRONT = PictureConfig.CHOOSE_REQUEST + 1
        const val ID_BACK = PictureConfig.CHOOSE_REQUEST + 2
        const val BANK_CARD = PictureConfig.CHOOSE_REQUEST + 3
    }

    protected val bankAccountType by IntentExtras.int(this, "bankAccountType")
    private var bank: BankModel? = null

    /** The picture picked for each slot (its request code), a path on the device. */
    private val photos = mutableMapOf<Int, String>()

    /** Each slot's add tile, its result box, its picture and its delete key. */
    protected open val slots by lazy {
        mapOf(
            ID_FRONT to listOf(binding.addIdentityPhotoContainer, binding.idPhotoResultContainer, binding.identityPhotoResult, binding.identityPhotoResultDelete),
            ID_BACK to listOf(binding.addIdentityPhotoContainer2, binding.idPhotoResultContainer2, binding.identityPhotoResult2, binding.identityPhotoResultDelete2),
            BANK_CARD to listOf(binding.addBankPhotoContainer, binding.bankPhotoResultContainer, binding.bankPhotoResult, binding.bankPhotoResultDelete)
        )
    }

    override fun getViewBinding(): UserActivityAccountOwnerAuthenticate2Binding =
        UserActivityAccountOwnerAuthenticate2Binding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_bank_card_query)
        // 保存银行账户只带银行、卡号和收款人，联系方式不在这一步填写
        listOf(
            binding.tvPhoneNumber, binding.phoneNumberInput, binding.phoneNumberStar, binding.tvZaloNumber,
            binding.zaloNumberInput, binding.zaloNumberStar, binding.tvEmail, binding.emailInput
        ).forEach { it.visibility = View.GONE }
        slots.keys.forEach { showPhoto(it, null) }
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) = onBackPressed()
        })
        slots.forEach { (requestCode, views) ->
            views[0].setDebouncedClickListener { requestAlbum(requestCode) }
            views[3].setOnClickListener { showPhoto(requestCode, null) }
        }
        binding.selectBankContainer.setDebouncedClickListener {
            startActivity(Intent(this, SelectBankActivity::class.java).putExtra("bankId", bank?.bankId))
        }
        LiveEventBus.get("user_select_bank_name", BankModel::class.java).observe(this) {
            bank = it
            binding.tvSelectBankName.text = it.bankAbbreviation
        }
        binding.confirm.setDebouncedClickListener {
            if (!formFilled()) {
                showToast(R.string.sth_left_need_to_fill)
            } else {
                AuthenticateConfirmDialog(2) { viewModel.setImagePaths(photos.values.toList()) }
                    .showWithTimestampTag(supportFragmentManager)
            }
        }
        viewModel.getAllImagesStatusResult().observe(this) { uploaded ->
            @Suppress("UNCHECKED_CAST")
            save(uploaded as Map<String, String>)
        }
        // "" once saved; a refusal's message is already shown by the request.
        viewModel.authenticationResultData().observe(this) {
            if (TextUtils.isEmpty(it)) {
                // 账户已提交审核（1），提现页凭此直接确认提现
                userCache.put("user_bank_status", 1)
                    .put("user_bank_code", text(binding.bankCodeInput))
                    .put("user_bank_name", bank?.bankAbbreviation ?: text(binding.receiverNameInput))
                // 越南、马来西亚版本回到同一提现页，其他版本用印尼提现页
                val depositPath = if (InputValidator.isVietnamApp(this) || InputValidator.isMalaysiaApp(this)) {
                    "/user/deposit_request_path"
                } else {
                    "/user/deposit_indonesia_request_path"
                }
                RouterHelper.getRouter().build(depositPath).navigation()
                finish()
            }
        }
    }

    protected fun text(input: EditText) = input.text.toString().trim()

    private fun formFilled(): Boolean =
        listOf(binding.nameInput, binding.identifyCodeInput, binding.bankCodeInput, binding.receiverNameInput)
            .none { text(it).isEmpty() } && (bank != null || binding.selectBankContainer.visibility != View.VISIBLE) && photos.size == slots.size

    protected open fun requestAlbum(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BankAccountPermissions.requestAlbum33(this, requestCode)
        } else {
            BankAccountPermissions.requestAlbum(this, requestCode)
        }
    }

    private fun save(uploaded: Map<String, String>) {
        val online = { slot: Int -> uploaded[photos[slot]].orEmpty() }
        val bean = SaveBankAccountBean(
            userName = text(binding.nameInput),
            userCardNumber = text(binding.identifyCodeInput),
            cardNumberImageUrl = online(ID_FRONT) + "," + online(ID_BACK),
            bankId = bank?.bankId.orEmpty(),
            userBankNumber = text(binding.bankCodeInput),
            bankUserName = text(binding.receiverNameInput),
            bankNumberImageUrl = online(BANK_CARD)
        )
        send(bean)
    }

    protected open fun send(bean: SaveBankAccountBean) =
        viewModel.launchGo({ viewModel.saveBankAccountRequest(bean, bankAccountType) }, { viewModel.saveBankAccountFailure() }, true)

    /** Shows [path] in the slot of [requestCode], or its add tile again when null. */
    private fun showPhoto(requestCode: Int, path: String?) {
        val views = slots.getValue(requestCode)
        if (path == null) photos.remove(requestCode) else photos[requestCode] = path
        views[0].visibility = if (path == null) View.VISIBLE else View.GONE
        views[1].visibility = if (path == null) View.GONE else View.VISIBLE
        if (path != null) Glide.with(this).load(path).into(views[2] as ImageView)
    }

    fun showAlbum(requestCode: Int) {
        PictureSelectorHelper.getInstance().openImagePickerForResult(this, 1, PictureConfig.SINGLE, emptyList(), requestCode)
    }

    fun showAlbum33(requestCode: Int) {
        showAlbum(requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        BankAccountPermissions.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null || requestCode !in slots) return
        PictureSelector.obtainMultipleResult(data).orEmpty()
            .mapNotNull { PictureHelper.getInstance().getRealPath(this, it) }
            .firstOrNull { !TextUtils.isEmpty(it) }
            ?.let { showPhoto(requestCode, it) }
    }
}
