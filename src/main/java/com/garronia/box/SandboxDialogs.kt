/*
 * Builds and shows the dialogs of the sandbox game flow: resource-copy prompts and progress,
 * download prompts, start-game tips, security and error sheets, and permission and storage
 * notices. Most of the show methods create a fresh MaterialDialog from a custom layout. They fill
 * its texts by replacing '$' and '%' placeholders with highlighted values through SpanUtils, and
 * wire buttons to dismiss the dialog and invoke a caller's callback. State shared across calls
 * lives in this object. It holds the loading and preload dialogs, which LoadingAnimEndListener and
 * the dismiss methods reach, and two error counters that showStartGameError reads and updates
 * across successive errors. The start-game loading and copy-timer screens are handed to dialog
 * fragments on a given FragmentManager.
 */
package com.garronia.box

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import draratia.ClickDebounce
import draratia.ResourceUtils
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.airbnb.lottie.LottieAnimationView
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.SpanUtils
import com.github.gzuliyujiang.dialog.f_2
import com.noober.background.drawable.DrawableCreator
import com.garronia.box.databinding.DialogObbFileUninstallBinding
import com.garronia.box.dialog.SandboxPreloadDialog
import com.garronia.box.dialog.SandboxCopyResourceTimerDialogFragment
import com.garronia.box.dialog.SandboxStartGameLoadingDialogFragment
import callback.ItemViewFunction

/**
 * The static-field-leak lint is suppressed because this singleton keeps dialogs in fields between
 * calls, and those dialogs hold the Context they were built with.
 */
@SuppressLint("StaticFieldLeak")
object SandboxDialogs {

    /**
     * Copy-loading dialog held by this object; LoadingAnimEndListener reaches it through
     * getLoadingDialog and dismisses it when the progress animation ends.
     */
    private var loadingDialog: MaterialDialog? = null
    /**
     * At most one preload dialog is held: showPreloadDialog clears any previous one before
     * assigning, and dismissPreloadDialog sets this back to null.
     */
    private var preloadDialog: SandboxPreloadDialog? = null

    /**
     * Counts -2005 results shown by showStartGameError; reaching 3 switches that dialog to
     * feedback mode. Both counters persist across dialogs and return to 0 only through the error
     * sheet's close button or its feedback-mode retry.
     */
    private var downloadErrorCount = 0
    /**
     * Counts -2004 results in the same way with a threshold of 2; the pair (3, 2) tells the retry
     * button to hand the error to the caller instead of relaunching.
     */
    private var execErrorCount = 0

    /*满足条件时，按钮即可点击*/
    private fun bindEnabledButton(binding: DialogObbFileUninstallBinding?, context: Context, dialog: f_2) {
        // Builds the same rounded 270-degree gradient as the disabled state in
        // showObbUninstallDialog, so enabling changes only the alpha, the clickability and the
        // click action.
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(ResourceUtils.getDimension(context, R.dimen.dp24))
            .setGradientColor(
                ResourceUtils.getColor(context, R.color.color_ff457b),
                ResourceUtils.getColor(context, R.color.color_ff324b),
            )
            .setGradientAngle(270)
            .build()

        binding?.btnSettings?.alpha = 1f
        binding?.btnSettings?.isClickable = true
        binding?.btnSettings?.background = drawable

        // Dismisses the dialog before opening the system application-details settings screen for
        // the package named in the data URI.
        binding?.btnSettings?.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", "com.google.android.documentsui", null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }

    /*判断可不可以继续滑动*/
    fun canScrollContent(nestedscrollview: NestedScrollView): Boolean {
        // Compares the first child's measured height with the view's own height, so the result is
        // only meaningful once both are measured. Example: a 1500 px child in a 600 px view gives
        // true, and a 500 px child gives false. Throws if the scroll view has no child.
        val contentView = nestedscrollview.getChildAt(0)
        val contentHeight = contentView.measuredHeight
        val scrollViewHeight = nestedscrollview.height

        return scrollViewHeight < contentHeight
    }

    fun showObbUninstallDialog(context: Context) {
        var binding: DialogObbFileUninstallBinding? = null
        // The binding is assigned inside createContentView, so the later binding?. calls act only
        // if it has been inflated by then. The context must be an Activity, or the cast throws
        // ClassCastException.
        val dialog = object : f_2(context as Activity) {
            override fun createContentView(): View {
                binding = DialogObbFileUninstallBinding.inflate((context as Activity).layoutInflater)
                return binding?.root?.rootView!!
            }
        }

        // The height passed is 80% of the screen width; for example, a 1080 px wide screen gives
        // 864.
        dialog.setHeight((ResourceUtils.getScreenWidth() * 0.8).toInt())

        /* 布局加载完成后判断是否可滚动 */
        binding?.scrollView?.viewTreeObserver?.addOnGlobalLayoutListener {
            /* 是否可滚动，是，按钮需点击且滚动到底部；否，按钮无需点击 */
            if (!canScrollContent(binding?.scrollView!!)) {
                // The global-layout listener stays registered and runs after each layout pass. It
                // only ever enables the button, so short content that needs no scrolling unlocks
                // it without any scroll event.
                bindEnabledButton(binding, context, dialog)
            }
        }

        // Enables the settings button only when the scroll offset equals content height minus
        // viewport height exactly. Example: with 1500 px of content in a 600 px viewport, scrollY
        // must be 900. Any other offset, including scrolling back up, disables the button again.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val isScrolledToBottom = scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight
            if (isScrolledToBottom) {
                bindEnabledButton(binding, context, dialog)
            } else {
                // Rebuilds the same gradient as the enabled state; the locked look comes only from
                // the 0.2 alpha set below.
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(ResourceUtils.getDimension(context, R.dimen.dp24))
                    .setGradientColor(
                        ResourceUtils.getColor(context, R.color.color_ff457b),
                        ResourceUtils.getColor(context, R.color.color_ff324b),
                    )
                    .setGradientAngle(270)
                    .build()
                binding?.btnSettings?.alpha = 0.2f
                binding?.btnSettings?.isClickable = false
                binding?.btnSettings?.background = drawable
            }
        })

        binding?.btnCancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Bottom sheet shown before a resource copy. The close icon only dismisses it, while the start
     * button dismisses it and then runs callback. For gameType 1 the tip text is filled in from
     * its '$' and '%' placeholders; any other type swaps in two permission strings and hides the
     * tip instead.
     */
    fun showCopyGameResourceTips(context: Context, gameId: String, gameType: Int, callback: () -> Unit) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_sandbox_copy_game_resource_tips, scrollable = true, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        // Posted so it runs after layout, when measuredHeight is known; the peek is set to twice
        // the content height, for example 800 px for 400 px of content.
        contentLayout.post {
            dialog.setPeekHeight(contentLayout.measuredHeight * 2)
        }

        val ivClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        val flStartGame = contentLayout.findViewById<FrameLayout>(R.id.flStartGame)

        val lottieView = contentLayout.findViewById<LottieAnimationView>(R.id.lottieView)
        val txtStartGameTips = contentLayout.findViewById<TextView>(R.id.tvImportantTips)
        if (gameType == 1) {
            val text = txtStartGameTips.text.toString()
            // The layout text must contain '$' before '%'. If either is missing, indexOf gives -1
            // and subSequence throws.
            val flagStart = text.indexOf("$")
            val flagEnd = text.indexOf("%")
            val size: String
            val minute: String
            if (GamePackages.isLargeResource(gameId)) {
                size = "10GB"
                minute = "6 ~ 10"
            } else {
                size = "5GB"
                minute = "10"
            }
            // Example for a large-resource game: 'Needs $, about %.' becomes 'Needs 10GB, about 6
            // ~ 10 <minute>.', with both inserts colored.
            val richText = SpanUtils()
                .append(text.subSequence(0, flagStart))
                .append(size)
                .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
                .append(text.subSequence(flagStart + 1, flagEnd))
                .append(minute + " " + ResourceUtils.getString(context, R.string.minute))
                .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
                .append(text.subSequence(flagEnd + 1, text.length))
                .create()
            txtStartGameTips.text = richText
        } else {
            // The ids are crossed: the tvStartGameTips view gets the OBB-access text, text1 gets
            // the permission text, and the tvImportantTips view (held as txtStartGameTips) is
            // hidden.
            val txtImportantTips = contentLayout.findViewById<TextView>(R.id.tvStartGameTips)
            val txtTips = contentLayout.findViewById<TextView>(R.id.text1)
            txtImportantTips.text = ResourceUtils.getString(context, R.string.allow_to_access_obb_dir)
            txtTips.text = ResourceUtils.getString(context, R.string.allow_permission_from_operation)
            txtStartGameTips.visibility = View.GONE
        }

        // Stops the Lottie animation whenever the sheet closes, whether by either button or by
        // cancelling.
        dialog.setOnDismissListener {
            lottieView.cancelAnimation()
        }

        // Only the animation asset is set here; nothing in this method starts playback.
        lottieView.setAnimation("shiyitu.json")

        flStartGame.setOnClickListener {
            dialog.dismiss()
            callback.invoke()
        }
    }

    /**
     * Shows the non-cancelable copy-progress dialog whose Lottie animation drives completion.
     * LoadingAnimEndListener is attached here; it records the copy state and dismisses this dialog
     * when the animation ends.
     */
    fun showCopyResourceLoading(context: Context) {
        // Only builds when no held dialog is showing. loadingDialog is assigned nowhere but below,
        // so it stays set after dismissal until the next build replaces it.
        if (loadingDialog?.isShowing != true) {
            val dialog = MaterialDialog(context)
            dialog.customView(R.layout.dialog_sandbox_copy_game_resource_loading, scrollable = false, noVerticalPadding = true)
            dialog.cornerRadius(res = R.dimen.dp16)
            dialog.cancelable(false)
            dialog.cancelOnTouchOutside(false)
            dialog.show()
            // The dialog is stored before the animation listener is attached, so getLoadingDialog
            // returns this dialog when LoadingAnimEndListener fires.
            loadingDialog = dialog

            val contentLayout = dialog.getCustomView()
            val lottieView = contentLayout.findViewById<LottieAnimationView>(R.id.ivLoading)
            val txtTips = contentLayout.findViewById<TextView>(R.id.tvContent)
            val text = txtTips.text.toString()
            // Requires a '$' in tvContent's text, which is replaced by a highlighted '10
            // <minute>'; for example, 'About $ left' becomes 'About 10 <minute> left'. Without a
            // '$', subSequence(0, -1) throws.
            val flagStart = text.indexOf("$")
            val richText = SpanUtils()
                .append(text.subSequence(0, flagStart))
                .append("10 " + ResourceUtils.getString(context, R.string.minute))
                .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
                .append(text.subSequence(flagStart +1 , text.length))
                .create()
            txtTips.text = richText

            dialog.setOnDismissListener {
                lottieView.cancelAnimation()
            }

            // The cached flag chooses which of two progress animations is loaded. It defaults to
            // false, so the from_0 asset is used when the flag was never set.
            val isCopyGameOnly10m = appCache.boolean("mlbbIsCopyResInAdvance", false)
            // Each call builds a fresh dialog and view, so each loading view gets exactly one end
            // listener.
            lottieView.addAnimatorListener(LoadingAnimEndListener())
            if (isCopyGameOnly10m) {
                lottieView.setAnimation("game_res_copy_loading_from_40.json")
            } else {
                lottieView.setAnimation("game_res_copy_loading_from_0.json")
            }
        }
    }

    /**
     * Creates a timer fragment from gameViewVisible and gameId and shows it through its
     * showWithTimestampTag on the given FragmentManager.
     */
    fun showCopyResourceTimer(fragmentManager: FragmentManager, gameViewVisible: Boolean, gameId: String) {
        val dialogFragment = SandboxCopyResourceTimerDialogFragment.newInstance(gameViewVisible, gameId)
        dialogFragment.showWithTimestampTag(fragmentManager)
    }

    /**
     * Non-cancelable notice whose only exit is the begin-copy button, registered through
     * ClickDebounce, which runs callback before dismissing. copyResourceEstimateTime fills the
     * title's '$'; for example, 7 gives '7 <minute>' in the title color.
     */
    fun showCopyResourceFinishTips(context: Context, copyResourceEstimateTime: Int, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.dialog_sandbox_copy_game_resource_tips1, scrollable = false, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.show()

        val contentLayout = dialog.getCustomView()

        val txtTitle = contentLayout.findViewById<TextView>(R.id.tvTitle)
        val title = ResourceUtils.getString(context, R.string.get_n_minutes_after_finishing_copying2)
        val firstIndex = title.indexOf("$")
        val richTitle = SpanUtils()
            .append(title.subSequence(0, firstIndex))
            .append(copyResourceEstimateTime.toString() + " " + ResourceUtils.getString(context, R.string.minute))
            .setForegroundColor(ResourceUtils.getColor(context, R.color.color_fe3f6d))
            .append(title.subSequence(firstIndex + 1, title.length))
            .create()
        txtTitle.text = richTitle

        val txtTips = contentLayout.findViewById<TextView>(R.id.tvContent)
        val content = txtTips.text.toString()
        // The content uses the same '$' and '%' scheme as showCopyGameResourceTips, but with fixed
        // '5GB' and '10 <minute>' values regardless of the estimate passed in.
        val _firstIndex = content.indexOf("$")
        val secondIndex = content.indexOf("%")
        val richContent = SpanUtils()
            .append(content.subSequence(0, _firstIndex))
            .append("5GB")
            .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
            .append(content.subSequence(_firstIndex + 1, secondIndex))
            .append("10 " + ResourceUtils.getString(context, R.string.minute))
            .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
            .append(content.subSequence(secondIndex + 1, content.length))
            .create()
        txtTips.text = richContent

        val beginCopyContainer = contentLayout.findViewById<FrameLayout>(R.id.beginCopyContainer)
        ClickDebounce.setDebouncedClickListener(beginCopyContainer) {
            callback.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Returns the held dialog even after it has been dismissed. LoadingAnimEndListener
     * dereferences the result with !!, so that listener needs showCopyResourceLoading to have run
     * at least once.
     */
    fun getLoadingDialog(): MaterialDialog? {
        return loadingDialog
    }

    /**
     * Dismisses the dialog only if it is showing and leaves the field set, so a later
     * showCopyResourceLoading sees isShowing as false and builds a new dialog.
     */
    fun dismissLoadingDialog() {
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Replaces any held preload dialog. When the current activity is missing or finishing, the new
     * dialog is still stored but not shown, and the next dismissPreloadDialog drops it.
     */
    fun showPreloadDialog(context: Context) {
        // Built from the given context, but shown only while DFContextHolder's current activity
        // exists and is not finishing.
        dismissPreloadDialog()
        preloadDialog = SandboxPreloadDialog(context)
        val activity = DFContextHolder.currentActivity()
        if (activity != null && !activity.isFinishing && !preloadDialog!!.isShowing) {
            preloadDialog!!.show()
        }
    }

    /**
     * Always clears the field when a dialog is held. It calls clearState and dismiss only if the
     * current activity exists, is not finishing, and the dialog is showing; otherwise the dialog
     * is dropped without being dismissed.
     */
    fun dismissPreloadDialog() {
        val dialog = preloadDialog
        if (dialog != null) {
            val activity = DFContextHolder.currentActivity()
            if (activity != null && !activity.isFinishing) {
                if (dialog.isShowing) {
                    dialog.clearState()
                    dialog.dismiss()
                }
            }
            preloadDialog = null
        }
    }

    /**
     * Tapping the download area dismisses the prompt and then runs callback; any other way of
     * closing it never runs callback.
     */
    fun showDownloadTips(context: Context, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.dialog_download_tips, scrollable = false, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        val downloadContainer = contentLayout.findViewById<ConstraintLayout>(R.id.downloadContainer)
        downloadContainer.setOnClickListener {
            dialog.dismiss()
            callback.invoke()
        }
    }

    /**
     * Reuses dialog_download_tips with a body text and button text supplied by the caller, and
     * keeps the same dismiss-then-callback order as showDownloadTips.
     */
    fun showDownloadContent(context: Context, content: String, btnText: String, callback: () -> Unit) {
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.dialog_download_tips, scrollable = false, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        val mContent = contentLayout.findViewById<TextView>(R.id.content)
        mContent.text = content
        val tvBtnContent = contentLayout.findViewById<TextView>(R.id.tvBtnContent)
        tvBtnContent.text = btnText
        val downloadContainer = contentLayout.findViewById<ConstraintLayout>(R.id.downloadContainer)
        downloadContainer.setOnClickListener {
            dialog.dismiss()
            callback.invoke()
        }
    }

    fun showStartGameTips(context: Context, callback: () -> Unit) {
        val activity = DFContextHolder.currentActivity()
        // Returns early only when a current activity exists and is finishing or destroyed; with no
        // current activity, the sheet is still built from context.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_sandbox_startgame_tips, scrollable = true, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        contentLayout.post {
            dialog.setPeekHeight(contentLayout.measuredHeight * 2)
        }

        val ivClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        val flStartGame = contentLayout.findViewById<FrameLayout>(R.id.flStartGame)
        // Runs callback before dismissing, unlike showCopyGameResourceTips, which dismisses first.
        flStartGame.setOnClickListener {
            callback.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Shows the start-game loading fragment under the fixed tag 'sandbox_start_game_loading'; the
     * retry button in showStartGameError calls this again with isGiftContinue set to false.
     */
    fun showStartGameLoading(
        fragmentManager: FragmentManager,
        gameId: String, gamePkg: String, userId: String?,
        isReStart: Boolean, source: String?, isGiftContinue: Boolean = false, goodsId: String, loginCipher: String?,
    ) {
        val dialogFragment = SandboxStartGameLoadingDialogFragment.newInstance(
            gameId, gamePkg, userId, isReStart, source, isGiftContinue, goodsId, loginCipher
        )
        dialogFragment.show(fragmentManager, "sandbox_start_game_loading")
    }

    fun showSecurityTips(context: Context, errCode: Int) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_sandbox_startgame_security_tips, scrollable = true, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        contentLayout.post {
            dialog.setPeekHeight(contentLayout.measuredHeight * 2)
        }

        val tvSdcard = contentLayout.findViewById<TextView>(R.id.tvSdcard)
        val tvSdcardDescription = contentLayout.findViewById<TextView>(R.id.tvSdcardDescription)

        // Each code picks a headline string and a description string. Codes 4 and 9 give identical
        // texts; 6, 7 and 10 share the headline but differ in the description. Any unlisted code
        // leaves the layout's own texts in place.
        when (errCode) {
            3 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_phone_root)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_need_change_phone)
            }

            6 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_need_uninstall_hack_app)
            }

            2 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_device_blacklist)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_need_contact_cs)
            }

            4 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_maybe_a_emulator)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_need_change_phone)
            }

            7 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_install_official_game_tips)
            }

            9 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_maybe_a_emulator)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_need_change_phone)
            }

            10 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_install_cheat_app)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_intercept_uninstall_tips)
            }

            8 -> {
                tvSdcard.text = ResourceUtils.getString(context, R.string.sandbox_fail_to_get_security_config)
                tvSdcardDescription.text = ResourceUtils.getString(context, R.string.sandbox_one_more_time_after_checking_network)
            }

            else -> {
            }
        }

        val ivClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        // Like the close icon, the start button only dismisses the sheet; this method has no
        // callback.
        val flStartGame = contentLayout.findViewById<FrameLayout>(R.id.flStartGame)
        flStartGame.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Non-cancelable error sheet whose texts and retry behavior depend on isDownloadErr and on the
     * object's shared counters. Trace for -2005: the first and second calls raise
     * downloadErrorCount to 1 and 2 and show the network tip, and retry relaunches loading. The
     * third call raises it to 3, sets execErrorCount to 2 and shows the feedback texts, so retry
     * then resets both counters and passes (-2005, execErrCode) to callback. For -2004 the
     * threshold is reached on the second call; -2006 goes straight to feedback mode.
     */
    fun showStartGameError(
        context: Context, isDownloadErr: Int, execErrCode: Int,
        gameId: String, gamePkg: String, userId: String?, isReStart: Boolean, source: String?,
        goodsId: String, loginCipher: String,
        callback: (Int, Int) -> Unit,
    ) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_sandbox_startgame_err_tips, scrollable = true, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.show()

        val contentLayout = dialog.getCustomView()
        contentLayout.post {
            dialog.setPeekHeight(contentLayout.measuredHeight * 2)
        }
        // Closing abandons the error flow: both counters are reset and callback receives (-1, -1).
        val ivClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            downloadErrorCount = 0
            execErrorCount = 0
            dialog.dismiss()
            callback.invoke(-1, -1)
        }

        val txtTitle = contentLayout.findViewById<TextView>(R.id.tvTitle)
        val txtBtn = contentLayout.findViewById<TextView>(R.id.btnText)
        val txtErrReason = contentLayout.findViewById<TextView>(R.id.tvErrReason)
        val txtErrTips = contentLayout.findViewById<TextView>(R.id.tvErrTips)
        val flRetryContainer = contentLayout.findViewById<FrameLayout>(R.id.flRetryContainer)

        // Codes other than -2004, -2005 and -2006 set no texts and change no counter.
        when (isDownloadErr) {
            -2004 -> {
                val errReasonText = SpanUtils()
                    .append(ResourceUtils.getString(context, R.string.sandbox_start_game_exception_1))
                    .append("( $execErrCode )")
                    .create()
                txtErrReason.text = errReasonText

                // Reaching 2 also forces downloadErrorCount to 3, so the retry check sees the (3,
                // 2) pair.
                execErrorCount++
                if (execErrorCount == 2) {
                    downloadErrorCount = 3
                    txtTitle.text =
                        ResourceUtils.getString(context, R.string.sandbox_need_error_feedback)
                    txtBtn.text =
                        ResourceUtils.getString(context, R.string.sandbox_feedback_to_cs)

                    txtErrTips.text = ResourceUtils.getString(
                        context, R.string.sandbox_please_feedback_to_cs
                    )
                } else {
                    txtErrTips.text = ResourceUtils.getString(
                        context, R.string.sandbox_start_game_exception_2
                    )
                }
            }

            -2006 -> {
                txtErrReason.text = ResourceUtils.getString(
                    context,
                    R.string.sandbox_android_system_not_support
                )
                txtTitle.text = ResourceUtils.getString(context, R.string.sandbox_need_error_feedback)
                txtBtn.text = ResourceUtils.getString(context, R.string.sandbox_feedback_to_cs)
                txtErrTips.text = ResourceUtils.getString(
                    context,
                    R.string.sandbox_support_android_9_10_11
                )
                // Sets both counters straight to their thresholds, so the first retry tap for
                // -2006 goes to the feedback callback.
                downloadErrorCount = 3
                execErrorCount = 2
            }

            -2005 -> {
                txtErrReason.text = ResourceUtils.getString(
                    context,
                    R.string.sandbox_fail_to_download_data
                )

                // Reaching 3 also forces execErrorCount to 2, which completes the (3, 2) pair.
                downloadErrorCount++
                if (downloadErrorCount == 3) {
                    execErrorCount = 2
                    txtTitle.text =
                        ResourceUtils.getString(context, R.string.sandbox_need_error_feedback)
                    txtBtn.text = ResourceUtils.getString(context, R.string.sandbox_feedback_to_cs)
                    txtErrTips.text = ResourceUtils.getString(
                        context,
                        R.string.sandbox_please_feedback_to_cs
                    )
                } else {
                    txtErrTips.text = ResourceUtils.getString(
                        context, R.string.sandbox_check_network_or_restart
                    )
                }
            }
        }

        // Feedback mode: when the counters read exactly (3, 2), they are reset and the original
        // codes go to callback, with no relaunch.
        ClickDebounce.setDebouncedClickListener(flRetryContainer) {
            if (downloadErrorCount == 3 && execErrorCount == 2) {
                downloadErrorCount = 0
                execErrorCount = 0
                callback.invoke(isDownloadErr, execErrCode)
                dialog.dismiss()
                return@setDebouncedClickListener
            }
            // Otherwise the caller receives (-1, -1) and loading is shown again on the current
            // activity's fragment manager. With no current FragmentActivity, the sheet just
            // closes, callback is not run, and the counters keep their values for the next error.
            val activity = DFContextHolder.currentActivity()
            if (activity != null) {
                if (activity is FragmentActivity) {
                    callback.invoke(-1, -1)
                    val fragmentManager = activity.supportFragmentManager
                    showStartGameLoading(
                        fragmentManager, gameId, gamePkg, userId, isReStart, source,
                        false, goodsId, loginCipher
                    )
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Reads the storage and overlay permissions once, when the sheet is shown. The dismiss
     * listener reports those captured values plus false to callback, whichever button closes the
     * sheet, even if a permission changes while it is open.
     */
    fun showStartGamePermissionTips(context: Context, callback: ItemViewFunction) {
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_sandbox_startgame_permission_tips, scrollable = true, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.show()

        val isHadStoragePermission = SandBoxHelper.hasStoragePermission(context)
        val isHadOverlayPermission = SandBoxHelper.hasOverlayPermission(context)
        dialog.setOnDismissListener { callback.invoke(
            isHadStoragePermission, isHadOverlayPermission, false
        ) }

        val contentLayout = dialog.getCustomView()
        contentLayout.post {
            dialog.setPeekHeight(contentLayout.measuredHeight * 2)
        }

        val ivClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        if (isHadStoragePermission) {
            val ivSdcardSelectStatus = contentLayout.findViewById<ImageView>(R.id.ivSdcardSelectStatus)
            ivSdcardSelectStatus.setImageResource(R.drawable.ic_circle_tick_selected)
        }

        if (isHadOverlayPermission) {
            val ivOverlaySelectStatus = contentLayout.findViewById<ImageView>(R.id.ivOverlaySelectStatus)
            ivOverlaySelectStatus.setImageResource(R.drawable.ic_circle_tick_selected)
        }

        // The install-app row gets a tick here and is then hidden, together with its icon and
        // texts, further down.
        val ivInstallAppSelectStatus = contentLayout.findViewById<ImageView>(R.id.ivInstallAppSelectStatus)
        ivInstallAppSelectStatus.setImageResource(R.drawable.ic_circle_tick_selected)

        val flStartGame = contentLayout.findViewById<FrameLayout>(R.id.flStartGame)
        // The start button only dismisses the sheet; the dismiss listener above is what reaches
        // callback.
        flStartGame.setOnClickListener {
            dialog.dismiss()
        }

        val ivInstallAppIcon = contentLayout.findViewById<ImageView>(R.id.ivInstallAppIcon)
        ivInstallAppIcon.visibility = View.GONE
        val ivInstallAppSelectStatus1 = contentLayout.findViewById<ImageView>(R.id.ivInstallAppSelectStatus)
        ivInstallAppSelectStatus1.visibility = View.GONE
        val tvInstallApp = contentLayout.findViewById<TextView>(R.id.tvInstallApp)
        tvInstallApp.visibility = View.GONE
        val tvInstallAppDescription = contentLayout.findViewById<TextView>(R.id.tvInstallAppDescription)
        tvInstallAppDescription.visibility = View.GONE
    }

    /**
     * Non-cancelable storage notice; its button, registered through ClickDebounce, only closes it.
     */
    fun showStorageNotEnough(context: Context) {
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.dialog_storage_not_enough, scrollable = false, noVerticalPadding = true)
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.show()

        val contentLayout = dialog.getCustomView()

        val txtTips = contentLayout.findViewById<TextView>(R.id.tvContent)
        val text = txtTips.text.toString()
        // Requires a '$' in tvContent's text. The result is the text before '$' followed by a
        // highlighted '5G'; for example, 'Free up $' gives 'Free up 5G'.
        val flagStart = text.indexOf("$")
        val richText = SpanUtils()
            .append(text.subSequence(0, flagStart))
            .append("5G")
            .setForegroundColor(ResourceUtils.getColor(context, R.color.color_ff8468))
            .create()
        txtTips.text = richText

        val beginCopyContainer = contentLayout.findViewById<FrameLayout>(R.id.beginCopyContainer)
        ClickDebounce.setDebouncedClickListener(beginCopyContainer) {
            dialog.dismiss()
        }
    }
}
