/*
 * Fills a six-image recommendation card, stacked vertically, from one RecommendGame: images taken
 * only from the attribute list, title, label, hourly rent, a struck-through account value and
 * wrapping tags. setRentRecomendationData2 does all the binding and installs a click handler that
 * opens the rent detail route. Repeated calls overwrite texts, visibility, listener and adapter,
 * while image slots that are not loaded keep their earlier images.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import draratia.ResourceUtils
import com.quamedex.entity.RecommendGame
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.quamedex.modulerent.databinding.WidgetRentAccountDisplayBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import router.RouterHelper

class RentAccountDisplayWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated into this LinearLayout at construction. Kotlin runs this initializer before the
     * init block below, so the children exist before the orientation is set.
     */
    private val binding: WidgetRentAccountDisplayBinding =
        WidgetRentAccountDisplayBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    init {
        orientation = VERTICAL
    }

    @SuppressLint("SetTextI18n")
    fun setRentRecomendationData2(
        recommendGame: RecommendGame
    ) {

        // Unlike the three-image widget, cover URLs are ignored here, and URLs are loaded without
        // checking for empty strings.
        recommendGame.attributeDataImgUrls?.let { coverImgUrls ->
            if (coverImgUrls.size > 2) {
                binding.ivLargeEdge.loadImage(
                    context,
                    coverImgUrls[0],
                    0,
                    R.drawable.pic6_big,
                    R.drawable.pic6_big
                )

                binding.ivSmallEdge1.loadImage(
                    context,
                    coverImgUrls[1],
                    0,
                    R.drawable.pic6_small,
                    R.drawable.pic6_small
                )
                binding.ivSmallEdge2.loadImage(
                    context,
                    coverImgUrls[2],
                    0,
                    R.drawable.pic6_small,
                    R.drawable.pic6_small
                )
                // The last three slots load only when there are at least six URLs. Extra URLs past
                // index 5 are ignored.
                if (coverImgUrls.size > 5) {
                    binding.ivSmallEdge3.loadImage(
                        context,
                        coverImgUrls[3],
                        0,
                        R.drawable.pic6_small,
                        R.drawable.pic6_small
                    )
                    binding.ivSmallEdge4.loadImage(
                        context,
                        coverImgUrls[4],
                        0,
                        R.drawable.pic6_small,
                        R.drawable.pic6_small
                    )
                    binding.ivSmallEdge5.loadImage(
                        context,
                        coverImgUrls[5],
                        0,
                        R.drawable.pic6_small,
                        R.drawable.pic6_small
                    )
                }
            }
        }

        binding.tvRentIntroduce.text = SpannableString(recommendGame.accountTitle)
        binding.tvRentRecommendation.text =
            ResourceUtils.getString(context, R.string.recommend_stock)

        // This replaces any earlier listener and captures this call's item, so the route gets the
        // latest seat id and the RECOMMEND_GOODS source.
        binding.blDisplay.setOnClickListener {
            RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", recommendGame.accountSeatId)
                .withString("from_page", "推荐货架")
                .withInt("orderSource", GoodsSource.RECOMMEND_GOODS)
                .navigation(context)// 携带数据的方式 详情来源ID 发布的账号ID 页面名称
        }
        // The same rent formatting as the three-image card, except that the last argument is 18
        // rather than 14.
        binding.tvRentItemAmount.text = AmountSpanFormatter
            .formatAmount(recommendGame.rentMoney, 12, R.color.color_df_text_money, 18)
            .append("/${ResourceUtils.getString(context, R.string.str_unit_hour)}")
            .create()

        // A zero or negative accountMoney hides the value. A positive one is shown with a leading
        // space and the same per-hour suffix as the rent.
        if (recommendGame.accountMoney > 0) {
            binding.tvRentValue.isVisible = true
            AmountSpanFormatter
                .format(recommendGame.accountMoney)
                .create().also { value ->
                    binding.tvRentValue.text =
                        " $value/${ResourceUtils.getString(context, R.string.str_unit_hour)}"
                }
            // Strike-through is added to the paint's existing flags. The else
            // branch does not clear it.
            binding.tvRentValue.paint.flags = binding.tvRentValue.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvRentValue.isVisible = false
        }

        // A plain let, not a safe call, so this block also runs for a null list, which
        // isNullOrEmpty then sends to the hiding branch.
        recommendGame.accountAttributeBindStatistics.let { statistics ->
            if (!statistics.isNullOrEmpty()) {
                binding.accountTagsRecycler.isVisible = true
                binding.accountTagsRecycler.apply {
                    // A fresh layout manager and adapter are built on every call, so tags wrap
                    // left-aligned into vertically centered rows.
                    layoutManager = FlexboxLayoutManager(context).apply {
                        flexWrap = FlexWrap.WRAP
                        flexDirection = FlexDirection.ROW
                        alignItems = AlignItems.CENTER
                        justifyContent = JustifyContent.FLEX_START
                    }
                    adapter = GameTagAdapter(statistics)
                }
            } else {
                // INVISIBLE, not GONE, so the tag row keeps its height when there are no tags.
                binding.accountTagsRecycler.isInvisible = true
            }
        }

    }

}
