package brinovia

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.entity.Result
import viewtype.HeaderRowType

/**
 * Header row provider. Its view type comes from HeaderRowType, and it fills in no data.
 */
class HeaderPicProvider : BaseItemProvider<Result>() {

	override val itemViewType: Int
		get() = HeaderRowType().viewType()

	override val layoutId: Int
		get() = R.layout.provider_header_pic_view

	override fun convert(helper: BaseViewHolder, data: Result) {
		bindHeader(helper, data)
	}

	/**
	 * Binds nothing, so the header shows its layout exactly as inflated.
	 */
	fun bindHeader(helper: BaseViewHolder, item: Result) {
	}
}
