package com.quamedex.moduleactive.zero.ui

import android.app.Activity
import android.content.Intent
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.toHtmlSpanned
import com.quamedex.moduleactive.databinding.ActiveActivityZeroRuleBinding
import draratia.stringExtra

/**
 * 活动规则页：显示活动配置的规则（HTML）
 */
class ZeroRuleActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActiveActivityZeroRuleBinding>() {

    companion object {
        /**
         * [type] 0：0元租活动（目前只有这一种）
         */
        fun start(rule: String, type: Int) {
            val context = DFContextHolder.currentContext
            val intent = Intent(context, ZeroRuleActivity::class.java).putExtra("rule", rule).putExtra("type", type)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val rule by stringExtra("rule")

    override fun initView() {
        binding.tvRuleContent.text = rule.toHtmlSpanned()
    }

    override fun getViewBinding(): ActiveActivityZeroRuleBinding = ActiveActivityZeroRuleBinding.inflate(layoutInflater)
}
