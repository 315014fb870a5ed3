/*
 * Hosts the deposit record list. The list fragment is looked up through the router by path and
 * added to the fragment_view container once. The title bar's left button navigates back. The
 * status bar is light-content and translucent over a fixed gray, whatever arguments the base class
 * passes.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import draratia.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPersonFavouriteBinding
import router.RouterHelper

@Route(path = "/user/deposit_record_path", extras = 2)
class DepositRecordActivity :
    BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityPersonFavouriteBinding>() {

    override fun overrideStatusBar(isDarkMode: Boolean, isTranslucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }

        })
    }

    override fun initView() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding another here would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_view) != null) return
        val navigation = RouterHelper.getInstance()
            .build("/user/deposit_record_fragment_list")
            .navigation()
        (navigation as? Fragment)?.apply {
            supportFragmentManager.beginTransaction().add(R.id.fragment_view, this).commit()
        }
    }

    override fun getViewBinding(): UserActivityPersonFavouriteBinding = UserActivityPersonFavouriteBinding.inflate(layoutInflater)
}
