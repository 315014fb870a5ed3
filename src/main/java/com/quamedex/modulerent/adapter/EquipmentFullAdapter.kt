/*
 * Shows equipment items in a list whose image size and placeholder depend on the viewType given to
 * the constructor, and filters them by name. setList stores the full input in sourceData as well
 * as in the displayed data list. getFilter lazily builds one AttributeFilter over the displayed
 * list. That filter searches sourceData whenever it holds more items, writes the matches back into
 * the displayed list, and installs an empty view when nothing matches. Call setList before
 * filtering, or an empty query has nothing to restore.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import draratia.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R

class EquipmentFullAdapter(layoutId: Int, private val viewType: Int) :
    BaseQuickAdapter<GameAttributeData, BaseViewHolder>(layoutId),
    Filterable {
    private var filter: AttributeFilter? = null
    /**
     * Full unfiltered copy of the last setList input; filtering overwrites the adapter's data, so
     * this copy is what an empty query brings back.
     */
    private val sourceData = mutableListOf<GameAttributeData>()

    /**
     * 创建搜索为空视图
     */
    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(context)
        emptyWidget.setEmptyBackgroundColor(
            ResourceUtils.getColor(
                emptyWidget.context,
                R.color.color_df_transparent
            )
        )
        emptyWidget.setEmptyContent(
            R.drawable.search_equipment_data_null,
            emptyWidget.context.getString(R.string.str_equipment_null)
        )
        return emptyWidget
    }

    /**
     * Keeps sourceData in step with every full replacement; a null list empties both the shown
     * data and sourceData.
     */
    override fun setList(list: Collection<GameAttributeData>?) {
        super.setList(list)
        sourceData.clear()
        list?.let { sourceData.addAll(it) }
    }


    override fun getFilter(): Filter {
        // Built from the adapter's current data list; the filter switches its own list to
        // sourceData later when that is larger.
        if (filter == null) filter = AttributeFilter(data, this)
        return filter as AttributeFilter
    }

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        var imgUrl = item.imgUrl
        // Drops an existing query string before the size suffix is added; for example, a.jpg?x=1
        // becomes a.jpg.
        if (imgUrl.contains("?")) {
            imgUrl = imgUrl.substring(0, imgUrl.indexOf("?"))
        }
        // Only view types 1, 2 and 3 load an image; for any other value the image view is left
        // untouched and only the name is set.
        when (viewType) {
            1 -> {
                imgUrl = "$imgUrl?imageView2/1/w/146/h/146"
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(
                    context,
                    imgUrl,
                    0,
                    R.drawable.rent_detail_rectangle
                )
            }

            2 -> {
                imgUrl = "$imgUrl?imageView2/1/w/238/h/140"
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(
                    context,
                    imgUrl,
                    0,
                    R.drawable.rent_detail_long
                )
            }

            3 -> {
                imgUrl = "$imgUrl?imageView2/1/w/146/h/212"
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(
                    context,
                    imgUrl,
                    0,
                    R.drawable.rent_detail_vertical
                )
            }
        }

        holder.setText(R.id.tv_equipment_name, item.attributeDataName)
    }


    private inner class AttributeFilter(
        private var list: List<GameAttributeData>,
        private var adapter: EquipmentFullAdapter
    ) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            if (constraint != null && constraint.isNotEmpty()) {
                // list starts as the adapter's data list, which publishResults overwrites with
                // matches; once sourceData is larger, searching moves to it, so a new query covers
                // every item and not only earlier matches.
                if (sourceData.size > list.size) list = sourceData
                val newList = mutableListOf<GameAttributeData>()
                val match = constraint.toString()
                // Copies the list under a lock so the loop runs over a fixed snapshot while
                // publishResults may refill data on the main thread.
                val items = synchronized(this) { list.toList() }
                val count = items.size
                for (i in 0 until count) {
                    val data = items[i]
                    // Case-insensitive substring match: the query "sw" matches the name "Long
                    // Sword".
                    if (data.attributeDataName.contains(match, true)) {
                        newList.add(data)
                    }
                }
                results.values = newList
                results.count = newList.size
            } else {
                // A null or empty query returns sourceData itself, so publishResults refills data
                // with every item.
                results.values = sourceData
                results.count = sourceData.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Nothing changes unless values holds a List.
            val newList = results.values as? List<GameAttributeData> ?: return
            synchronized(this) {
                data.clear()
                data.addAll(newList)
            }
            notifyDataSetChanged()
            // Installs a fresh search-empty view each time a search ends with zero items.
            if (data.size == 0) {
                adapter.setEmptyView(createEmptyView())
            }
        }
    }


}
