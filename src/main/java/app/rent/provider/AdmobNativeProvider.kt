/*
 * Binds a list row of type 12 to an AdMob native ad held in the Result, using the native template
 * view in its layout with a default style. Rows whose ad is null are left as laid out.
 */
package app.rent.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.AdsItemNativeTypeAdmobBinding
import com.google.android.ads.nativetemplates.NativeTemplateStyle

class AdmobNativeProvider : BaseItemProvider<Result>() {

    private var tag = "AdsNativeTypeAdmobProvider"

    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = R.layout.ads_item_native_type_admob

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindNativeAd(helper, data)
    }


    fun bindNativeAd(holder: BaseViewHolder, item: Result) {
        // A null ad skips all binding, so the template view keeps whatever it last showed.
        item.ad?.apply {
            // The binding is taken from the holder's existing item view on every bind; no new
            // layout is inflated.
            val viewBinding = AdsItemNativeTypeAdmobBinding.bind(holder.itemView)
            val styles = NativeTemplateStyle.Builder().build()
            viewBinding.nativeAdView.setStyles(styles)
            viewBinding.nativeAdView.setNativeAd(this)
        }
    }
}
