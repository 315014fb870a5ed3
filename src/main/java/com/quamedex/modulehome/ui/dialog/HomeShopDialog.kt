/*
 * Shows a shop card whose kol id, name and icon URL are read lazily from the fragment's arguments.
 * Tapping outside does not close it. initData wires a close button and an enter-shop button, then
 * fills in the name and the icon.
 */
package com.quamedex.modulehome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.IntentExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogShopInfoBinding
import router.RouterHelper

/**
 * Its arguments must be set under the keys kolInfoId, shopName and shopUrl, because the lazy
 * fields below read them by those names.
 */
class HomeShopDialog : QuameDexAppDialogFragment<DialogShopInfoBinding>() {

    /**
     * KOL ID
     */
    private val kolInfoId by IntentExtras.lazyFragmentString(this, "kolInfoId")

    /**
     * Shop Name
     */
    private val shopName by IntentExtras.lazyFragmentString(this, "shopName")

    /**
     * Shop Url
     */
    private val shopUrl by IntentExtras.lazyFragmentString(this, "shopUrl")

    override fun setupViews() {
        setOutsideCancel(false)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogShopInfoBinding.inflate(inflater)

    override fun initData() {
        // The horizontal margin is converted from a dimension to whole pixels by truncation.
        setMargin(resources.getDimension(R.dimen.dialog_horizontal_margin).toInt())
        // 关闭
        viewBinding.btnClose.setOnClickListener {
            this.dismiss()
        }
        // 前往商店
        viewBinding.btnEnterShop.setOnClickListener {
            // The stored kolInfoId is passed to the shop route before the dialog closes.
            RouterHelper.getInstance().build("/user/mine_shop_game_path")
                .withString("kolInfoId", kolInfoId)
                .navigation()
            this.dismiss()
        }
        // 店铺信息
        viewBinding.tvShopName.text = shopName
        // With an empty URL no image is loaded and the layout's own icon stays. Otherwise the
        // image is normalized, cropped to a circle, and falls back to shop_icon while loading or
        // on failure.
        if (shopUrl.isNotEmpty()) {
            Glide
                .with(this)
                .load(CommonUtils.normalizeUrl(shopUrl))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.shop_icon)
                .error(R.drawable.shop_icon)
                .into(viewBinding.ivShopIcon)
        }
    }
}
