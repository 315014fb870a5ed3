/*
 * Shows a bottom-anchored, single-choice list of operators taken from the "data" argument and
 * reports the chosen one on confirm. newInstance packs the title and list into the arguments, and
 * initData reads them, fills the inner adapter and wires the buttons. The adapter and the dialog
 * share selectedIndex: binding a preselected row or tapping any row writes it, and the confirm
 * button reads it. Confirm passes uiName, realName and the index to the callback, then dismisses.
 * setSelectCallback has to be called before confirm for the choice to reach anyone.
 */
package com.quamedex.modulepay.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import draratia.argument
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ItemViewFunction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogPhoneCardSelectOperatorBinding
import com.quamedex.modulepay.vo.OperatorInfoVO

class OperatorListDialog:QuameDexAppDialogFragment<DialogPhoneCardSelectOperatorBinding>() {
    /**
     * Read from the "title" argument that newInstance stores.
     */
    private val title by argument<String>("title")
    /**
     * Stays null until initData reads the "data" argument, and also stays null when no such
     * argument was set.
     */
    private var operators: ArrayList<OperatorInfoVO>? = null

    /**
     * Index reported on confirm. It starts at 0, so with no preselected row and no tap, confirm on
     * a three-item list reports operators[0].
     */
    private var selectedIndex = 0

    /**
     * Receives uiName, realName and index on confirm; while it is null, confirm only dismisses.
     */
    private var selectCallback: ItemViewFunction? = null

    fun setSelectCallback(callback: ItemViewFunction?) {
        selectCallback = callback
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPhoneCardSelectOperatorBinding =
        DialogPhoneCardSelectOperatorBinding.inflate(inflater, container, false)



    override fun initData() {

        // The arguments set by newInstance are read here, when the views are ready, not at
        // construction.
        operators = arguments?.getParcelableArrayList<OperatorInfoVO>("data")

        binding.tvTitle.text = title
        val adapter = OperatorListAdapter()
        // Runs after selectItem has updated the flags, so selectedIndex follows the latest tap,
        // even a repeated tap on the same row.
        adapter.setItemClickListener { position ->
            selectedIndex = position
        }
        binding.rvOperator.layoutManager = LinearLayoutManager(dialogContext)
        binding.rvOperator.adapter = adapter
        // Binding rows can overwrite selectedIndex through convert for any item whose flag is
        // already set.
        adapter.setList(operators)

        binding.operatorListCancel.setOnClickListener {
            dismiss()
        }



        binding.operatorListConfirm.setOnClickListener {
            // Reads the same index twice. A null list, or one that does not hold selectedIndex,
            // gives "" for both names.
            selectCallback?.invoke(operators?.getOrNull(selectedIndex)?.uiName?:"",operators?.getOrNull(selectedIndex)?.realName?:"",selectedIndex)
            dismiss()
        }
    }

    inner class OperatorListAdapter :
        BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(R.layout.pay_rv_item_operator_list, mutableListOf()) {

        /**
         * Row last made selected; selectItem compares against it to skip redundant refreshes.
         */
        private var selectedPosition = 0
        private var itemClickListener: ((position: Int) -> Unit)? = null


        /**
         * Makes position the only selected row: it sets and refreshes that row, clears and
         * refreshes any other flagged row, then records position. If the row is already selected
         * and flagged, nothing changes, but the listener still fires. Example: with row 1
         * selected, tapping row 2 flags row 2, clears row 1, refreshes both and reports 2.
         */
        private fun selectItem(position: Int,vo:OperatorInfoVO) {
            if(selectedPosition != position || !vo.isSelect){
                vo.isSelect = true
                this.notifyItemChanged(position)
                // Clears every other flagged item, including a preselected one not yet bound.
                this.data.forEachIndexed { i, other ->
                    if (i != position && other.isSelect) {
                        other.isSelect = false
                        this.notifyItemChanged(i)
                    }
                }

                selectedPosition = position
            }
            itemClickListener?.invoke(position)
        }

        override fun convert(holder: BaseViewHolder, item: OperatorInfoVO) {
            holder.setText(R.id.tvOperatorName,item.uiName)
            holder.getView<CheckBox>(R.id.cbSelectOperator).apply {
                // The state comes from the item flag, so a recycled CheckBox shows the flag of its
                // new item.
                isChecked = item.isSelect
                // A preselected item becomes the current selection of both adapter and dialog
                if(isChecked){
                    selectedPosition = holder.bindingAdapterPosition
                    selectedIndex = holder.bindingAdapterPosition
                }

                // The CheckBox toggles itself before this runs. Resetting isChecked from the flag
                // keeps it checked, so tapping a checked box cannot clear the selection.
                setOnClickListener {
                    selectItem(holder.bindingAdapterPosition,item)
                    isChecked = item.isSelect
                }
            }
            // A tap anywhere on the row selects it the same way; the notifyItemChanged refresh
            // redraws the box.
            holder.itemView.setOnClickListener {
                selectItem(holder.bindingAdapterPosition,item)
            }
        }

        fun setItemClickListener(listener: ((position: Int) -> Unit)?) {
            itemClickListener = listener
        }
    }

    /**
     * Puts "title" and "data" into the arguments that title and initData read; a dialog created
     * without it has no title or list.
     */
    companion object FACTORY {
        fun newInstance(
            title: String,
            data: ArrayList<OperatorInfoVO>
        ): OperatorListDialog{

            val fragment = OperatorListDialog()
            val bundle = Bundle()
            bundle.putString("title",title)
            bundle.putParcelableArrayList("data",data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
