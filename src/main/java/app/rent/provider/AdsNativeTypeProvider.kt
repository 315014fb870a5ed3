/*
 * Renders a PAG native ad as list row type 10 in a multi-type list of Result items. convert hands
 * each row to bindAdsNative, which reads the ad's native data and fills the title, the optional
 * description, the icon and the button text. It then mounts either the ad logo image or the video
 * media view into the adVideoHome container. Last, it registers the card's views with the ad
 * object, with a listener that only logs events. Rows without native data are left untouched.
 */
package app.rent.provider

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.AdsItemNativeTypeBinding

class AdsNativeTypeProvider: BaseItemProvider<Result>() {
    private var tag = "AdsNativeTypeProvider"

    /**
     * Receives the show, click and dismiss callbacks for a registered ad; each one only writes a
     * debug log under the tag PBL.
     */
    class AdsNativeInteractionListener: PAGNativeAdInteractionListener {
        override fun onAdShowed() {
            Log.d("PBL", "onAdShowed: ")
        }

        override fun onAdClicked() {
            Log.d("PBL", "onAdClicked: ")
        }

        override fun onAdDismissed() {
            Log.d("PBL", "onAdDismissed: ")
        }

    }

    override val layoutId: Int
        get() = R.layout.ads_item_native_type

    /**
     * The multi-type adapter sends items whose item type is 10 to this provider.
     */
    override val itemViewType: Int
        get() = 10

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindAdsNative(helper, data)
    }


    fun bindAdsNative(holder: BaseViewHolder, item: Result){
        val adData = item.adData
        val nativeAdData = adData?.nativeAdData
        // Binds the row's inflated layout to its generated view-binding class on every call, so no
        // binding is cached on the holder.
        val binding = AdsItemNativeTypeBinding.bind(holder.itemView)
        // With no native data nothing below runs, and the row keeps whatever an earlier bind put
        // in it.
        if(nativeAdData != null){
            binding.adTitle.text = nativeAdData.title
            // isEmpty is true for both null and an empty string, so either one hides the
            // description view instead of leaving a blank line.
            if(TextUtils.isEmpty(nativeAdData.description)) {
                binding.adDescription.visibility = View.GONE
            }else{
                binding.adDescription.text = nativeAdData.description
                binding.adDescription.visibility = View.VISIBLE
            }
            // Loads the icon URL and passes the transparent colour resource in both drawable
            // slots; center-crop is applied on the next line.
            ImageLoadExt.loadImage(
                binding.adIcon,
                context,
                nativeAdData.icon.imageUrl,
                10,
                R.color.color_df_transparent,
                R.color.color_df_transparent
            )
            binding.adIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            /**更新广告交互按钮文字**/
            binding.creativeBtn.text = nativeAdData.buttonText
            // Image ads show the ad logo view in the media container and video ads show the SDK
            // media view; any other media type leaves the container as it was.
            if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeImage) {
                /**添加展示**/
                val iv = nativeAdData.adLogoView as ImageView
                val imageParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                // Clears what an earlier bind of this recycled row added; the next line then
                // detaches the logo from any old parent, because a View that still has a parent
                // cannot be added again.
                binding.adVideoHome.removeAllViews()
                (iv.parent as? ViewGroup)?.removeView(iv)
                binding.adVideoHome.addView(iv, imageParams)
            } else if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                /**视频素材，添加播放器**/
                val videoParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                val mediaView = nativeAdData.mediaView
                // Uses the same clear-then-detach order as the image case before attaching the
                // media view at full size.
                binding.adVideoHome.removeAllViews()
                (mediaView.parent as? ViewGroup)?.removeView(mediaView)
                binding.adVideoHome.addView(mediaView, videoParams)
            }
            // Button, icon and title are registered as click views; the button and the media
            // container are registered as creative views.
            val clickViewList: MutableList<View> = ArrayList()
            clickViewList.add(binding.creativeBtn)
            clickViewList.add(binding.adIcon)
            clickViewList.add(binding.adTitle)
            val creativeViewList: MutableList<View> = ArrayList()
            creativeViewList.add(binding.creativeBtn)
            creativeViewList.add(binding.adVideoHome)
            // Registration goes through item.adData, the same object nativeAdData was read from,
            // with the card root first and a new logging listener on every bind.
            item.adData?.registerViewForInteraction(
                binding.root,
                clickViewList,
                creativeViewList,
                binding.adVideoHome,
                AdsNativeInteractionListener()
            )
        }
    }

}
