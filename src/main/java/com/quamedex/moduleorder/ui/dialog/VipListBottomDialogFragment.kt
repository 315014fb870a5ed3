/*
 * Bottom-sheet picker for VIP options that returns the chosen item to the parent fragment manager.
 * newInstance packs the list and an optional preselection into arguments, and lazy properties read
 * them back on first use. initData marks one entry and wires the adapter. Taps move the single
 * selection, and the confirm button posts the marked item under "result_key" and closes the sheet.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.UserVipInfoDetail
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.VipItemAdapter
import com.quamedex.moduleorder.databinding.DialogVipListBinding
import com.noober.background.view.BLTextView

class VipListBottomDialogFragment : QuameDexAppDialogFragment<DialogVipListBinding>() {
    companion object {
        /**
         * Instances should come from here so that arguments exist. The keys must match those read
         * by loadVipDataList and loadSelectedItem.
         */
        fun newInstance(
            vipDataList: ArrayList<UserVipInfoDetail>,
            selectedItem: UserVipInfoDetail?
        ) : VipListBottomDialogFragment {
            val fragment = VipListBottomDialogFragment()
            val args = Bundle().apply {
                putParcelableArrayList("vipDataList", vipDataList)
                putParcelable("select_item", selectedItem)
            }
            fragment.arguments = args
            return fragment
        }
    }


    
    /**
     * Lazy, so arguments are read only when first accessed in initData. Missing arguments yield an
     * empty list.
     */
    val vipDataList: ArrayList<UserVipInfoDetail> by lazy { loadVipDataList() }
    val selectedItem: UserVipInfoDetail? by lazy { loadSelectedItem() }
    private val vipAdapter = VipItemAdapter()
    
    /**
     * Keeps exactly one item marked by clearing every flag before setting the tapped position.
     * notifyDataSetChanged then redraws both the old and the new choice.
     */
    private fun selectVipItem(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (item in vipAdapter.data) {
            item.isSelect = false
        }
        vipAdapter.data[position].isSelect = true
        adapter.notifyDataSetChanged()
    }
    
    /**
     * When nothing is marked, it returns without a result and the sheet stays open. Otherwise the
     * listener for "result_key" receives the marked item under "select_item".
     */
    private fun confirmSelection(view: BLTextView) {
        val selectedItem = vipAdapter.data.firstOrNull { it.isSelect }
        if (selectedItem == null) return
        
        val bundle = Bundle().apply {
            putParcelable("select_item", selectedItem)
        }
        parentFragmentManager.setFragmentResult("result_key", bundle)
        dismiss()
    }
    
    private fun loadVipDataList(): ArrayList<UserVipInfoDetail> {
        return arguments?.getParcelableArrayList<UserVipInfoDetail>("vipDataList") ?: ArrayList()
    }
    
    private fun loadSelectedItem(): UserVipInfoDetail? {
        return arguments?.getParcelable<UserVipInfoDetail>("select_item")
    }


    override fun setupViews() {
        // Outside taps do not dismiss the sheet, so it closes only through confirmSelection or
        // other paths in the base class.
        applyOutsideCancel(false)
        setGravity(Gravity.BOTTOM)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogVipListBinding {
        return DialogVipListBinding.inflate(layoutInflater,viewGroup,false)
    }

    override fun initData() {

        viewBinding.rvVipList.adapter=vipAdapter

        // Clears any isSelect the items already carry, so the selection made below is the only
        // one.
        vipDataList.forEach{
            it.isSelect=false
        }

        // The preselection is matched by configId rather than by object identity. If no entry has
        // that id, nothing is marked and confirm does nothing until the user taps an item.
        if (selectedItem!=null){
            vipDataList.firstOrNull {
                it.configId==selectedItem?.configId
            }?.isSelect = true
        }else{
            // With no preselected item the first entry is marked. An empty list leaves nothing
            // marked.
            vipDataList.firstOrNull()?.isSelect=true
        }
        vipAdapter.setList(vipDataList)
        viewBinding.tvPrivilegeHint.apply {
            text = Html.fromHtml(ResourceUtils.getString(dialogContext,R.string.vip_privilege_hint1))
        }

        val itemDecoration= SpaceItemDecoration(0, 0, 20, 0)
        viewBinding.rvVipList.addItemDecoration(itemDecoration)

        // Item taps go through selectVipItem, which changes the isSelect flags of the adapter's
        // own data list.
        vipAdapter.setOnItemClickListener { adapter,view, position ->
            selectVipItem(adapter,view,position)
        }
        // Debounced, so a fast double tap does not post the fragment result twice.
        viewBinding.tvConfirm.setDebouncedClickListener { view ->
            confirmSelection(view)
        }

    }
}
