/*
 * Binds each AccountAttributeBindStatistic as a tag label for a Flexbox layout. convert sets the
 * text, margins and padding, then picks one of two background and text color pairs from the cached
 * zero_active value, which is read again on every bind.
 */
package com.quamedex.ads.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.entity.AccountAttributeBindStatistic
import com.quamedex.libbase.cache.appCache
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.view.BLTextView
import draratia.getAppColor
import draratia.getAppDimension
import drawables.DrawableFactory

class GameTagAdapter(data: List<AccountAttributeBindStatistic>) :
    BaseQuickAdapter<AccountAttributeBindStatistic, BaseViewHolder>(
        layoutResId = R.layout.game_account_tag_view,
        data = data.toMutableList(),
    ) {
    /**
     * Both margins are resolved once, on first use, and reused for every later bind.
     */
    private val rightMarginPx by lazy { context.getAppDimension(R.dimen.dp2) }
    private val topMarginPx by lazy { context.getAppDimension(R.dimen.dp4) }

    override fun convert(holder: BaseViewHolder, item: AccountAttributeBindStatistic) {
        val tv = holder.getView<BLTextView>(R.id.label)
        // The count comes first, then the name: attributeDataNum 3 and attributeName "Wins" give
        // "3 Wins".
        holder.setText(R.id.label, String.format("%s %s", item.attributeDataNum, item.attributeName))
        val layoutParams = holder.itemView.layoutParams
        // Margins are applied only when the item sits in a FlexboxLayoutManager; the params are
        // set back on the view so the change takes effect.
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.topMargin = topMarginPx
            layoutParams.rightMargin = rightMarginPx
            holder.itemView.layoutParams = layoutParams
        }

        // The fallback is -1, so a missing key takes the else branch, the same as any value other
        // than 0.
        var zeroActive = appCache.int("zero_active", -1)
        // getDimension returns a float, and toInt() truncates it toward zero.
        tv.setPadding(
            context.resources.getDimension(R.dimen.dp7).toInt(),
            context.resources.getDimension(R.dimen.dp2).toInt(),
            context.resources.getDimension(R.dimen.dp7).toInt(),
            context.resources.getDimension(R.dimen.dp2).toInt()
        )
        if (zeroActive == 0) {
            tv.background = DrawableFactory.createRoundedDrawable(
                context,
                R.dimen.dp9,
                R.color.color_EFBC78
            )
            tv.setTextColor(context.getAppColor(R.color.color_df_white))
        } else {
            tv.background = DrawableFactory.createRoundedDrawable(
                context,
                R.dimen.dp9,
                R.color.color_fff1eb
            )
            tv.setTextColor(context.getAppColor(R.color.color_ff8230))
        }
    }
}
