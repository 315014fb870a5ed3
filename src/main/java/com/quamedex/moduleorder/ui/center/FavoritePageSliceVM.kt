package com.quamedex.moduleorder.ui.center

import com.quamedex.libbase.base.QuameDexBaseViewModel

/**
 * 收藏中心（FavoriteCenterTabPage）的 ViewModel；页面本身不请求数据，各标签页各自加载
 */
class FavoritePageSliceVM : QuameDexBaseViewModel()
