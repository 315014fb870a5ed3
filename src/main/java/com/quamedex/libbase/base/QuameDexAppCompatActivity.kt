package com.quamedex.libbase.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.ui.LoadingObserver
import java.lang.reflect.ParameterizedType

/**
 * MVVM Activity 基类：创建 ViewBinding 与 ViewModel，绑定加载框，再依次调用 initView / initEvent / loadData
 */
abstract class QuameDexAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    private var _binding: VB? = null

    @get:JvmName("bindingValue")
    val binding: VB get() = _binding!!

    fun getBinding(): VB = binding

    val requireViewBinding: VB get() = binding

    val mBinding: VB get() = binding

    @get:JvmName("viewModelValue")
    lateinit var viewModel: VM
        private set

    fun getViewModel(): VM = viewModel

    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 创建本页面的 ViewBinding
     */
    abstract fun getViewBinding(): VB

    open fun initView() {}

    open fun initEvent() {}

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[declaredViewModelClass<VM>()]
        viewModel.bindToActivity(this)
        loadingState.observe(this, LoadingObserver(this))
        initView()
        initEvent()
        loadData()
    }
}

/**
 * 子类在基类泛型参数里声明的 ViewModel 类型
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : QuameDexBaseViewModel> Any.declaredViewModelClass(): Class<VM> {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.firstOrNull {
                it is Class<*> && QuameDexBaseViewModel::class.java.isAssignableFrom(it)
            }?.let { return it as Class<VM> }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${javaClass.name} declares no ViewModel type")
}
