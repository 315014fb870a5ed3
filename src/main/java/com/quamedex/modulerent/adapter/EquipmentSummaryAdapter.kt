/*
 * Shows one row per equipment attribute with its item count and name, plus a nested horizontal
 * list of item icons whose layout and image size follow the attribute's imgType. convert sets the
 * text, the layout manager and the spacing decoration straight away. It then tags the nested
 * RecyclerView with the bound item and builds the icon adapter 700 ms later on the main thread,
 * but only if the view still carries that tag. Icon taps reach the listener set through
 * setClickListener, carrying the row's gameAttributeId.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import draratia.ResourceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.modulerent.R

class EquipmentSummaryAdapter(data: List<GameAttribute>) : BaseQuickAdapter<GameAttribute, BaseViewHolder>(
    R.layout.rent_rv_item_equipment_summary, data.toMutableList()
) {
    
    /**
     * Receives the gameAttributeId of the row whose icon was tapped; while it is null, taps are
     * ignored.
     */
    private var clickListener: ((String) -> Unit)? = null
    
    inner class SummaryItemDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Example with spacing 16 px: the first icon gets left 0 and right 8, and later icons
            // get 8 on each side, so the gap between neighbouring icons is 16.
            val position = parent.getChildAdapterPosition(view)
            // 第一个item左侧间距为0，其他item左侧间距为spacing/2
            outRect.left = if (position == 0) 0 else spacing / 2
            // 所有item右侧间距为spacing/2
            outRect.right = spacing / 2
        }
    }


    override fun convert(holder: BaseViewHolder, item: GameAttribute) {
        // The text is count, a space, then the name, e.g. "3 Helmet"; a null name gives "3 ".
        holder.setText(R.id.tv_equipment_name,item.gameAttributeDataList.size.toString() + " "+(item.attributeName ?: ""))
        
        // 图标
        val mRvEquipment = holder.getView<RecyclerView>(
            R.id.rv_equipment
        )
        mRvEquipment.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            
        // 清除之前的ItemDecoration，避免重复添加
        val itemDecorationCount = mRvEquipment.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            mRvEquipment.removeItemDecoration(mRvEquipment.getItemDecorationAt(i))
        }
        
        // 添加自定义ItemDecoration设置间距
        val spacing = ResourceUtils.dp2px(context,8f) // 8dp间距
        mRvEquipment.addItemDecoration(SummaryItemDecoration(spacing))
        
        val adapter = this;
        val mainHandler = Handler(Looper.getMainLooper())
        // The tag records which item this view was last bound to; if the holder is recycled and
        // rebound within 700 ms, the tag changes and the stale delayed setup is skipped.
        mRvEquipment.setTag(R.id.rv_equipment, item)
        mainHandler.postDelayed({
            if (mRvEquipment.getTag(R.id.rv_equipment) === item) {
                setupIconList(item,mRvEquipment,adapter)
            }
        },700)
    }

    /**
     * Every icon in a row reports the same id, the row's gameAttributeId, whatever position was
     * tapped.
     */
    private fun onIconClick(
        item: GameAttribute,
        adapter: EquipmentSummaryAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        var id=   item.gameAttributeId;
        if(id!=null&&adapter.clickListener!=null){
            adapter.clickListener?.invoke(id)
        }
    }

    private fun setupIconList(
        item: GameAttribute,
        mRvEquipment: RecyclerView,
        adapter:EquipmentSummaryAdapter
    ) {
        var iconAdapter: EquipmentSummaryIconAdapter? = null
        val datas = mutableListOf<GameAttributeData>()

        // imgType 0, 1 and 2 choose square, wide and tall icon layouts; any other value leaves
        // iconAdapter null, and the nested list's adapter is cleared.
        when (item.imgType) {
            0 -> {
                item.gameAttributeDataList.forEach {
                    // The item objects are modified in place and convert can run again for the
                    // same row, so the suffix is added only when no imageView2 part is present,
                    // e.g. a.jpg becomes a.jpg?imageView2/1/w/94/h/94 once.
                    if (!"${it.imgUrl}".contains("?imageView2/")) {
                        it.imgUrl = "${it.imgUrl}?imageView2/1/w/94/h/94"
                    }
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter(R.layout.rent_rv_item_equipment_summary_square, datas)
            }

            1 -> {
                item.gameAttributeDataList.forEach {
                    if (!"${it.imgUrl}".contains("?imageView2/")) {
                        it.imgUrl = "${it.imgUrl}?imageView2/1/w/150/h/88"
                    }
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter(
                    R.layout.rent_rv_item_equipment_summary_horizontal_rectangle,
                    datas
                )
            }

            2 -> {
                item.gameAttributeDataList.forEach {
                    if (!"${it.imgUrl}".contains("?imageView2/")) {
                        it.imgUrl = "${it.imgUrl}?imageView2/1/w/94/h/136"
                    }
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter(
                    R.layout.rent_rv_item_equipment_summary_vertical_rectangle,
                    datas
                )
            }
        }

        if (iconAdapter != null) {
            iconAdapter.setOnItemClickListener{ baseQuickAdapter, view, position ->
                onIconClick(item, adapter, baseQuickAdapter, view, position)
            }
            mRvEquipment.adapter = iconAdapter
        } else {
            mRvEquipment.adapter = null
        }
    }


    /**
     * Pass null to stop forwarding icon taps.
     */
    fun setClickListener(listener: ((String) -> Unit)?) {
        clickListener = listener;
    }
}
