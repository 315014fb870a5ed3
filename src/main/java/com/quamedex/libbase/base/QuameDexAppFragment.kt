package com.quamedex.libbase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.ui.LoadingObserver

/**
 * 懒加载的 MVVM Fragment 基类。子类用下面任一个 create 方法创建 ViewBinding，
 * 用任一组 init 钩子初始化；各组名字等价，按 视图 → 监听 → 观察 → 数据 的顺序调用
 */
abstract class QuameDexAppFragment<VM : QuameDexBaseViewModel, VB : ViewBinding> : VisibilityFragment() {

    private var _binding: VB? = null

    @get:JvmName("bindingValue")
    val binding: VB get() = _binding!!
    val mBinding: VB get() = binding
    val viewBinding: VB get() = binding

    fun getBinding(): VB = binding

    @get:JvmName("viewModelValue")
    lateinit var viewModel: VM
        private set
    val mViewModel: VM get() = viewModel

    fun getViewModel(): VM = viewModel

    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    lateinit var mContext: Context
        private set
    val hostContext: Context get() = mContext

    fun appContext(): Context = mContext

    fun getFragmentContext(): Context = mContext

    /**
     * 已添加到 Activity 且视图未销毁
     */
    val isActive: Boolean get() = isAdded && _binding != null

    fun isViewAttached(): Boolean = isActive

    fun isFragmentAlive(): Boolean = isActive

    open val isFullscreen: Boolean = false

    open fun isFullScreen(): Boolean = isFullscreen

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null

    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun onViewReady() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun initEvent() {}
    open fun initObservers() {}
    open fun observeViewModel() {}
    open fun initData() {}

    /**
     * 第一次可见时
     */
    open fun onLazyLoad() {}

    /**
     * 页面暂停时（onPause）
     */
    open fun onPauseLoad() {}

    /**
     * 是否响应下拉刷新：视图仍在时
     */
    open fun canRefresh(): Boolean = isActive

    /**
     * 可见性变化时
     */
    open fun onTabChanged() {}

    /**
     * 第一次可见时（同 onLazyLoad）
     */
    open fun onVisibleFirst() {}

    /**
     * 除第一次外再次可见时
     */
    open fun onVisibleExceptFirst() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = onCreateBinding(inflater, container) ?: createViewBinding(inflater, container)
            ?: createBinding(inflater, container) ?: inflateBinding(inflater, container)
            ?: throw IllegalStateException("${javaClass.name} creates no ViewBinding")
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFullScreen()) {
            WindowCompat.getInsetsController(requireActivity().window, view)
                .hide(WindowInsetsCompat.Type.statusBars())
        }
        viewModel = ViewModelProvider(this)[declaredViewModelClass<VM>()]
        lifecycle.addObserver(viewModel)
        viewModel.defUI.showLoadingEvent().observe(viewLifecycleOwner) { loadingState.value = true }
        viewModel.defUI.hideLoadingEvent().observe(viewLifecycleOwner) { loadingState.value = false }
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))
        initView()
        initViews()
        setupViews()
        onViewReady()
        initListener()
        initListeners()
        setupListeners()
        bindListeners()
        initEvent()
        initObservers()
        observeViewModel()
        initData()
    }

    override fun onVisible() {
        super.onVisible()
        onTabChanged()
    }

    override fun onInvisible() {
        super.onInvisible()
        onTabChanged()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        onLazyLoad()
        onVisibleFirst()
    }

    override fun onResumeVisible() {
        super.onResumeVisible()
        onVisibleExceptFirst()
    }

    override fun onPause() {
        super.onPause()
        onPauseLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
