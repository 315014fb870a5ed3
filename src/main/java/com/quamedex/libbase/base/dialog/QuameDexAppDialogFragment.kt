/*
 * Base dialog fragment that creates a ViewBinding, sizes its window and shows a loading indicator
 * driven by loadingState. Chainable setters store layout options, and onSaveInstanceState and
 * onCreate carry them across recreation. On each onStart it calls setupViews and then
 * applyWindowLayout to push them onto the window. The binding exists only from onCreateView to
 * onDestroyView. dismissFlag, set by the dismiss methods, goes to the dismiss callback and decides
 * whether onDestroyView nulls dialogTag, which onVisible treats as a sign to dismiss instead of
 * showing.
 */
package com.quamedex.libbase.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.R
import com.quamedex.libbase.ui.LoadingObserver
import logging.LogUtils2
import util.DialogDismissCallback
import util.ScreenUtils

abstract class QuameDexAppDialogFragment<VB : ViewBinding> : VisibilityDialogFragment() {
    protected lateinit var mDialogContext: Context

    private var dimAmount: Float = 0.6f
    private var gravity: Int = Gravity.CENTER
    private var margin = 0
    /**
     * Width rule in applyWindowLayout: 0 means screen width minus margin on both sides (1080 wide
     * with margin 40 gives 1000), -1 means wrap content, and any other value is used as is.
     */
    private var width = 0
    /**
     * 0 means wrap content; any other value is set on the window as is.
     */
    private var height = 0
    private var outsideCancel = true
    private var animStyle = 0
    private var themeResId: Int = R.style.base_quamedex_dialog_style
    private var dismissCallback: DialogDismissCallback? = null
    private var createdBinding: VB? = null

    /**
     * Observed in onViewCreated by a LoadingObserver; bindToDialog sets it true or false from the
     * view model's loading events.
     */
    open val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Starts true; dismiss and dismissAllowingStateLoss set it true, and dismissWithResult sets
     * the given value. onDismiss passes it to the callback, and onDestroyView nulls dialogTag only
     * while it is true.
     */
    private var dismissFlag: Boolean = true

    /**
     * view创建后为空字符串，destroyView之后（dismissFlag为true时）为null
     */
    var dialogTag: String? = ""
        private set

    open fun isCurrentlyVisible(): Boolean {
        return isLazyVisible()
    }

    protected fun hasViewBinding(): Boolean {
        return createdBinding != null
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView; check
     * hasViewBinding first when unsure.
     */
    protected fun getViewBinding(): VB {
        return createdBinding!!
    }

    val binding: VB get() = getViewBinding()

    /**
     * JvmName keeps these getters from clashing with getViewBinding() and getDialogContext() on
     * the JVM. All context accessors read mDialogContext, which is set in onAttach, and they throw
     * before it.
     */
    @get:JvmName("viewBindingValue")
    val viewBinding: VB get() = getViewBinding()

    @get:JvmName("dialogContextValue")
    val dialogContext: Context get() = mDialogContext

    fun getDialogContext(): Context = mDialogContext

    val mContext: Context get() = mDialogContext

    /**
     * 弹窗正在显示
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(fragmentManager: FragmentManager) {
        showWithTimestampTag(fragmentManager)
    }

    /**
     * view被inflater之后
     */
    abstract fun initData()

    /**
     * view被inflate之后
     */
    abstract fun setupViews()
    /**
     * Setters return this for chaining; the values reach the window only in applyWindowLayout on
     * the next onStart.
     */
    open fun setAnimStyle(animStyle: Int): QuameDexAppDialogFragment<VB> {
        this.animStyle = animStyle
        return this
    }

    fun setDismissCallback(callback: DialogDismissCallback) {
        this.dismissCallback = callback
    }

    open fun setGravity(gravity: Int): QuameDexAppDialogFragment<VB> {
        this.gravity = gravity
        return this
    }

    open fun setHeight(height: Int): QuameDexAppDialogFragment<VB> {
        this.height = height
        return this
    }

    open fun setMargin(margin: Int): QuameDexAppDialogFragment<VB> {
        this.margin = margin
        return this
    }

    open fun setOutsideCancel(outsideCancel: Boolean): QuameDexAppDialogFragment<VB> {
        this.outsideCancel = outsideCancel
        return this
    }

    protected fun applyOutsideCancel(outsideCancel: Boolean) {
        this.outsideCancel = outsideCancel
    }

    /**
     * 通过时间戳作为tag进行展示
     *
     * @param fragmentManager FragmentManager
     */
    fun showWithTimestampTag(fragmentManager: FragmentManager) {
        showIn(fragmentManager.beginTransaction())
    }

    /**
     * Removes this dialog if it is added, adds it again and commits, all in [ft].
     */
    private fun showIn(ft: FragmentTransaction) {
        if (this.isAdded) {
            ft.remove(this)
        }
        // Tag is the current time in milliseconds, so two calls in the same millisecond get the
        // same tag. A fragment added before keeps its tag, as one transaction can't change it.
        ft.add(this, if (this.isAdded) this.tag else System.currentTimeMillis().toString())
        // Lets the show run after the host saved its state, at the cost of losing this transaction
        // if that state is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * 先移除自身，再以tag重新展示
     */
    fun showReplacing(fragmentManager: FragmentManager, tag: String) {
        // Removal and re-add are two separate transactions; both go through commit, which throws
        // IllegalStateException once the host state is saved.
        fragmentManager.beginTransaction().remove(this).commit()
        super.show(fragmentManager, tag)
    }

    /**
     * 添加进Backstack进行展示
     *
     * @param fragmentManager FragmentManager
     */
    fun showWithBackStack(fragmentManager: FragmentManager) {
        showIn(fragmentManager.beginTransaction().addToBackStack(null))
    }

    override fun dismiss() {
        // Routes every dismiss through the state-loss-tolerant path, which also sets dismissFlag
        // to true.
        dismissAllowingStateLoss()
    }

    /**
     * allow to be executed under an activity that has went to onStop state
     */
    override fun dismissAllowingStateLoss() {
        try {
            dismissFlag = true
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            // A failed dismiss nulls dialogTag, so the next onVisible dismisses again with result
            // false.
            dialogTag = null
        }
    }

    override fun onVisible() {
        super.onVisible()
        if (dialogTag == null) {
            LogUtils2.d("dialog view has been destroyed, WON'T SHOW IT")
            dismissWithResult(false)
        }
    }

    override fun onAttach(
        context: Context,
    ) {
        super.onAttach(context)
        this.mDialogContext = context
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is built; it uses themeResId as it stands here,
        // before any saved value is read below.
        setStyle(DialogFragment.STYLE_NO_TITLE, themeResId)
        // A fresh create keeps the defaults and whatever the setters stored.
        if (savedInstanceState == null) {
            return
        }
        margin = savedInstanceState.getInt("margin")
        width = savedInstanceState.getInt("width")
        height = savedInstanceState.getInt("height")
        dimAmount = savedInstanceState.getFloat("dim_amount")
        gravity = savedInstanceState.getInt("gravity")
        outsideCancel = savedInstanceState.getBoolean("out_cancel")
        themeResId = savedInstanceState.getInt("theme")
        animStyle = savedInstanceState.getInt("anim_style")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An empty tag marks a live view; onDestroyView may reset it to null.
        createdBinding = createViewBinding(inflater, container)
        dialogTag = ""
        return createdBinding?.root
    }

    override fun onDestroyView() {
        createdBinding = null
        super.onDestroyView()
        // Because dismissFlag defaults to true, dialogTag survives view destruction only after
        // dismissWithResult(false).
        if (dismissFlag) {
            dialogTag = null
        }
    }

    override fun onDismiss(
        dialog: DialogInterface,
    ) {
        super.onDismiss(dialog)
        if (dismissCallback != null) {
            dismissCallback!!.onDismiss(this, dismissFlag)
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle,
    ) {
        super.onSaveInstanceState(outState)
        outState.putInt("margin", margin)
        outState.putInt("width", width)
        outState.putInt("height", height)
        outState.putFloat("dim_amount", dimAmount)
        outState.putInt("gravity", gravity)
        outState.putBoolean("out_cancel", outsideCancel)
        // Saves DialogFragment's theme, which setStyle set from themeResId, under the key that
        // onCreate reads back.
        outState.putInt("theme", theme)
        outState.putInt("anim_style", animStyle)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not once, so setupViews must tolerate repeats; applyWindowLayout
        // follows because the dialog exists by then.
        this.setupViews()
        applyWindowLayout()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        this.loadingState.observe(this, LoadingObserver(mDialogContext))
        // initData runs after the loading observer is attached, so it can already drive
        // loadingState.
        this.initData()
    }

    private fun applyWindowLayout() {
        // Without a dialog the method returns here and setCancelable is skipped too.
        val currentDialog = dialog ?: return
        val window = currentDialog.window
        if (window != null) {
            val wlp = window.attributes
            wlp.dimAmount = dimAmount
            // NO_GRAVITY leaves the window's own gravity untouched.
            if (gravity != Gravity.NO_GRAVITY) {
                wlp.gravity = gravity
            }
            if (width != -1) {
                if (width == 0) {
                    wlp.width = ScreenUtils.getScreenWidth(mDialogContext) - margin * 2
                } else {
                    wlp.width = width
                }
            } else {
                wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (height == 0) {
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                wlp.height = height
            }
            // 0 keeps whatever animation the window already has.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            window.attributes = wlp
        }
        setCancelable(outsideCancel)
    }

    /**
     * Dismisses with an explicit flag for the callback. On failure the error is logged and
     * dialogTag is left as it is, unlike in dismissAllowingStateLoss.
     */
    open fun dismissWithResult(flag: Boolean) {
        try {
            dismissFlag = flag
            super.dismissAllowingStateLoss()
        } catch (throwable: Exception) {
            LogUtils2.tag("_DFBaseDialog_").e(throwable, "occurs error when dismiss dialog, => ")
        }
    }
}
