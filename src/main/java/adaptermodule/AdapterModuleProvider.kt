package adaptermodule

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 实现它的 BaseQuickAdapter 带有加载更多模块（loadMoreModule）
 */
interface AdapterModuleProvider : LoadMoreModule
