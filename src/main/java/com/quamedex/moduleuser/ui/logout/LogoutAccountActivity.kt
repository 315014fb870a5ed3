/*
 * Shows one of two layouts for the account-closing flow, chosen by the cached user's cancelStatus,
 * and sends the matching request through the view model. initView reads the cached user into
 * cancelStatus and builds the layout before wiring the listeners, and initEvent registers the
 * LiveData observers. The single action button branches on cancelStatus: 0 requires the agreement
 * checkbox and requests closure, while 1 requests undoing it. Successful results update
 * cancelStatus, so the button, the layout and the observers all depend on this one field.
 */
package com.quamedex.moduleuser.ui.logout

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityLogoutAccountBinding
import drawables.DrawableFactory
import network.UrlConfig
import router.RouterHelper

class LogoutAccountActivity : BaseAppCompatActivity<LogoutAccountVM, UserActivityLogoutAccountBinding>() {
    //0 账号状态正常， 1 账号为已注销但未撤销状态
    private var cancelStatus: Int = -1
    /**
     * Mirrors the agreement checkbox; while false, a click in state 0 sends nothing.
     */
    private var agreed = false

    override fun getViewBinding() = UserActivityLogoutAccountBinding.inflate(layoutInflater)
    /**
     * Ignores the passed flags and always asks for light status bar font and a shown title,
     * keeping only the caller's background color.
     */
    override fun overrideStatusBar(isLightStatusBarFont: Boolean, isEnableShowTitle: Boolean, backgroundColor: Int) {
        super.overrideStatusBar(true, true, backgroundColor)
    }

    private fun initData() {
        // With no cached user, cancelStatus stays -1, the inflated layout is left as is and button
        // clicks match no branch.
        val user = viewModel.getCachedUserInfo() ?: return
        cancelStatus = user.cancelStatus
        // Values other than 0 and 1 change no views, but cancelStatus still stores them, so the
        // button does nothing.
        when (user.cancelStatus) {
            0 -> {
                setNormalState(user)
            }
            1 -> {
                setCancelState()
            }
        }
    }

    private fun initAgreementText() {
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the link text
        // would not react.
        binding.agreeContent.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeContent.text = SpanUtils
                .with(binding.agreeContent)
                .append(ResourceUtils.getString(this, R.string.str_login_dialog_tip5))
                .append(" ")
                .append(ResourceUtils.getString(this, R.string.str_account_logout_you_known).toString())
                .setHighlightColor(Color.TRANSPARENT)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the logout notice in the system web page
                        RouterHelper.getInstance().build("/web/system_web")
                                .withString("title", ResourceUtils.getString(this@LogoutAccountActivity, R.string.str_account_logout_you_known).toString())
                                .withString("url", UrlConfig.getLogoutUrl())
                                .navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Removes the default link underline and paints the link text in the
                        // accent color instead.
                        ds.isUnderlineText = false
                        ds.color = ResourceUtils.getColor(this@LogoutAccountActivity, R.color.color_fe3f6d)
                    }
                })
                .create()
    }

    override fun initView() {
        super.initView()
        // initData runs before initListeners, so cancelStatus is already set by the time a click
        // can be handled.
        initData()
        initListeners()
    }

    override fun initEvent() {
        observeViewModel()
    }

    private fun observeViewModel() {
        // Null emissions are skipped; a successful undo sets status 0, asks for fresh user info
        // and closes the screen.
        viewModel.cancelResult.observe(this) { success ->
            success ?: return@observe
            cancelStatus = 0
            viewModel.getUserInfo()
            finish()
        }
        // A successful closure request sets status 1 and switches this screen in place to the
        // cancel layout, so the same button now sends the undo request.
        viewModel.logoutResult.observe(this) { success ->
            success ?: return@observe
            cancelStatus = 1
            viewModel.getUserInfo()
            setCancelState()
        }
    }

    private fun initListeners() {
        binding.ivBack.setDebouncedClickListener {
            finish()
        }
        binding.cancelAccountBtn.setDebouncedClickListener {
            // Dispatches on cancelStatus rather than on the visible layout, which is why both
            // observers update it.
            when (cancelStatus) {
                0 -> {
                    // The checkbox listener keeps the button enabled even when unchecked and only
                    // dims it, so this early return is what stops the request.
                    if (!agreed) return@setDebouncedClickListener
                    logout()
                }
                1 -> cancelLogout()
            }
        }
        binding.agreeCb.setOnCheckedChangeListener { _, checked ->
            agreed = checked
            // Checked gives full opacity and unchecked gives 0.5; the button stays enabled in both
            // cases.
            if (agreed) {
                binding.cancelAccountBtn.alpha = 1F
                binding.cancelAccountBtn.isEnabled = true
            } else {
                binding.cancelAccountBtn.alpha = 0.5F
                binding.cancelAccountBtn.isEnabled = true
            }
        }
    }

    private fun showColdPeriodTip() {
        // Joins three string resources (lead text, the seven-day text and the tail), with the
        // accent color set as foreground color in the chain.
        binding.tipDescription.text = SpanUtils()
                .append(ResourceUtils.getString(this, R.string.str_logout_cold_period_tip))
                .append(ResourceUtils.getString(this, R.string.str_seven_day))
                .setForegroundColor(ResourceUtils.getColor(this, R.color.color_fe3f6d))
                .append(ResourceUtils.getString(this, R.string.str_logout_cold_period_tip_tail))
                .create()
    }

    private fun loadUserInfo(userInfoEntity: UserInfoBean) {
        binding.userName.text = userInfoEntity.nickName
        binding.description.text = ResourceUtils.getString(this, R.string.str_tip_logout_you_need_know)
        // An empty or null avatar gets the grey default image directly, with no Glide request.
        if (TextUtils.isEmpty(userInfoEntity.avatar)) {
            binding.userLogo.setImageResource(R.drawable.icon_user_default_grey)
        } else {
            // DATA caches the downloaded source bytes on disk; CircleCrop then renders the avatar
            // as a circle.
            Glide.with(this)
                    .asDrawable()
                    .load(userInfoEntity.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .addListener(object : RequestListener<Drawable> {
                        // Returning true stops Glide's own failure handling, so the default avatar
                        // set here stays.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            binding.userLogo.setImageResource(R.drawable.icon_user_default_grey)
                            return true
                        }

                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide put the loaded drawable into userLogo
                            // itself.
                            return false
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.userLogo)
        }
    }

    fun cancelLogout() {
        viewModel.cancelLogoutAccount()
    }

    fun logout() {
        viewModel.logoutAccount()
    }

    /**
     * Shows the profile, the agreement checkbox and its text, and hides the cold-period tips; the
     * button starts dimmed at 0.5 until the checkbox is checked.
     */
    fun setNormalState(userInfoEntity: UserInfoBean) {
        binding.userLogo.visibility = View.VISIBLE
        binding.userName.visibility = View.VISIBLE
        binding.userId.visibility = View.GONE
        binding.agreeCb.visibility = View.VISIBLE
        binding.agreeContent.visibility = View.VISIBLE
        binding.tipCare.visibility = View.GONE
        binding.tipDescription.visibility = View.GONE
        binding.tipDescription.visibility = View.GONE
        binding.description.visibility = View.VISIBLE
        loadUserInfo(userInfoEntity)
        // The agreement text is rebuilt every time this state is shown.
        initAgreementText()
        binding.cancelAccountBtn.text = ResourceUtils.getString(this, R.string.str_real_logout)
        binding.cancelAccountBtn.setTextColor(ResourceUtils.getColor(this, R.color.color_df_white))
        binding.cancelAccountBtn.alpha = 0.5f
        binding.cancelAccountBtn.isEnabled = true
        binding.cancelAccountBtn.background = DrawableFactory.createRoundedDrawable(this,
                R.dimen.dp8,
                R.dimen.dp8,
                R.color.color_FE4760)
    }

    /**
     * Hides the profile and agreement views, shows the cold-period tip and gives the button full
     * opacity with the undo label.
     */
    fun setCancelState() {
        binding.userLogo.visibility = View.GONE
        binding.userName.visibility = View.GONE
        binding.userId.visibility = View.GONE
        binding.agreeCb.visibility = View.GONE
        binding.agreeContent.visibility = View.GONE
        binding.tipCare.visibility = View.VISIBLE
        binding.tipDescription.visibility = View.VISIBLE
        binding.description.visibility = View.GONE
        showColdPeriodTip()
        binding.cancelAccountBtn.alpha = 1f
        binding.cancelAccountBtn.isEnabled = true
        binding.cancelAccountBtn.text = ResourceUtils.getString(this, R.string.str_cancel_logout)
        binding.cancelAccountBtn.setTextColor(ResourceUtils.getColor(this, R.color.color_FE4760))
        // Builds an outlined button with a transparent fill and an accent-colored stroke, the
        // reverse of the filled button in the normal state.
        binding.cancelAccountBtn.background = DrawableFactory.createStrokedDrawable(this,
                R.dimen.dp8,
                R.color.color_df_transparent,
                R.color.color_FE4760,
                R.dimen.dp1)
    }

}
