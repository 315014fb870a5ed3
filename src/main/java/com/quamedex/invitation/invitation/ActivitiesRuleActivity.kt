/*
 * Rules screen for an invitation activity that fills rule texts with money amounts and a time
 * range passed in through intent extras. The extras are read lazily by the delegates, then turned
 * into formatted amount text by AmountSpanFormatter and combined with string resources through
 * SpanUtils. initView sets the text of the rule views and, when a time is given, of the time view.
 * initEvent wires the title bar, and getViewBinding supplies the layout.
 */
package com.quamedex.invitation.invitation

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import draratia.intExtra
import draratia.resColor
import draratia.resString
import draratia.stringExtra
import com.quamedex.invitation.R
import com.quamedex.invitation.databinding.ActivityActivitiesRuleBinding
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener

class ActivitiesRuleActivity :
    BaseAppCompatActivity<InvitationVM, ActivityActivitiesRuleBinding>() {

    /**
     * Holds the activity period with '#' between its ends; initView turns "A#B" into "A - B".
     */
    private val time by stringExtra("time")
    private val registerMoney by intExtra("registerMoney")
    private val orderMoney by intExtra("orderMoney")

    /**
     * Ignores the passed arguments and always requests a non-light, full-screen status bar with a
     * gray color.
     */
    override fun overrideStatusBar(lightStatusBar: Boolean, fullScreen: Boolean, color: Int) {
        super.overrideStatusBar(
            false,
            true, resColor(R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            // Only the left title-bar button acts, by going back; the right and title clicks do
            // nothing.
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onRightClick(view: View) {

            }

            override fun onTitleClick(view: View) {
            }
        })
    }

    override fun initView() {
        val registerAmount = AmountSpanFormatter.INSTANCE.createSpanUtils(
            this.registerMoney.toDouble(), -1, -1, 12,
            false, false
        ).create()
        binding.tvRule2.text = SpanUtils()
            .append(resString(R.string.activities_rules_2_2))
            .append(" $registerAmount")
            .setForegroundColor(resColor(R.color.color_fe3f6d))
            .create()

        // Zero is formatted with the same arguments as the real amounts so that the third rule
        // shows all three values in one style.
        val zeroAmount = AmountSpanFormatter.INSTANCE.createSpanUtils(
            0.0, -1, -1, 12,
            false, false
        ).create()

        val orderAmount = AmountSpanFormatter.INSTANCE.createSpanUtils(
            this.orderMoney.toDouble(), -1, -1, 12,
            false, false
        ).create()

        binding.tvRule3.text = SpanUtils()
            .append(resString(R.string.activities_rules_3_2_1))
            .append(" $zeroAmount ")
            .append(resString(R.string.activities_rules_3_2_2))
            .append(" $orderAmount ")
            .setForegroundColor(resColor(R.color.color_fe3f6d))
            .append(resString(R.string.activities_rules_3_2_3))
            .create()

        // When the time extra is empty, tvTime keeps its layout text unchanged.
        if (time.isNotEmpty()) {
            val timeRange = time.replace("#", " - ")
            // Appends the range after the text already in tvTime instead of replacing it.
            binding.tvTime.text =
                SpanUtils().append(binding.tvTime.text).append(" ").append(timeRange).setClickSpan(
                    object : ClickableSpan() {
                        // The span is used only for its styling, with no underline and the
                        // highlight color; its onClick is empty.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = this@ActivitiesRuleActivity.resColor(R.color.color_fe3f6d)
                        }

                        override fun onClick(widget: View) {
                        }

                    },
                ).create()
        }
    }

    override fun getViewBinding(): ActivityActivitiesRuleBinding {
        return ActivityActivitiesRuleBinding.inflate(layoutInflater)
    }
}
