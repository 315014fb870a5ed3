package navigator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

// 页面 Tab（MagicIndicator 的 CommonNavigator）所用类型在本应用中的名字

/** Tab 数据源：getCount / getTitleView / getIndicator，设置给 CommonNavigator.adapter */
typealias TabNavigatorAdapter = CommonNavigatorAdapter

/** Tab 指示器（如 GradientLinePagerIndicator） */
typealias IndicatorProvider = IPagerIndicator

/** 单个 Tab 标题（如 ScaleTransitionPagerTitleView） */
typealias TitleViewProvider = IPagerTitleView
