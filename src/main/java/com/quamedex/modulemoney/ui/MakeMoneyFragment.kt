/*
 * Drives the earn-money tab: it reloads the home configuration when bus events arrive, renders
 * wallet, new-user, invite and task sections from it, and runs the rewarded-video flow. Each
 * config emission is stored in configVo before the bind methods run, because ad checks and
 * isNewPerson read that field. The video flow is a loop: checkLookVideoNum asks the view model,
 * lookVideoCheckResult picks the coin amount and plays the ad, a result of 5 reports the reward,
 * and lookVideoResult opens the award dialog. That dialog can start the loop again. Login state
 * comes from the cached token, so several buttons route logged-out users to the login service
 * instead.
 */
package com.quamedex.modulemoney.ui

import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.money.MakeMoneyHomeConfigVo
import com.quamedex.entity.money.format
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.extension.orZero
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.modulemoney.R
import com.quamedex.modulemoney.adapter.MakeMoneyNewPersonAdapter
import com.quamedex.modulemoney.adapter.TaskItemAdapter
import com.quamedex.modulemoney.bean.TaskItemModel
import com.quamedex.modulemoney.databinding.FragmentMakeMoneyBinding
import com.quamedex.modulemoney.vm.MakeMoneyViewModel
import router.RouterHelper
import draratia.getResString
import draratia.setDebouncedClickListener
import network.UrlConfig
import loginservice.LoginServiceLocator
import adservice.KitServiceLocator
import java.math.BigDecimal

@Route(path = "/money/money_tab")
class MakeMoneyFragment : QuameDexAppFragment<MakeMoneyViewModel, FragmentMakeMoneyBinding>() {
    /**
     * True only after the home-switch event and false after a withdraw or login refresh, so ads
     * are requested only when the user arrives via the home tab switch.
     */
    private var isHomeSwitched = false
    /**
     * Set by the ads service callbacks; every watch-video entry point shows a loading toast
     * instead of proceeding while this is false.
     */
    private var isAdReady = false
    /**
     * Latest config from the view model; read by checkAdsOnSwitch and isNewPerson, which get no vo
     * argument.
     */
    private var configVo: MakeMoneyHomeConfigVo? = null
    /**
     * Coins credited for the video about to play or just played; shown in the award dialog and
     * added to the wallet animation.
     */
    private var currentGoldCoin = 0
    /**
     * Coins promised for the next video; drawn after a reward and reused when the third value of
     * the check result is true.
     */
    private var randomGoldCoin = 0
    private val tag = "MakeMoneyFragment"


    /**
     * Wires three bus events to config reloads and maps each LiveData result to a dialog or a
     * rebind.
     */
    override fun observeViewModel() {
        LogUtil.debug(tag, "MakeMoneyFragment")
        with(EventBusHelper) {
            // The home switch reloads only when the payload is true, using the current token state
            // rather than the payload as the login flag.
            observe("home_Switch_Make_Money", Boolean::class.java, this@MakeMoneyFragment) { isShow ->
                isHomeSwitched = true
                Log.d(tag, "HOME_SWITCH_MAKE_MONEY: ")
                if (isShow) {
                    viewModel.loadMakeMoneyConfig(isLoggedIn())
                }
            }
            // Unlike the home switch, these two events pass the bus payload itself to
            // loadMakeMoneyConfig and clear isHomeSwitched, so the reload that follows requests no
            // ads.
            observe(
                "withdraw_success",
                Boolean::class.java,
                this@MakeMoneyFragment
            ) { isShow ->
                isHomeSwitched = false
                viewModel.loadMakeMoneyConfig(isShow)
            }
            observe(
                "login_or_exit_refresh_event",
                Boolean::class.java,
                this@MakeMoneyFragment
            ) { isShow ->
                isHomeSwitched = false
                viewModel.loadMakeMoneyConfig(isShow)
            }

        }
        // Null emissions are skipped so a reset value does not reopen the award dialog.
        viewModel.lookVideoResult.observe(this) {
            if (it == null) return@observe
            showVideoAwardDialog(currentGoldCoin, randomGoldCoin, it)
        }
        viewModel.dailyChangeValue.observe(this) {
            if (it == null) return@observe
            showLoginEarningsDialog(it.first, true, it.second)
        }
        // Order matters: configVo must be stored before checkAdsOnSwitch, whose callback reads it
        // with a non-null assertion.
        viewModel.makeMoneyConfig.observe(this) {
            LogUtil.debug(tag, "configVo===" + it)
            configVo = it
            checkAdsOnSwitch()
            bindUserBalance(it)
            bindNewPersonAmounts(it)
            bindInviteProgress(it)
            bindTaskList(it)
            bindClickListeners(it)
        }
        // Proceeds only when the first value is true; the second value is the config whose ad task
        // range sets the reward.
        viewModel.lookVideoCheckResult.observe(this) {
            if (it.first) {
                if (!it.third) {
                    // Draws uniformly from the inclusive range startGoldCoin..endGoldCoin,
                    // truncating decimals; with 10 and 50 any of 10 to 50 can come out, and if
                    // both are null the range is 0..0, giving 0.
                    currentGoldCoin =
                        ((it.second?.activityForWalletConfig?.adTask?.startGoldCoin ?: BigDecimal.ZERO).toInt() .. (it.second?.activityForWalletConfig?.adTask?.endGoldCoin ?: BigDecimal.ZERO).toInt()).random()
                    showRewardedVideo(it.second)
                } else {
                    // Reuses the amount the award dialog already promised, so the user gets the
                    // number they were shown.
                    currentGoldCoin = randomGoldCoin
                    showRewardedVideo(it.second)
                }
            }
        }
    }

    /**
     * Called on every config emission so the listeners capture the latest vo; the coin views open
     * the amount page with flow type 1 and the wallet views with flow type 2.
     */
    private fun bindClickListeners(vo: MakeMoneyHomeConfigVo?) {
        binding.layoutWallet.textGoldCoinLabel.setDebouncedClickListener {
            openAmountPage(vo, 1)
        }
        binding.layoutWallet.textGoldCoin.setDebouncedClickListener {
            openAmountPage(vo, 1)
        }
        binding.layoutWallet.textWalletLabel.setDebouncedClickListener {
            openAmountPage(vo, 2)
        }
        binding.layoutWallet.textWalletValue.setDebouncedClickListener {
            openAmountPage(vo, 2)
        }
        // Both withdraw buttons share the same rule: withdraw page when a token exists, login
        // prompt otherwise.
        binding.textWithdraw.setDebouncedClickListener {
            if (isLoggedIn()) {
                openWithdrawPage(vo)
            } else {
                LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
            }
        }
        binding.layoutWallet.textWalletWithdraw.setDebouncedClickListener {
            if (isLoggedIn()) {
                openWithdrawPage(vo)
            } else {
                LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
            }
        }
        binding.layoutInviteProgress.root.setDebouncedClickListener {
            openRulesPage()
        }
    }

    /**
     * A logged-in user (non-zero userId) whose withdrawFlag is non-zero sees the invite progress;
     * otherwise the new-user withdraw banner may show. A null withdrawFlag counts as not new here,
     * whereas isNewPerson treats it as zero.
     */
    private fun bindInviteProgress(vo: MakeMoneyHomeConfigVo?) {
        val isLogin = vo?.userId.orZero() != 0
        val isNew = vo?.withdrawFlag == 0
        val list = vo?.activityForWalletConfig?.userAmountList?.toMutableList() ?: arrayListOf()
        // The first entry of userAmountList supplies the amount in the new-user banner; an empty
        // list yields zero.
        val firstWithdrawMinimumAmount = if (list.isNotEmpty()) {
            list[0].amount ?: BigDecimal.ZERO
        } else {
            BigDecimal.ZERO
        }
        if (isLogin && !isNew) {
            binding.layoutNewPersonWithdraw.setVisibility(View.GONE)
            binding.layoutInviteProgress.root.setVisibility(View.VISIBLE)
            binding.layoutInviteProgress.textInviteCanGet.setText(
                Html.fromHtml(
                    String.format(
                        mContext.getString(R.string.make_money_invite_friend_can_get),
                        (vo?.activityForWalletConfig?.inviteTaskAmountTotal)?.let {
                            it.format(
                                true,
                                mContext.getString(R.string.make_money_dialog_gold_content_gold_unit)
                            )
                        }
                            .toString()
                    )
                )
            )
            // A null personCount is treated as zero invited friends.
            val personNum = vo?.personCount ?: 0
            val inviteInfoList =
                vo?.activityForWalletConfig?.inviteTask?.inviteTaskItemList
                    ?: arrayListOf()
            // Empty lists fall back to size 1 so getOrNull(0) returns null and max becomes 0,
            // leaving a bar of maximum 0.
            val size = (inviteInfoList.size).takeIf { it > 0 } ?: 1
            // The bar's maximum is the person count of the last level, even when the list has more
            // than five entries and only the first five are drawn.
            val max = vo?.activityForWalletConfig?.inviteTask?.inviteTaskItemList?.getOrNull(size - 1)?.invitePersonCount ?: 0
            // Scaled by 100 so the quarter steps below stay whole numbers; with max 20 the bar
            // runs 0..2000.
            binding.layoutInviteProgress.progressInvite.setMax(max * 100)
            // The level row has five fixed slots, so it is shown only when at least five levels
            // exist.
            if (inviteInfoList.size >= 5) {
                binding.layoutInviteProgress.layoutLevels.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.textLevel1Amount.setText(
                    "+${
                        inviteInfoList[0].inviteAmount.format(mContext.getString(R.string.make_money_dialog_gold_content_gold_unit))
                    }"
                )
                binding.layoutInviteProgress.textLevel2Amount.setText(
                    "+${
                        inviteInfoList[1].inviteAmount.format(mContext.getString(R.string.make_money_dialog_gold_content_gold_unit))
                    }"
                )
                binding.layoutInviteProgress.textLevel3Amount.setText(
                    "+${
                        inviteInfoList[2].inviteAmount.format(mContext.getString(R.string.make_money_dialog_gold_content_gold_unit))
                    }"
                )
                binding.layoutInviteProgress.textLevel4Amount.setText(
                    "+${
                        inviteInfoList[3].inviteAmount.format(mContext.getString(R.string.make_money_dialog_gold_content_gold_unit))
                    }"
                )
                binding.layoutInviteProgress.textLevel5Amount.setText(
                    "+${
                        inviteInfoList[4].inviteAmount.format(mContext.getString(R.string.make_money_dialog_gold_content_gold_unit))
                    }"
                )
                binding.layoutInviteProgress.textLevel1Friends.setText(
                    String.format(
                        mContext.getString(R.string.make_money_friend_num),
                        (inviteInfoList[0].invitePersonCount)
                    )
                )
                binding.layoutInviteProgress.textLevel2Friends.setText(
                    String.format(
                        mContext.getString(R.string.make_money_friend_num),
                        (inviteInfoList[1].invitePersonCount)
                    )
                )
                binding.layoutInviteProgress.textLevel3Friends.setText(
                    String.format(
                        mContext.getString(R.string.make_money_friend_num),
                        (inviteInfoList[2].invitePersonCount)
                    )
                )
                binding.layoutInviteProgress.textLevel4Friends.setText(
                    String.format(
                        mContext.getString(R.string.make_money_friend_num),
                        (inviteInfoList[3].invitePersonCount)
                    )
                )
                binding.layoutInviteProgress.textLevel5Friends.setText(
                    String.format(
                        mContext.getString(R.string.make_money_friend_num),
                        (inviteInfoList[4].invitePersonCount)
                    )
                )
            } else {
                binding.layoutInviteProgress.layoutLevels.setVisibility(View.GONE)
            }
            // Fill the progress bar up to the invite level the person count falls into
            if (inviteInfoList.size < 5) {
                binding.layoutInviteProgress.progressInvite.setProgress(0)
            } else if (personNum in inviteInfoList[0].invitePersonCount until inviteInfoList[1].invitePersonCount) {
                binding.layoutInviteProgress.progressInvite.setProgress(max * 100 * 0 / 4)
                binding.layoutInviteProgress.viewLevel1.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel2.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel3.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel4.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel5.setVisibility(View.INVISIBLE)
            } else if (personNum in inviteInfoList[1].invitePersonCount until inviteInfoList[2].invitePersonCount) {
                binding.layoutInviteProgress.progressInvite.setProgress(max * 100 * 1 / 4)
                binding.layoutInviteProgress.viewLevel1.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel2.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel3.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel4.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel5.setVisibility(View.INVISIBLE)
            } else if (personNum in inviteInfoList[2].invitePersonCount until inviteInfoList[3].invitePersonCount) {
                binding.layoutInviteProgress.progressInvite.setProgress(max * 100 * 2 / 4)
                binding.layoutInviteProgress.viewLevel1.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel2.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel3.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel4.setVisibility(View.INVISIBLE)
                binding.layoutInviteProgress.viewLevel5.setVisibility(View.INVISIBLE)
            } else if (personNum in inviteInfoList[3].invitePersonCount until inviteInfoList[4].invitePersonCount) {
                binding.layoutInviteProgress.progressInvite.setProgress(max * 100 * 3 / 4)
                binding.layoutInviteProgress.viewLevel1.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel2.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel3.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel4.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel5.setVisibility(View.INVISIBLE)
            } else if (personNum >= inviteInfoList[4].invitePersonCount) {
                binding.layoutInviteProgress.progressInvite.setProgress(max * 100 * 4 / 4)
                binding.layoutInviteProgress.viewLevel1.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel2.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel3.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel4.setVisibility(View.VISIBLE)
                binding.layoutInviteProgress.viewLevel5.setVisibility(View.VISIBLE)
            }
        } else {
            // Runs for logged-out users and for new logged-in ones; a logged-out user whose flag
            // is non-zero gets no visibility change here.
            if (isNewPerson()) {
                binding.layoutNewPersonWithdraw.setVisibility(View.VISIBLE)
                binding.textNewPersonWithdraw.setText(
                    Html.fromHtml(
                        String.format(
                            mContext.getString(R.string.make_money_new_person_withdraw),
                            firstWithdrawMinimumAmount.format(
                                true,
                                mContext.getString(R.string.make_money_dialog_gold_content_gold_unit)
                            ).toString()
                        )
                    )
                )
                binding.layoutInviteProgress.root.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Tasks appear in the fixed order ad, rent, invite and only when their title is non-empty.
     */
    private fun bindTaskList(vo: MakeMoneyHomeConfigVo?) {
        binding.textMainTitle.setText(
            Html.fromHtml(vo?.activityForWalletConfig?.mainTitle ?: "")
        )
        binding.textMainDec.setText(
            Html.fromHtml(vo?.activityForWalletConfig?.mainDec ?: "")
        )
        val itemModels = arrayListOf<TaskItemModel>().apply {
            if ((vo?.activityForWalletConfig?.adTask?.title ?: "").isNotEmpty()) {
                add(
                    TaskItemModel(
                        R.mipmap.everydays_look_ad,
                        vo?.activityForWalletConfig?.adTask?.title ?: "",
                        vo?.activityForWalletConfig?.adTask?.dec ?: ""
                    )
                )
            }
            if ((vo?.activityForWalletConfig?.rentTask?.title ?: "").isNotEmpty()) {
                add(
                    TaskItemModel(
                        R.mipmap.everydays_play_game,
                        vo?.activityForWalletConfig?.rentTask?.title ?: "",
                        vo?.activityForWalletConfig?.rentTask?.dec ?: ""
                    )
                )
            }
            if ((vo?.activityForWalletConfig?.inviteTask?.title ?: "").isNotEmpty()) {
                add(
                    TaskItemModel(
                        R.mipmap.everydays_find_friend,
                        vo?.activityForWalletConfig?.inviteTask?.title ?: "",
                        vo?.activityForWalletConfig?.inviteTask?.dec ?: ""
                    )
                )
            }
        }
        val adapter = TaskItemAdapter(itemModels)
        binding.recyclerTaskList.setAdapter(adapter)
        // Actions are keyed by row position, which lines up with ad, rent and invite only while
        // all three titles are present.
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                // Watching a video needs a token and a loaded ad; the view model decides through
                // checkLookVideoNum whether the video may play.
                0 -> {
                    if (isLoggedIn()) {
                        if (isAdReady) {
                            if (vo != null) {
                                checkLookVideoNum(vo, false)
                            }
                        } else {
                            showToastIfNotEmpty(mContext.getResString(R.string.make_money_loading_video_ing))
                        }
                    } else {
                        LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
                    }
                }

                1 -> {
                    // Asks another tab to switch via the bus; no login is required for this row.
                    EventBusHelper.post("SWITCH_TAB_SHOW_WHICH", 0)
                }

                // The invite row opens the rules web page, but only for users with a token.
                2 -> {
                    if (isLoggedIn()) {
                        openRulesPage()
                    } else {
                        LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
                    }
                }
            }
        }
    }

    /**
     * The heading shows the number of new-user reward entries and their total, with the total
     * wrapped in a colored font tag.
     */
    private fun bindNewPersonAmounts(vo: MakeMoneyHomeConfigVo?) {
        val size = vo?.activityForWalletConfig?.userAmountList?.size
        val newPersonNum = size.orZero()
        val totalAmount = vo?.activityForWalletConfig?.userAmountTotal ?: BigDecimal.ZERO
        // Totals of 1000 or more go through formatNoAddRp; smaller ones use BigDecimal's own
        // string, so 1500 is formatted while 999.5 prints as 999.5.
        if (totalAmount.subtract(BigDecimal("1000")) >= BigDecimal.ZERO) {
            binding.textMustGet.setText(
                Html.fromHtml(
                    mContext.getResString(
                        R.string.make_money_must_get,
                        newPersonNum,
                        mContext.getResString(R.string.make_money_dialog_gold_content_gold_unit) + "  <font color='#FE3F6D'>" + totalAmount.formatNoAddRp() + "</font>",
                    )
                )
            )
        } else {
            binding.textMustGet.setText(
                Html.fromHtml(
                    mContext.getResString(
                        R.string.make_money_must_get,
                        newPersonNum,
                        mContext.getResString(R.string.make_money_dialog_gold_content_gold_unit) + "  <font color='#FE3F6D'>" + totalAmount + "</font>",
                    )
                )
            )
        }
        val dataList = vo?.activityForWalletConfig?.userAmountList?.toMutableList() ?: arrayListOf()
        val adapter = MakeMoneyNewPersonAdapter(dataList)
        binding.recyclerNewPersonAmount.setAdapter(adapter)
        binding.recyclerNewPersonAmount.setBackgroundColor(Color.WHITE)

    }

    /**
     * Logged-in state is judged from userId in the config, not from the cached token used by
     * isLoggedIn.
     */
    private fun bindUserBalance(vo: MakeMoneyHomeConfigVo?) {
        val isLogin = vo?.userId.orZero() != 0
        if (isLogin) {
            binding.layoutGuide.setVisibility(View.GONE)
            binding.textLoginGetMoney.setVisibility(View.GONE)
            binding.layoutWallet.root.setVisibility(View.VISIBLE)
            // The coin count is truncated to an integer; showRewardedVideo later parses this text
            // back as an Int.
            binding.layoutWallet.textGoldCoin.setText(vo?.userGoldCoin?.toInt().toString())
            binding.layoutWallet.textWalletValue.setText(
                mContext.getString(R.string.make_money_dialog_gold_content_gold_unit) + vo?.userWalletValue.toString()
            )
            // The explain dialog reads the exchange rate when tapped, showing 10,000 coins equal
            // to that rate truncated to an integer.
            binding.layoutWallet.imageGoldCoinExplain.setDebouncedClickListener {
                val goldCoinExplainDialog = MaterialDialog(mContext)
                goldCoinExplainDialog.customView(R.layout.dailog_gold_coin_explain, scrollable = true, noVerticalPadding = true)
                goldCoinExplainDialog.cornerRadius(null, R.dimen.dp16)
                goldCoinExplainDialog.show()
                val goldCoinExplainView = goldCoinExplainDialog.getCustomView()
                goldCoinExplainView.findViewById<TextView>(R.id.text_know).setDebouncedClickListener { goldCoinExplainDialog.dismiss() }
                val textContent: TextView = goldCoinExplainView.findViewById(R.id.text_dialog_content)
                val desc = mContext.getString(R.string.make_money_dialog_gold_content_gold)
                val coin = mContext.getString(R.string.make_money_dialog_gold_content_gold_unit)
                textContent.text = "10,000$desc = $coin ${vo?.activityForWalletConfig?.goldCoinExchange?.toInt()} "
            }
        } else {
            binding.layoutWallet.root.setVisibility(View.GONE)
            binding.layoutGuide.setVisibility(View.VISIBLE)
            binding.textLoginGetMoney.setVisibility(View.VISIBLE)
            binding.textGuidingAmount.setText("${vo?.activityForWalletConfig?.guidingAmount?.let { it.formatNoAddRp() }}")
            // Each config load while logged out pops the earnings dialog with the guiding amount
            // and the login wording.
            showLoginEarningsDialog(
                vo?.activityForWalletConfig?.guidingAmount ?: BigDecimal.ZERO, false, vo
            )
        }
    }


    /**
     * With isLogin true the button offers another video; with false it starts login.
     */
    private fun showLoginEarningsDialog(
        incomeAmount: BigDecimal, isLogin: Boolean, vo: MakeMoneyHomeConfigVo?
    ) {
        // Config and LiveData callbacks may arrive after the fragment is gone, so the dialog is
        // skipped then.
        if (!isFragmentAlive()) return
        val loginEarningsDialog = MaterialDialog(mContext)
        loginEarningsDialog.customView(R.layout.dialog_no_login_earnings, scrollable = true, noVerticalPadding = true)
        loginEarningsDialog.cornerRadius(null, R.dimen.dp16)
        loginEarningsDialog.view.setBackgroundColor(Color.TRANSPARENT)
        loginEarningsDialog.show()
        val loginEarningsDialogView = loginEarningsDialog.getCustomView()
        val loginText: TextView = loginEarningsDialogView.findViewById(R.id.text_dialog_login_get_money)
        loginEarningsDialogView.findViewById<TextView>(R.id.text_money_value).text = incomeAmount.formatNoAddRp()
        loginText.text = if (isLogin) mContext.getString(R.string.make_money_dialog_look_video_more) else mContext.getString(R.string.make_money_dialog_login_get_cash)

        // If no ad is loaded the toast shows and the early return keeps the dialog open; every
        // other path dismisses it.
        loginText.setDebouncedClickListener {
            if (isLogin) {
                if (isAdReady) {
                    if (vo != null) {
                        checkLookVideoNum(vo, false)
                    }
                } else {
                    showToastIfNotEmpty(mContext.getResString(R.string.make_money_loading_video_ing))
                    return@setDebouncedClickListener
                }
            } else {
                LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
            }
            loginEarningsDialog.dismiss()
        }
        loginEarningsDialogView.findViewById<ImageView>(R.id.image_close_dialog).setDebouncedClickListener {
            loginEarningsDialog.dismiss()
        }
    }

    /**
     * The parameters shadow the fields, so the dialog shows the values at the time the result
     * arrived.
     */
    private fun showVideoAwardDialog(currentGoldCoin: Int, randomGoldCoin: Int, vo: MakeMoneyHomeConfigVo?) {
        val videoAwardDialog = MaterialDialog(mContext)
        videoAwardDialog.customView(R.layout.dialog_look_video_award, scrollable = true, noVerticalPadding = true)
        videoAwardDialog.cornerRadius(null, R.dimen.dp16)
        videoAwardDialog.view.setBackgroundColor(Color.TRANSPARENT)
        videoAwardDialog.show()
        val videoAwardDialogView = videoAwardDialog.getCustomView()
        val lookAgainText: TextView = videoAwardDialogView.findViewById(R.id.text_dialog_bottom_title)
        // Watching again passes true, which makes the check result reuse randomGoldCoin, the
        // number shown in this dialog.
        lookAgainText.setDebouncedClickListener {
            if (isAdReady) {
                if (vo != null) {
                    checkLookVideoNum(vo, true)
                }
            } else {
                showToastIfNotEmpty(mContext.getResString(R.string.make_money_loading_video_ing))
                return@setDebouncedClickListener
            }
            videoAwardDialog.dismiss()
        }
        videoAwardDialogView.findViewById<TextView>(R.id.text_money_value).setText("$currentGoldCoin ")
        videoAwardDialogView.findViewById<TextView>(R.id.text_next_gold_num).setText(
            Html.fromHtml(
                mContext.getResString(
                    R.string.make_money_look_again_get_gold, "<font color='#FE3F6D'>$randomGoldCoin</font>"
                )
            )
        )
        videoAwardDialogView.findViewById<ImageView>(R.id.image_close_dialog).setDebouncedClickListener {
            videoAwardDialog.dismiss()
        }
    }

    /**
     * Ads are requested only after a home-tab switch; once the service reports readiness, a video
     * check runs right away.
     */
    private fun checkAdsOnSwitch() {
        if (!isHomeSwitched) return
        activity?.let { act ->
            KitServiceLocator.getService()?.apply {
                requestRewardList(act) { ready ->
                    isAdReady = ready == true
                    checkLookVideoNum(configVo!!, false)
                    Log.d(tag, "loadAds:${isAdReady}")
                }
            }
        }
    }

    /**
     * A loading dialog covers the ad request and is dismissed when the service reports any result.
     */
    private fun showRewardedVideo(vo: MakeMoneyHomeConfigVo?) {
        viewModel.defUI.showDialog.call()
        activity?.let { act ->
            KitServiceLocator.getService()?.apply {
                showRewardList(act) { result ->
                    viewModel.defUI.dismissDialog.call()
                    // Results that arrive after logout are dropped once the loading dialog is
                    // closed.
                    if (!isLoggedIn()) return@showRewardList
                    LogUtil.debug(tag, "showRewardedVideo: result==" + result)
                    // result is a status code reported by the ads service
                    if (result == 32) {
                        // Results 32 and 48 only toggle isAdReady, which gates the next watch
                        // attempt.
                        isAdReady = false
                    }
                    if (result == 48) {
                        isAdReady = true
                    }
                    if (result == 5) {
                        // On result 5 the next promised amount is drawn before the reward is
                        // reported, so the award dialog shown from lookVideoResult can already
                        // display it.
                        randomGoldCoin = ((vo?.activityForWalletConfig?.adTask?.startGoldCoin ?: BigDecimal.ZERO).toInt() .. (vo?.activityForWalletConfig?.adTask?.endGoldCoin ?: BigDecimal.ZERO).toInt()).random()
                        viewModel.lookVideoGetGold(currentGoldCoin, vo)
                    }
                    if (result == 2 && isNewPerson()) {
                        // For new users the shown coin count is bumped locally; this depends on
                        // the text holding a plain integer as set in bindUserBalance.
                        val total = binding.layoutWallet.textGoldCoin.getText().toString().toInt()
                        binding.layoutWallet.textGoldCoin.showNumberWithAnimation((total + currentGoldCoin).toString())
                    }
                }
            }
        }
    }

    /**
     * Inflates with the fragment's own inflater and no parent container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMakeMoneyBinding {
        return FragmentMakeMoneyBinding.inflate(layoutInflater)
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        Log.d(tag, "onVisibleExceptFirst: ")
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        Log.d(tag, "onVisibleFirst: ")
    }

    override fun initView() {
        super.initView()
        // The logged-out banner button always goes straight to login.
        binding.textLoginGetMoney.setDebouncedClickListener {
            LoginServiceLocator.getService()?.showLoginOrSignup(JJEventAnalytics.EventCategory.EC_HOMEPGGE_LOOKVIDEO, "挣钱首页-登陆/注册")
        }
    }

    /**
     * Thin wrapper so dialogs and task rows share one entry into the view model check.
     */
    private fun checkLookVideoNum(vo: MakeMoneyHomeConfigVo, isDialogNext: Boolean) {
        viewModel.checkLookVideoNum(vo, isDialogNext)
    }

    /**
     * Logged in means the cached user_token string is non-empty.
     */
    fun isLoggedIn() = getUserCache().string("user_token", "").length > 0

    /**
     * 新人：还没有提现过（withdrawFlag 为 0，未登录时也是）
     */
    private fun isNewPerson() = configVo?.withdrawFlag.orZero() == 0

    /**
     * The rules page locale follows the app variant: Indonesia maps to id_ID, Vietnam to vi_VN,
     * and anything else to th_TH, so the initial assignment is always replaced.
     */
    private fun openRulesPage() {
        var webUrl = UrlConfig.getRuleUrl("th_TH")
        webUrl = when {
            InputValidator.isIndonesiaApp(mContext) -> {
                UrlConfig.getRuleUrl("id_ID")
            }

            InputValidator.isVietnamApp(mContext) -> {
                UrlConfig.getRuleUrl("vi_VN")
            }

            else -> UrlConfig.getRuleUrl("th_TH")
        }
        // Opens the rules URL in the shared web route without a title bar.
        RouterHelper.getInstance().build("/web/system_web").withBoolean("hasTitleBar", false).withInt("statusStyleValue", 1).withBoolean("isBlack", false).withString("url", webUrl).navigation()

    }

    /**
     * Missing config values are passed as 0f and a missing withdraw list as a null array.
     */
    private fun openAmountPage(vo: MakeMoneyHomeConfigVo?, flowType: Int) {
        val withdrawAmountList = vo?.activityForWalletConfig?.withdrawAmountList?.toFloatArray()
        RouterHelper.getInstance().build("/money/my_amount").withInt("flowType", flowType).withFloat(
            "goldCoinExchange", vo?.activityForWalletConfig?.goldCoinExchange?.toFloat() ?: 0f
        ).withFloat(
            "totalMoney", vo?.userWalletValue?.toFloat() ?: 0f
        ).withFloatArray("withdrawAmountList", withdrawAmountList).withFloat(
            "withdrawAmountMax", vo?.activityForWalletConfig?.withdrawAmountMax ?: 0f
        ).navigation()
    }

    /**
     * Same extras as the amount page apart from flow type and exchange rate.
     */
    private fun openWithdrawPage(vo: MakeMoneyHomeConfigVo?) {
        val withdrawAmountList = vo?.activityForWalletConfig?.withdrawAmountList?.toFloatArray()
        RouterHelper.getInstance().build("/money/withdraw").withFloat(
            "totalMoney", vo?.userWalletValue?.toFloat() ?: 0f
        ).withFloatArray("withdrawAmountList", withdrawAmountList).withFloat(
            "withdrawAmountMax", vo?.activityForWalletConfig?.withdrawAmountMax ?: 0f
        ).navigation()
    }
}
