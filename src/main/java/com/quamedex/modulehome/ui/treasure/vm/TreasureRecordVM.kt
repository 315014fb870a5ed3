package com.quamedex.modulehome.ui.treasure.vm

import com.quamedex.libbase.base.QuameDexBaseViewModel

/**
 * 夺宝记录页的 ViewModel。页面本身不请求数据：每个标签页的
 * TreasureRecordStateListFragment 用自己的 [TreasureRecordListVM] 加载记录。
 */
class TreasureRecordVM : QuameDexBaseViewModel()
