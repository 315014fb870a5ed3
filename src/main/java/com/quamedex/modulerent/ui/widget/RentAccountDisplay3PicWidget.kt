/*
 * Fills a three-image recommendation card from one RecommendGame: images, title, a fixed
 * recommendation label, hourly rent, an optional account value and a wrapping row of tags. All the
 * work happens in setRentRecomendationData2, which writes straight into the binding and sets a
 * click handler that opens the rent detail route. Each call overwrites the texts, visibility,
 * listener and adapter, but an image slot whose URL is skipped keeps its earlier image.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import draratia.ResourceUtils
import com.quamedex.entity.RecommendGame
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.quamedex.modulerent.databinding.WidgetRentAccountDispaly3picBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.noober.background.view.BLFrameLayout
import router.RouterHelper

class RentAccountDisplay3PicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BLFrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with this view as its parent at construction, so every binding field
     * used below exists before any data call.
     */
    private val binding: WidgetRentAccountDispaly3picBinding = WidgetRentAccountDispaly3picBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    @SuppressLint("SetTextI18n")
    fun setRentRecomendationData2(
        recommendGame:RecommendGame
    ){

        // Cover images are used when there are at least three, otherwise the attribute images
        recommendGame.coverImgUrls?.takeIf { it.size>=3 }?.let { coverImgUrls ->
            if (coverImgUrls[0].isNotEmpty())binding.ivLargeEdge.loadImage(
                context,
                coverImgUrls[0],
                0,
                R.drawable.pic3_big,
                R.drawable.pic3_big
            )
            if (coverImgUrls[1].isNotEmpty())binding.ivSmallEdge1.loadImage(
                context,
                coverImgUrls[1],
                0,
                R.drawable.pic3_small,
                R.drawable.pic3_small
            )
            if (coverImgUrls.size>=3)binding.ivSmallEdge2.loadImage(
                context,
                coverImgUrls[2],
                0,
                R.drawable.pic3_small,
                R.drawable.pic3_small
            )
        }?:recommendGame.attributeDataImgUrls?.let { coverImgUrls->
            if (coverImgUrls.size>=3){
                if (coverImgUrls[0].isNotEmpty())binding.ivLargeEdge.loadImage(
                    context,
                    coverImgUrls[0],
                    0,
                    R.drawable.pic3_big,
                    R.drawable.pic3_big
                )
                if (coverImgUrls[1].isNotEmpty())binding.ivSmallEdge1.loadImage(
                    context,
                    coverImgUrls[1],
                    0,
                    R.drawable.pic3_small,
                    R.drawable.pic3_small
                )
                // This loads whenever there are at least three attribute URLs, so with four or more
                // all three slots are filled.
                if (coverImgUrls.size>=3)binding.ivSmallEdge2.loadImage(
                    context,
                    coverImgUrls[2],
                    0,
                    R.drawable.pic3_small,
                    R.drawable.pic3_small
                )
            }
        }
        binding.tvRentIntroduce.text= SpannableString(recommendGame.accountTitle)
        binding.tvRentRecommendation.text = ResourceUtils.getString(context, R.string.recommend_stock)

        // Each call replaces the previous listener. The lambda captures this call's recommendGame,
        // so a click passes the latest seat id, a fixed page-name string and the RECOMMEND_GOODS
        // source.
        binding.blDisplay.setOnClickListener {
            RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                .withString("id",recommendGame.accountSeatId)
                .withString("from_page", "推荐货架")
                .withInt("orderSource",GoodsSource.RECOMMEND_GOODS)
                .navigation(context)// 携带数据的方式 详情来源ID 发布的账号ID 页面名称
        }
        // The rent is formatted with the money color and the arguments 12 and 14, then a slash and
        // the hour unit are appended. The six-image widget passes 18 here instead.
        binding.tvRentItemAmount.text = AmountSpanFormatter
            .formatAmount(recommendGame.rentMoney, 12, R.color.color_df_text_money, 14).append("/${ResourceUtils.getString(context, R.string.str_unit_hour)}").create()
        // The value is formatted before the sign check but only shown when accountMoney is above
        // zero. At 0 the view is hidden and keeps its old text.
        AmountSpanFormatter
            .format(recommendGame.accountMoney)
            .create()
            .also {
                if (recommendGame.accountMoney >0) {
                    binding.tvRentValue.text ="${ResourceUtils.getString(context, R.string.str_account_value)}: $it"
                    binding.tvRentValue.isVisible = true
                }else{
                    binding.tvRentValue.isVisible = false
                }
            }

        val statistics = recommendGame.accountAttributeBindStatistics
        if (!statistics.isNullOrEmpty()){
            binding.accountTagsRecycler.isVisible =true
            binding.accountTagsRecycler.apply {
                // A new layout manager and adapter are built on every call, so tags wrap
                // left-aligned into centered rows.
                layoutManager = FlexboxLayoutManager(context).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    alignItems = AlignItems.CENTER
                    justifyContent = JustifyContent.FLEX_START
                }
                adapter = GameTagAdapter(statistics)
            }
        }else{
            // isInvisible makes the view INVISIBLE, not GONE, so an empty or null tag list still
            // reserves the row's space.
            binding.accountTagsRecycler.isInvisible = true
        }

    }


}
