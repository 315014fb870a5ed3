package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.PictureHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineProfileBinding
import com.quamedex.moduleuser.ui.logout.LogoutAccountActivity
import com.quamedex.moduleuser.ui.vm.MyProfileVM
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.PermissionSettings

/**
 * 个人资料：头像（相册选一张图上传后更新）、昵称（修改昵称页）、用户 id、手机号、版本号与注销账号入口。
 * 显示的是缓存的用户信息（"user_info"），资料改动后通知个人中心重新获取
 */
class UserProfileActivity : BaseAppCompatActivity<MyProfileVM, UserActivityMineProfileBinding>() {

    override fun getViewBinding(): UserActivityMineProfileBinding =
        UserActivityMineProfileBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.tvVersionCode.text = QuameDexApplication.getVersionName()
        binding.llHeadimg.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) UserProfilePermissions.requestAlbum33(this)
            else UserProfilePermissions.requestAlbum(this)
        }
        binding.llNickname.setOnClickListener { startActivity(Intent(this, EditNickNameActivity::class.java)) }
        binding.llAccountLogout.setOnClickListener { startActivity(Intent(this, LogoutAccountActivity::class.java)) }
    }

    override fun initEvent() {
        viewModel.getAvatarLiveData().observe(this) { url ->
            Glide.with(this).load(url).placeholder(R.drawable.icon_user_default).into(binding.ivHead)
            LiveEventBus.get<Boolean>("refresh_person_info_event").post(true)
        }
        LiveEventBus.get<Boolean>("user_modify_nickname").observe(this) {
            LiveEventBus.get<Boolean>("refresh_person_info_event").post(true)
        }
    }

    override fun onResume() {
        super.onResume()
        val user = GsonUtils.fromJson<UserInfoBean>(userCache.string("user_info"), UserInfoBean::class.java) ?: return
        binding.tvNickname.text = user.nickName
        binding.tvUseId.text = user.userId
        binding.tvBindPhoneNumber.text = user.phone
        Glide.with(this).load(user.avatar).placeholder(R.drawable.icon_user_default).into(binding.ivHead)
    }

    fun showAlbum() {
        PictureHelper.getInstance().openAlbum(this, 1, PictureConfig.SINGLE, emptyList())
    }

    fun showAlbum33() {
        showAlbum()
    }

    fun onCameraDenied() {
        showToast(R.string.str_please_grant_app_for_album)
    }

    fun onCameraDenied33() {
        onCameraDenied()
    }

    fun onCameraNeverAskAgain() {
        showToast(R.string.str_please_grant_app_for_album)
        PermissionSettings.openAppSettings(this)
    }

    fun onCameraNeverAskAgain33() {
        onCameraNeverAskAgain()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        UserProfilePermissions.handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        PictureHelper.getInstance().getRealPath(this, media)?.let { viewModel.doPicUpload(it) }
    }
}
