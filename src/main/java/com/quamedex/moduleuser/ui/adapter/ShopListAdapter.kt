/*
 * Binds a shop card: a background chosen by shop type, the shop image, name, order count and a row
 * of labels built in code. Labels are added left to right while their running width stays under
 * the screen width minus 120 dp, so long label lists are cut off rather than wrapped.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.MineShopEntity
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.moduleuser.R
import adaptermodule.AdapterModuleProvider
import draratia.ResourceUtils

/**
 * @description  : 店铺适配器
 */
class ShopListAdapter : BaseQuickAdapter<MineShopEntity, BaseViewHolder>(R.layout.user_item_shop_list), AdapterModuleProvider {
    override fun convert(holder: BaseViewHolder, item: MineShopEntity) {
        // shopType 1 gets its own background; every other value uses the default shop background.
        if (item.shopType == 1) {
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.img_shop_item_bg)
        } else {
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.user_shop_bg)
        }
        holder.getView<ImageView>(R.id.iv_shop_img).loadImage(
            context,
            item.shopImgUrl,
            placeholder = R.drawable.ic_list_empty,
            error = R.drawable.ic_list_empty
        )
        holder.setText(R.id.tv_shop_title, item.shopName)
        holder.setText(R.id.tv_shop_orders, item.orderRentCount)
        val labelLayout = holder.getView<LinearLayout>(R.id.ll_shop_label)
        // Rows are reused, so the previous shop's labels are removed first; without this they
        // would pile up.
        labelLayout.removeAllViews()

        val maxLabelsWidth = ResourceUtils.screenWidth(context) - context.resources.getDimension(R.dimen.dp120)

        val padding = context.resources.getDimension(R.dimen.dp6).toInt()
        val margin = context.resources.getDimension(R.dimen.dp4).toInt()
        //动态添加标签
        //用于累计文本控件的宽度和边距等
        var total = 0
        // A null list adds no labels.
        item.shopLabelList?.forEach { s: String ->
            val child: RobotoMediumFontTextView = RobotoMediumFontTextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams
                    .WRAP_CONTENT, context.resources.getDimension(R.dimen.dp16).toInt()
            )
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            //设置布局参数
            child.layoutParams = layoutParams
            child.text = s
            child.gravity = Gravity.CENTER
            child.setTextSize(10f)
            child.maxLines = 1
            child.setBackgroundResource(R.drawable.shape_label_bg)
            child.setTextColor(ContextCompat.getColor(context, R.color.color_351A07))
            child.setPadding(padding, 0, padding, 0) //设置内边距
            // The width is the text measured with the child's paint after its size is set, plus
            // padding and margin on both sides. For example, 40 px of text with 6 px padding and 4
            // px margin adds 60. total grows even for labels that are not added, so once one label
            // overflows, every later one is skipped.
            total +=
                child.getPaint()
                    .measureText(s).toInt() + 2 * padding + 2 * margin
            if (total < maxLabelsWidth) {
                labelLayout.addView(child)
            }
            //当累计的宽度小于屏幕的宽度才添加文本控件到父容器上
        }
    }
}
