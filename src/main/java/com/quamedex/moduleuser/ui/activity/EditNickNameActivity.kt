/*
 * Lets the user edit their nickname. A watcher attached in initView limits the input. The title
 * bar's right button trims the text and, if it is not empty, passes it to
 * EditNickNameVM.editNickname. When editResultLiveData emits, a success toast is shown, true is
 * posted on the user_modify_nickname bus channel for other screens, and the activity finishes.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import draratia.ResourceUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.utils.ByteLimitTextWatcher as EditTextWatcher
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityEditnicknameBinding
import com.quamedex.moduleuser.ui.vm.EditNickNameVM
import com.jeremyliao.liveeventbus.LiveEventBus

class EditNickNameActivity :
    BaseAppCompatActivity<EditNickNameVM, UserActivityEditnicknameBinding>() {

    override fun overrideStatusBar(isDarkMode: Boolean, isTranslucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    companion object {
        private fun onNickNameSaved(activity: EditNickNameActivity, saved: Boolean?) {
            CommonUtils.showToast(R.string.str_nickname_edit_success)
            LiveEventBus.get<Boolean>("user_modify_nickname")
                .post(true)
            activity.finish()
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
                // Because of the trim, input made only of whitespace counts as empty and shows the
                // prompt toast instead of sending a request.
                val content: String = binding.etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    CommonUtils.showToast(R.string.str_please_input_nickname)
                } else {
                    viewModel.editNickname(content)
                }
            }

            override fun onTitleClick(v: View) {
            }

        })
        // The observer is bound to this activity's lifecycle, so results arriving after destroy
        // are not delivered and no explicit removal is needed.
        viewModel.editResultLiveData.observe(this) { saved ->
            onNickNameSaved(this@EditNickNameActivity,saved)
        }
    }

    override fun initView() {
        // EditTextWatcher is an import alias of ByteLimitTextWatcher, so searching for that class
        // name finds this use only through the import line.
        val nickNameTextWatcher = EditTextWatcher(binding.etContent, null, 31)
        binding.etContent.addTextChangedListener(nickNameTextWatcher)
    }

    override fun getViewBinding(): UserActivityEditnicknameBinding = UserActivityEditnicknameBinding.inflate(layoutInflater)
}
