package e7

import android.content.Context
import android.util.TypedValue
import androidx.viewpager2.widget.ViewPager2
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import draratia.ResourceUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 热门游戏 Tab：每个标题一个 Tab（14sp），下方为固定宽度的渐变指示线，点击 Tab 直接切到对应页面。
 * 数量实时取自 titles，列表变化后调用 notifyDataSetChanged 重建。
 */
class HotGameNavigatorAdapter(
    private val titles: List<String>,
    private val viewPager: ViewPager2
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = GradientLinePagerIndicator(
            context,
            ResourceUtils.getColor(context, R.color.color_df_indicator_start),
            ResourceUtils.getColor(context, R.color.color_df_indicator_end)
        )
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = ResourceUtils.getDimension(context, R.dimen.dp4)
        indicator.lineWidth = ResourceUtils.getDimension(context, R.dimen.dp20)
        indicator.roundRadius = ResourceUtils.getDimension(context, R.dimen.dp2)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(
            context,
            TITLE_SIZE_SP,
            TITLE_SIZE_SP,
            ResourceUtils.getColor(context, R.color.color_es_countdown_bg),
            ResourceUtils.getColor(context, R.color.color_767680)
        )
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP)
        titleView.text = titles[index]
        titleView.setOnClickListener {
            // 不做平滑滚动，直接跳到该页
            viewPager.setCurrentItem(index, false)
        }
        return titleView
    }

    private companion object {
        const val TITLE_SIZE_SP = 14f
    }
}
