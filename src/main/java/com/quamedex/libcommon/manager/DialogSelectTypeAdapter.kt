/*
 * A BaseQuickAdapter subclass over SelectTypeItem rows, built with layout id 0 and bound through
 * its convert override.
 */
package com.quamedex.libcommon.manager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DialogSelectTypeAdapter protected constructor() :
    BaseQuickAdapter<SelectTypeItem, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: SelectTypeItem) {
        throw NullPointerException()
    }
}
