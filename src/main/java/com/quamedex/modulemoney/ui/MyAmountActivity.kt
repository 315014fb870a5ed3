/*
 * Shows the user's gold coin balance and wallet value, a paged list of records for one of two flow
 * types, and lets the user convert coins to cash or open the withdraw screen. Every onResume
 * restyles the tabs, which resets curPage to 1, then asks the view model for the balance and the
 * list. Results come back through three LiveData observers registered in initEvent. Tab switches,
 * load-more and a successful exchange all go through requestDetailList, which passes whether
 * curPage is 1. The exchange dialog computes cash as coins times goldCoinExchangeRate divided by
 * 10,000, and a successful reply on coinExchangeResult triggers a full reload.
 */
package com.quamedex.modulemoney.ui

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.money.MyAmountBean
import com.quamedex.entity.money.MyAmountPageResult
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulemoney.R
import com.quamedex.modulemoney.adapter.CoinCashDetailsAdapter
import com.quamedex.modulemoney.databinding.ActivityMyAmountBinding
import com.quamedex.modulemoney.vm.MakeMoneyViewModel
import com.luck.picture.lib.tools.ToastUtils
import com.noober.background.view.BLTextView
import draratia.ClickDebounce
import draratia.ResourceUtils
import router.RouterHelper
import java.math.BigDecimal

@Route(path = "/money/my_amount")
class MyAmountActivity : BaseAppCompatActivity<MakeMoneyViewModel, ActivityMyAmountBinding>() {
    /**
     * Not used on this screen except to be passed unchanged to the withdraw route, together with
     * withdrawAmountList.
     */
    @Autowired
    @JvmField
    var withdrawAmountMax = 0f
    @Autowired
    @JvmField
    var withdrawAmountList: FloatArray? = null
    // 金币+现金流水的类型标识
    private var flowType = 1
    // 明细列表适配器
    private lateinit var mCoinCashDetailsAdapter: CoinCashDetailsAdapter

    // 当前页码
    private var curPage = 1
    // 每10000金币可兑换的金额，默认是10
    private var goldCoinExchangeRate = 10F

    override fun getViewBinding() = ActivityMyAmountBinding.inflate(layoutInflater)

    /**
     * The incoming arguments are ignored, so the bars are always light and the colour is always
     * the white colour resource.
     */
    override fun overrideStatusBar(isLightStatusBar: Boolean, isLightNavBar: Boolean, colorRes: Int) {
        super.overrideStatusBar(true, true, ResourceUtils.getColor(this, R.color.color_df_white))
    }

    /**
     * Uses a transparent background so the list area shows through behind the no-data image and
     * text.
     */
    private fun createEmptyView(): EmptyWidget {
        return EmptyWidget(this@MyAmountActivity).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(this@MyAmountActivity, R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
        }
    }

    /**
     * 加载数据
     */
    private fun loadAllData() {
        // 1.加载金币+现金金额数据
        loadAmount()
        // 2.加载列表流水数据
        requestDetailList()
    }

    private fun loadAmount() {
        viewModel.loadMyAmount()
    }

    /**
     * The last argument tells the view model whether this request is for the first page.
     */
    private fun requestDetailList() {
        viewModel.loadMyAmountPage(this@MyAmountActivity, flowType, curPage,  curPage == 1)
    }

    override fun initView() {
        super.initView()
        // 明细流水类型
        flowType = intent.getIntExtra("flowType", 1)
        // Falls back to 10 when the extra is absent, which matches the field's default.
        goldCoinExchangeRate = intent.getFloatExtra("goldCoinExchange", 10f)
        // 初始化明细列表
        mCoinCashDetailsAdapter = CoinCashDetailsAdapter()
        binding.rvDetails.apply {
            layoutManager = LinearLayoutManager(this@MyAmountActivity)
            adapter = mCoinCashDetailsAdapter
        }
    }

    override fun initEvent() {
        // Null values are skipped, so the previous balance stays on screen.
        viewModel.myAmountData.observe(this, Observer {
            when {
                // 绑定金币和现金金额
                it != null -> {
                    bindUserAmount(it)
                }
            }
        })
        // 绑定标题栏
        binding.titleBar.setOnBackClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        ClickDebounce.setDebouncedClickListener(binding.llFlowOne) { onFlowOneSelected(it) }
        ClickDebounce.setDebouncedClickListener(binding.llFlowTwo) { onFlowTwoSelected(it) }
        // 兑现
        ClickDebounce.setDebouncedClickListener(binding.tvExchange) { onExchangeClick(it) }
        // Load-more reuses requestDetailList with the curPage last stored by onDetailsLoaded.
        mCoinCashDetailsAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // 请求返回流水列表数据
        viewModel.myAmountPageData.observe(this, Observer {
            onDetailsLoaded(it)
        })
        // 兑现结果
        viewModel.coinExchangeResult.observe(this, Observer {
            onExchangeResult(it)
        })
    }

    /**
     * Runs on first show and on every return to the screen, for example after withdrawing, so the
     * balance and list are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        // Must come before loadAllData because it resets curPage to 1, which makes the detail
        // request a first-page load.
        updateTabStyle(flowType)
        loadAllData()
    }

    /**
     * Called on every non-null balance update, and the withdraw listener is reattached each time
     * so it carries the latest wallet value.
     */
    private fun bindUserAmount(myAmount: MyAmountBean) {
        binding.apply {
            // Coins are shown as a truncated integer, and onExchangeClick later parses this text
            // back with toInt, so it must stay a plain integer string.
            tvGoldCoin.text = myAmount.userGoldCoin.toInt().toString()
            tvWalletValue.text = getString(R.string.make_money_dialog_gold_content_gold_unit)+ myAmount.userWalletValue
            tvExchange.isEnabled = myAmount.userGoldCoin.toInt() != 0
            // Withdraw is enabled only when the value rounds to a non-zero tenth: 0.04 formats as
            // "0.0" and stays disabled, while 0.3 gives "0.3" and enables it.
            tvWithdraw.isEnabled = String.format("%.1f",myAmount.userWalletValue.toFloat()) != "0.0"
        }
        ClickDebounce.setDebouncedClickListener(binding.tvWithdraw) {
            RouterHelper.getInstance().build("/money/withdraw")
                .withFloat("totalMoney",myAmount.userWalletValue.toFloat())
                .withFloatArray("withdrawAmountList", withdrawAmountList)
                .withFloat("withdrawAmountMax", withdrawAmountMax)
                .navigation()
        }
    }

    /**
     * 根据流水种类切换tab的样式风格
     */
    private fun updateTabStyle(flowType: Int) {
        // Every call restarts paging, and a flowType other than 1 or 2 resets the page but leaves
        // both tabs' styles untouched.
        curPage = 1
        when (flowType) {
            2 -> {
                binding.tvFlowTwo.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp18))
                }
                binding.indicatorFlowTwo.visibility = View.VISIBLE
                binding.tvFlowOne.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp14))
                }
                binding.indicatorFlowOne.visibility = View.GONE
            }
            1 -> {
                binding.tvFlowOne.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp18))
                }
                binding.indicatorFlowOne.visibility = View.VISIBLE
                binding.tvFlowTwo.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp14))
                }
                binding.indicatorFlowTwo.visibility = View.GONE
            }
        }
    }

    /**
     * 切换到第一种流水
     */
    private fun onFlowOneSelected(view: View) {
        // Tapping the tab that is already active does nothing, so the list is not reloaded.
        if (flowType == 1) {
            return
        }
        flowType = 1
        updateTabStyle(1)
        requestDetailList()
    }

    /**
     * 切换到第二种流水
     */
    private fun onFlowTwoSelected(view: View) {
        if (flowType == 2) {
            return
        }
        flowType = 2
        updateTabStyle(2)
        requestDetailList()
    }

    private fun onExchangeClick(view: BLTextView) {
        // Integer division rounds the displayed balance down to a multiple of 100: 1234 becomes 12
        // * 100 = 1200, and 99 becomes 0.
        val exchangeGoldCoin = binding.tvGoldCoin.text.toString().toInt() / 100 * 100
        // Balances below 100 coins get a hint toast instead of the dialog.
        if (exchangeGoldCoin < 100) {
            CommonUtils.showToast(R.string.make_money_no_withdraw_hint)
        } else {
            showExchangeDialog(exchangeGoldCoin)
        }
    }

    private fun createNetworkErrorView(): EmptyWidget {
        return EmptyWidget(this@MyAmountActivity).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(this@MyAmountActivity, R.color.color_df_transparent))
            setEmptyContent(
                R.drawable.img_network_null,
                getString(R.string.str_no_network)
            )
            // The refresh button reloads both the balance and the list.
            setActionButton(ResourceUtils.getString(this@MyAmountActivity, R.string.str_refresh)) {
                loadAllData()
            }
        }
    }

    private fun onLoadMore() {
        requestDetailList()
    }

    private fun onDetailsLoaded(result: PaginationDataWrapper<MyAmountPageResult>) {
        // The next request uses the page number reported by the result, so paging follows what the
        // view model returns.
        curPage = result.curPage
        when (result.loadState) {
            // Without network the list is cleared and replaced by the error view with its refresh
            // button, and a toast is also shown.
            DataLoadState.NO_NETWORK -> {
                mCoinCashDetailsAdapter.setList(null)
                mCoinCashDetailsAdapter.setEmptyView(
                    createNetworkErrorView()
                )
                ToastUtils.s(
                    this@MyAmountActivity,
                    getText(R.string.str_here_no_network_please_check).toString()
                )
            }
            else -> {
                // A first page with data replaces the list and scrolls to the top, while an empty
                // or null first page shows the empty view whatever its load state.
                if (result.isFirstPage) {
                    if (!result.data.isNullOrEmpty()) {
                        mCoinCashDetailsAdapter.setList(result.data)
                        binding.rvDetails.scrollToPosition(0)
                    } else {
                        mCoinCashDetailsAdapter.setList(null)
                        mCoinCashDetailsAdapter.setEmptyView(
                            createEmptyView()
                        )
                    }
                } else {
                    // Later pages only update the load-more footer and then append, so a null data
                    // list appends nothing.
                    when (result.loadState) {
                        DataLoadState.SUCCESS -> mCoinCashDetailsAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> mCoinCashDetailsAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> mCoinCashDetailsAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    val data = result.data ?: listOf()
                    mCoinCashDetailsAdapter.addData(data)
                }
            }
        }
    }

    /**
     * Failed exchanges are not handled here, and a success resets paging so the reload starts from
     * page 1.
     */
    private fun onExchangeResult(success: Boolean) {
        if (success) {
            ToastUtils.s(this@MyAmountActivity, "兑换成功")
            // 重新加载数据，刷新金币余额和现金，同时可以刷新流水
            curPage = 1
            loadAllData()
        }
    }

    private fun showExchangeDialog(exchangeGoldCoin: Int) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.coin_exchange_cash_dialog, scrollable = true, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        dialog.getCustomView().apply {
            // 等布局完成后再获取高度
            post {
                // Posted so the view has been measured first, and the peek height is set to twice
                // the measured content height.
                dialog.setPeekHeight(this@apply.measuredHeight * 2)
            }
            val closeIv = this.findViewById<ImageView>(R.id.ivClose)
            ClickDebounce.setDebouncedClickListener(closeIv) {
                dialog.dismiss()
            }
            // Shows the rate for 10,000 coins; with the default rate of 10 it reads the unit
            // followed by 10 as formatted by formatNoAddRp.
            this.findViewById<TextView>(R.id.coin_exchange_cash_tip_tv).text = "10,000${ResourceUtils.getString(this@MyAmountActivity, R.string.make_money_dialog_gold_content_gold)} =" +
                    "${ResourceUtils.getString(this@MyAmountActivity, R.string.make_money_dialog_gold_content_gold_unit)} ${BigDecimal(goldCoinExchangeRate.toString()).formatNoAddRp()} "
            this.findViewById<TextView>(R.id.coin_value_tv).text = exchangeGoldCoin.toString()
            val localCurrencyValueTv = this.findViewById<TextView>(R.id.cash_value_tv)
            // 泰国地区保留一位小数
            if (InputValidator.isThailandApp(this@MyAmountActivity)) {
                // Cash is coins * rate / 10000 computed as Float: 1200 * 10 / 10000 = 1.2, shown
                // as "1.2" with one decimal in the Thailand build and otherwise formatted by
                // formatNoAddRp.
                localCurrencyValueTv.text = String.format("%.1f", exchangeGoldCoin*goldCoinExchangeRate/10000)
            } else
            localCurrencyValueTv.text = BigDecimal((exchangeGoldCoin*goldCoinExchangeRate/10000).toString()).formatNoAddRp().toString()
            val submitTv = this.findViewById<TextView>(R.id.submit_tv)
            ClickDebounce.setDebouncedClickListener(submitTv) {
                // onExchangeClick opens the dialog only for at least 100 coins, so this check
                // passes for every amount that reaches here.
                if (exchangeGoldCoin > 0) {
                    // Sends the coin count and the Float cash value as text, for example "1.2".
                    // The dialog closes at once, and the outcome arrives through
                    // coinExchangeResult.
                    viewModel.coinExchangeCash(exchangeGoldCoin, (exchangeGoldCoin*goldCoinExchangeRate/10000).toString())
                    dialog.dismiss()
                }
            }
        }
    }
}
