/*
 * Lets the user pick one bank from a searchable list and hands the choice to other screens.
 * initView creates the sorted adapter, observes the view model's bank list and then requests it.
 * onBanksLoaded turns each response entry into a BankModel, flags the one whose bankId matches the
 * "bankId" extra, and fills the adapter. Typing filters the loaded banks and swaps the adapter
 * contents. Tapping a row posts the bank on the "user_select_bank_name" event bus channel, moves
 * the selection flag and closes the screen. mAdapter is lateinit and assigned only in initView, so
 * initEvent and the text watcher need initView to have run first.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import draratia.ResourceUtils
import draratia.lazyActivityString

import androidx.recyclerview.widget.LinearLayoutManager

import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySelectBankBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.BankInfoResponseParam
import com.quamedex.moduleuser.vo.BankModel
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.view.BLCheckBox

import listmodel.ListModels
import com.quamedex.moduleuser.vo.BankListBean

import java.util.Locale

class SelectBankActivity :
    BaseAppCompatActivity<UserShareVM, UserActivitySelectBankBinding>() {
    /**
     * Full unfiltered list, which filterBanks always searches; the adapter only ever holds the
     * current filtered subset.
     */
    private val banks = mutableListOf<BankModel>()
    private lateinit var mAdapter: BankListAdapter
    private val handler= Handler(Looper.getMainLooper())
    private val bankIdArg by lazyActivityString("bankId")

    companion object {
        // Orders rows by ascending mRank; signum keeps the result at -1, 0 or 1, so ranks 3 and 5
        // give -1 and rank 3 is listed first.
        private val COMPARATOR = SortedListAdapter.ComparatorBuilder<ListModels.Item>()
            .setOrderForModel(BankModel::class.java) { bankModel, bankModel2 ->
                Integer.signum(bankModel.mRank - bankModel2.mRank)
            }
            .build()
    }

    /**
     * Ignores the arguments passed in and always asks for a non-full status bar with dark font on
     * the gray level-5 color.
     */
    override fun overrideStatusBar(isFull: Boolean, isDarkFont: Boolean, statusColor: Int) {
        super.overrideStatusBar(
            false,
            true,
            ResourceUtils.getColor(this, R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        binding.etBankNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val list = filterBanks(s.toString())
                mAdapter.edit().replaceAll(list).commit()
                // An empty query matches every bank, because any string contains "", so the full
                // list comes back before the scroll.
                if(TextUtils.isEmpty(s.toString())){
                    // Scroll back to the top once the filter is cleared
                    handler.postDelayed({
                        binding.bankListRV.scrollToPosition(0)
                    }, 100L)
                }
            }
        })

        mAdapter.setCallback {
            onBankSelected(activity = this, bank = it)
        }
    }

    private fun filterBanks(s: String): List<BankModel> {
        // Both the query and the abbreviation are lowercased, so matching ignores case. The rank
        // is matched as digits, so "1" matches ranks 1, 10 and 21. A bank with a null abbreviation
        // can match only by rank.
        val inputKey = s.lowercase(Locale.getDefault())
        val result = mutableListOf<BankModel>()
        for (item in banks) {
            val rankStr=item.mRank.toString()
            val bankNameText = item.bankAbbreviation?.lowercase(Locale.getDefault())
            if (bankNameText?.contains(inputKey) == true
                || rankStr.contains(inputKey)
            ) {
                result.add(item)
            }
        }
        return result
    }

    override fun initView() {
        viewModel.getBankNameListData().observe(this) {
            // Casts each emission to BankListBean; a null bank list is treated as empty, which
            // adds nothing.
            onBanksLoaded(activity = this, list = (it as BankListBean).bankInfoResponseParamList.orEmpty())
        }
        binding.bankListRV.layoutManager = LinearLayoutManager(this)
        mAdapter = BankListAdapter(this, COMPARATOR)
        binding.bankListRV.adapter = mAdapter
        // Requested last, so the adapter already exists when onBanksLoaded runs.
        viewModel.getBankNameList()
    }

    override fun getViewBinding(): UserActivitySelectBankBinding {
        return UserActivitySelectBankBinding.inflate(layoutInflater)
    }


    inner class BankListAdapter(context: Context, comparator: Comparator<ListModels.Item>) :
        SortedListAdapter<BankModel>(context, BankModel::class.java, comparator) {
        private var callback: ((BankModel) -> Unit)? = null
        fun setCallback(callback: ((BankModel) -> Unit)?) {
            this.callback = callback
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): SortedListAdapter.ViewHolder<out BankModel> {
            // The holder keeps the callback value from when it is created, so holders created
            // before setCallback runs keep a null callback.
            return BankListViewHolder(
                inflater.inflate(R.layout.user_item_bank_name_list, parent, false),
                callback
            )
        }
    }

    inner class BankListViewHolder(
        itemView: View, private var callback: ((BankModel) -> Unit)?
    ) : SortedListAdapter.ViewHolder<BankModel>(itemView) {
        override fun performBind(item: BankModel) {
            val mBankName = itemView.findViewById<TextView>(R.id.tvBankName)
            mBankName.text = item.bankAbbreviation
            val mCheck = itemView.findViewById<BLCheckBox>(R.id.cbCheck)
            // Both branches set visibility and checked state, because a recycled holder otherwise
            // keeps the previous bank's check mark.
            if (item.isSelected) {
                mCheck.visibility = View.VISIBLE
                mCheck.setChecked(true)
            } else {
                mCheck.visibility = View.INVISIBLE
                mCheck.setChecked(false)
            }
            itemView.setOnClickListener {
                onItemClick(mCheck, this, item, it)
            }
        }

        private fun onItemClick(
            mCheck: BLCheckBox,
            bankListViewHolder: BankListViewHolder,
            item: BankModel,
            it: View
        ) {
            // Checks the box straight away for feedback; the stored isSelected flags change only
            // in onBankSelected.
            mCheck.setChecked(true)
            bankListViewHolder.callback?.invoke(item)
        }

    }

    private fun onBanksLoaded(
        activity: SelectBankActivity,
        list: List<BankInfoResponseParam>
    ) {
        // Rows are appended to banks, with the list index and index + 1 passed as the last two
        // constructor arguments.
        list.forEachIndexed {  index,item->
            val model = BankModel(
                item.bankAbbreviation, item.bankCitadNum, item.bankId, item.bankAbbreviation,
                item.bankNameEnglish, item.bankNo, item.createTime, item.language, item.status,
                item.updateTime, index, index + 1
            )
            // If no bankId equals the extra, no row starts selected.
            if (item.bankId == activity.bankIdArg) {
                model.isSelected = true
            }
            activity.banks.add(model)
        }
        activity.mAdapter.edit().replaceAll(activity.banks).commit()
    }

    private fun onBankSelected(activity: SelectBankActivity, bank: BankModel) {
        // Posts the chosen bank before updating the flags and finishing.
        LiveEventBus.get<BankModel>("user_select_bank_name").post(bank)
        // Clears every flag and sets it on each bank whose bankId equals the chosen one.
        activity.banks.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
            if (it.bankId == bank.bankId) {
                it.isSelected = true
            }
        }
        activity.mAdapter.notifyDataSetChanged()
        activity.finish()
    }

}
