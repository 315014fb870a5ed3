package com.quamedex.moduleuser.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositSubmitBinding

/**
 * 提现申请已提交：提现保存后打开（extra "id" 为提现 id），提示等待审核。
 */
@Route(path = "/user/deposit_submit_path")
class DepositSubmitActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityDepositSubmitBinding>() {

    override fun getViewBinding(): UserActivityDepositSubmitBinding =
        UserActivityDepositSubmitBinding.inflate(layoutInflater)

    override fun initView() {
        binding.stateName.setText(R.string.str_deposit_status_query)
        binding.submitNotice.setText(R.string.str_deposit_submit_notice)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }
}
