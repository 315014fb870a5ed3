/*
 * Binds equipment items with a protected no-argument constructor, layout id 0 and no initial data;
 * viewType starts at 0 and sourceData at null. convert strips the image URL's query, appends a
 * size suffix for view types 1 to 3, loads the image and sets the name. getFilter lazily builds
 * one AttributeFilter that matches names case-insensitively and writes the matches into the
 * displayed data. sourceData must be assigned before a filter runs, since performFiltering
 * dereferences it with !!.
 */
package com.quamedex.modulerent.adapter

import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R

class EquipmentFullAdapter2 protected constructor() :
    BaseQuickAdapter<GameAttributeData, BaseViewHolder>(0, null),
    Filterable {
    private var filter: AttributeFilter? = null
    private var sourceData: List<GameAttributeData>? = null
    private  var viewType:Int=0

    override fun getFilter(): Filter {
        if (filter == null) filter = AttributeFilter(data)
        return filter as AttributeFilter
    }

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        var imgUrl = item.imgUrl
        if (imgUrl.contains("?")) {
            imgUrl = imgUrl.substring(0, imgUrl.indexOf("?"))
        }
        // Any other viewType, including the default 0, loads the stripped URL with no size suffix.
        when (viewType) {
            1 -> imgUrl = "$imgUrl?imageView2/1/w/146/h/146"
            2 -> imgUrl = "$imgUrl?imageView2/1/w/238/h/140"
            3 -> imgUrl = "$imgUrl?imageView2/1/w/146/h/212"
        }
        holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(
            context,
            imgUrl,
            0
        )
        holder.setText(R.id.tv_equipment_name, item.attributeDataName)
    }

    private inner class AttributeFilter(private var list: List<GameAttributeData>) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            if (constraint != null && constraint.isNotEmpty()) {
                // When sourceData holds more items than the list being searched, it becomes the
                // search source, so later queries cover every item rather than only the earlier
                // matches.
                if (sourceData!!.size > list.size) list = sourceData!!
                val newList = mutableListOf<GameAttributeData>()
                val match = constraint.toString()
                val count = list.size
                for (i in 0 until count) {
                    val data = list[i]
                    // Case-insensitive substring match on the item name.
                    if (data.attributeDataName.contains(match, true)) {
                        newList.add(data)
                    }
                }
                results.values = newList
                results.count = newList.size
            } else {
                // A null or empty query restores every item from sourceData.
                results.values = sourceData
                results.count = sourceData!!.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val newList = results.values as? List<GameAttributeData> ?: return
            // Replaces the shown items in place with the matches; no empty view is set when the
            // result is empty.
            data.clear()
            data.addAll(newList)
            notifyDataSetChanged()
        }
    }
}
