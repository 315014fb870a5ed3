/*
 * Shows one rental order's details: it asks the shared view model to load the order for its goods
 * and order ids, then observes the result and fills the layout from it in bindOrder. The order
 * status decides which helpers run: bindTrusteeship toggles the trusteeship and seller-income rows
 * by rent type, bindComplaint fills the complaint card and its screenshot grid, and bindRefund
 * fills the refund amount. The complaint card starts collapsed. A debounced tap on the load-more
 * container flips the collapsed field and passes it to setDetailsCollapsed, which shows or hides
 * the detail rows and swaps the toggle's icon and label. Each bind also stores the order id in a
 * private preferences file.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentOrderDetailBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.maning.imagebrowserlibrary.MNImageBrowser
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils
import app.login.LoginIconMapper
import order.service.OrderServiceProvider

/**
 * Screen for one rental order, opened through the route path above. It reads its two ids through
 * IntentExtras delegates and renders whatever order detail the view model publishes.
 */
@Route(path = "/user/rent_order_detail", extras = 2)
class RentOrderDetailActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityRentOrderDetailBinding>() {

    /**
     * Either id may be null; initView then passes an empty string in its place.
     */
    private val orderId: String? by IntentExtras.activityString(this, "id")
    private val goodsId: String? by IntentExtras.activityString(this, "goodsId")
    /**
     * Horizontal padding, in pixels, put on each side of every screenshot cell. It is resolved on
     * first use, and adjacent cells end up 2 × picSpacing apart.
     */
    private val picSpacing: Int by lazy { ResourceUtils.getDimenPx(this, R.dimen.dp4) }

    /**
     * Tracks the value last passed to setDetailsCollapsed from the toggle. true is the state where
     * the complaint detail rows are hidden.
     */
    private var collapsed: Boolean = true

    /**
     * Ignores the requested arguments and always asks the base class for a non-transparent bar,
     * with isLightIcons true, on the level-5 gray color.
     */
    override fun overrideStatusBar(isTransparent: Boolean, isLightIcons: Boolean, colorRes: Int) {
        super.overrideStatusBar(
            false,
            true,
            ResourceUtils.getColor(this, R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {

        // Only back is handled, by delegating to onBackPressed; left and right clicks do nothing.
        binding.titleBar.setListener(object : TitleBarListener {
            override fun onBackClick(v: View) {
                onBackPressed()
            }

            override fun onLeftClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }

        })

        // Flips the field first and then applies it, so starting from true the first tap expands
        // the complaint details and the next collapses them again.
        ClickDebounce.setDebouncedClickListener(binding.loadMoreContainer) {
            collapsed = !collapsed
            setDetailsCollapsed(collapsed)
        }

    }

    override fun initView() {
        // The observer is tied to this activity's lifecycle, and every emission rebinds the whole
        // screen through bindOrder.
        viewModel.getOrderDetail().observe(this) { bean ->
            bindOrder(bean)
        }
        // Null ids become empty strings, so the load is requested even when an id is missing.
        viewModel.loadOrderDetailData(goodsId.orEmpty(), orderId.orEmpty())
    }

    /**
     * Fills the whole order layout from one bean. Status-specific sections are decided first. The
     * shared fields below are written for every status, including rows that may be hidden. Status
     * values outside 0–3 match no branch, so the status label and trusteeship rows are left as
     * they were.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOrder(bean: OrderDetailBean) {
        binding.orderScrollView.visibility = View.VISIBLE

        // Status 0 hides the trusteeship and income rows and binds the complaint only when
        // complainContent is non-empty, otherwise just the refund amount. Status 1 hides the same
        // rows and always binds the complaint. Statuses 2 and 3 let rentType decide those rows,
        // then bind the refund or the complaint respectively.
        when (bean.orderStatus) {
            0 -> {
                binding.orderScrollView.visibility = View.VISIBLE
                binding.rentOrderStatus.text = resources.getString(R.string.processing)
                binding.layoutOrderInfo.trusteeshipTitle.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncome.visibility = View.GONE

                if (!TextUtils.isEmpty(bean.complainContent)) {
                    bindComplaint(bean)
                } else {
                    bindRefund(bean)
                }

            }
            1 -> {
                binding.rentOrderStatus.text = resources.getString(R.string.str_order__complained)
                binding.layoutOrderInfo.trusteeshipTitle.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncome.visibility = View.GONE

                bindComplaint(bean)
            }
            2 -> {
                binding.rentOrderStatus.text = resources.getString(R.string.have_finished)
                bindTrusteeship(bean.rentType)
                bindRefund(bean)
            }
            3 -> {
                binding.rentOrderStatus.text = resources.getString(R.string.str_retreat_order)
                bindTrusteeship(bean.rentType)
                bindComplaint(bean)
            }
        }

        // Null numbers fall back to 0 before formatting, so a missing settle count shows as "0".
        binding.layoutOrderInfo.trusteeshipSettleNum.text = (bean.trusteeshipCycleOrderSettleNum ?: 0).toString()
        binding.layoutOrderInfo.trusteeshipEndTime.text =
            DateTimeUtils.formatDateTime(bean.trusteeshipCycleEndTime ?: 0L, this)
        // toString() turns the formatted result into plain text, dropping any styling it carried.
        binding.layoutOrderInfo.sellerIncome.text =
            AmountSpanFormatter.format(bean.sellerIncome ?: 0.0, R.color.color_df_text, false).create().toString()

        // Concatenating with "-" yields a String, so the discount appears as plain text: a minus
        // sign followed by the formatted amount.
        binding.layoutOrderInfo.portfolioPriceMoney.text =
            "-" + AmountSpanFormatter.format(bean.portfolioPriceMoney ?: 0.0, R.color.color_df_text, false).create()
        // Coupon used
        binding.layoutOrderInfo.couponMoney.text =
            "-" + AmountSpanFormatter.format(bean.couponMoney ?: 0.0, R.color.color_df_text, false).create()

        // Renders as the localized label, a colon, a space and the id; String.format prints a null
        // orderId as the text null.
        binding.layoutOrderInfo.orderNumber.text =
                String.format("%s: %s", resources.getString(R.string.order_number), bean.orderId)

        ImageLoader.load(binding.layoutOrderInfo.gameIcon, bean.logoUrl.normalizeUrl())
        binding.layoutOrderInfo.accountTitle.text = bean.accountTitle
        binding.layoutOrderInfo.gameName.text = bean.gameName

        // The icon is chosen in two steps: the four fixed names set a bundled drawable, then any
        // non-null result from LoginIconMapper overrides it. When firstGameZoneName is null,
        // neither the icon nor the zone text is touched.
        val loginName = bean.firstGameZoneName
        if (loginName != null) {
            when (loginName) {
                "Moonton" -> binding.layoutOrderInfo.loginTypeIcon.setImageResource(R.drawable.moonton_icon)
                "Facebook" -> binding.layoutOrderInfo.loginTypeIcon.setImageResource(R.drawable.user_ic_login_type_facebook)
                "PlayGame" -> binding.layoutOrderInfo.loginTypeIcon.setImageResource(R.drawable.user_ic_login_type_playgame)
                "Garena" -> binding.layoutOrderInfo.loginTypeIcon.setImageResource(R.drawable.user_ic_login_type_garena)
            }
            LoginIconMapper.instance.getLoginIcon(loginName)?.let { binding.layoutOrderInfo.loginTypeIcon.setImageResource(it) }
            binding.layoutOrderInfo.firstGameZoneName.text = loginName
        }

        binding.layoutOrderInfo.beginTime.text = DateTimeUtils.formatDateTime(bean.beginTime, this)
        binding.layoutOrderInfo.endTime.text = DateTimeUtils.formatDateTime(bean.endTime, this)
        // For hours = 3 this shows "3(h)".
        binding.layoutOrderInfo.hours.text = String.format("%d(h)", bean.hours)

        binding.layoutOrderInfo.paidMoney.text =
            AmountSpanFormatter.format(bean.paidMoney, R.color.color_df_text, false).create()

        binding.layoutOrderInfo.depositMoney.text =
            AmountSpanFormatter.format(bean.depositMoney, R.color.color_df_text, false).create()

        // Each bind overwrites the orderId key in the private preferences file named pppoe. The
        // core-ktx edit block applies asynchronously by default.
        getSharedPreferences("pppoe", Context.MODE_PRIVATE).edit {
            putString("orderId", bean.orderId)
        }

    }

    /**
     * Only rentType 0 and 1 change visibility. 0 hides the trusteeship rows but shows seller
     * income, and 1 shows both groups. Null or any other value leaves every row as it already is.
     */
    private fun bindTrusteeship(rentType: Int?) {
        when (rentType) {
            null -> {

            }
            0 -> {
                binding.layoutOrderInfo.trusteeshipTitle.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.trusteeshipEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncome.visibility = View.VISIBLE
            }
            1 -> {
                binding.layoutOrderInfo.trusteeshipTitle.visibility = View.VISIBLE
                binding.layoutOrderInfo.trusteeshipSettleNum.visibility = View.VISIBLE
                binding.layoutOrderInfo.trusteeshipSettleLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.trusteeshipEndTime.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncome.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Writes the paid amount into the refund row. It is called directly for statuses 0 and 2 and
     * at the end of both complaint branches, so it runs for every status from 0 to 3.
     */
    private fun bindRefund(bean: OrderDetailBean) {
        binding.layoutOrderInfo.paidMoneyOnRefund.text =
            AmountSpanFormatter.format(bean.paidMoney, R.color.color_df_text, false).create()

    }

    /**
     * Fills the complaint card and makes it visible on both paths. A non-zero complainStatus is
     * handled as finished: handle time, result, refund memo, reply, reason, screenshots and
     * amounts are filled. Zero means still waiting: the handling rows are hidden, and only the
     * submission part and screenshots are filled.
     */
    @SuppressLint("SetTextI18n")
    private fun bindComplaint(bean: OrderDetailBean) {
        // Every complaint bind starts with the detail rows hidden, whatever the value of collapsed.
        setDetailsCollapsed(true)
        if (bean.complainStatus != 0) {
            binding.complaintContainer.visibility = View.VISIBLE
            binding.tvWaiToHandle.text = resources.getString(R.string.str_complaint_processing_finish)
            binding.tvHandleTime.text = DateTimeUtils.formatDateTime(bean.dealTime, this)

            binding.handleResult.text = bean.complainResultMemo

            // The order service is looked up at call time. When it is absent, the safe call sets
            // the text to null, which leaves the row empty.
            binding.returnMoney.text =
                OrderServiceProvider.getOrderService()?.formatHtmlText(bean.complainRefundMemo, this)



            binding.serviceReply.text = bean.dealContent
            binding.reason.text = bean.dealMemo

            bindComplaintPics(bean)

            // The refund-rent and complaint-deposit amounts are only written for handled
            // complaints.
            binding.layoutOrderInfo.refundRentMoney.text =
                AmountSpanFormatter.format(bean.refundRentMoney, R.color.color_df_text, false).create()

            binding.layoutOrderInfo.depositMoneyComplaint.text =
                AmountSpanFormatter.format(bean.depositMoney, R.color.color_df_text, false).create()

            bindRefund(bean)
        } else {
            binding.complaintContainer.visibility = View.VISIBLE
            binding.tvWaiToHandle.text = resources.getString(R.string.wait_customer_service_handle)
            binding.tvHandleTime.visibility = View.GONE
            binding.tvDjs.visibility = View.GONE
            binding.handleResult.visibility = View.GONE
            binding.tvHandleResult.visibility = View.GONE

            binding.returnMoney.visibility = View.GONE
            binding.tvReturnMoney.visibility = View.GONE
            binding.serviceReply.visibility = View.GONE
            binding.tvServiceReply.visibility = View.GONE
            binding.reason.visibility = View.GONE

            bindComplaintPics(bean)

            bindRefund(bean)
        }


    }

    /**
     * Writes the renter's submission time, reason and memo, then builds the screenshot grid. A
     * null reason or memo leaves the previous text in place.
     */
    @SuppressLint("SetTextI18n")
    private fun bindComplaintPics(bean: OrderDetailBean) {
        binding.tvRenterSubmitTime.text = DateTimeUtils.formatDateTime(bean.complainCreateTime, this)
        bean.complainContent?.let {
            binding.complaintReason.text = it
        }
        bean.complainMemo?.let {
            binding.content.text = it
        }

        // A null or empty url string skips the grid block entirely. For "a.jpg|b.jpg" the split
        // gives two items, laid out in a 5-column grid.
        bean.complainImgUrl?.let { str ->
            if (str.isNotEmpty()) {
                // image urls are joined with "|"
                val list: List<String> = str.split("|").toMutableList()
                binding.complaintScreenshotRV.layoutManager = GridLayoutManager(this, 5)
                // Each cell gets picSpacing on its left and right; top and bottom offsets stay 0.
                binding.complaintScreenshotRV.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        outRect.left = picSpacing
                        outRect.right = picSpacing
                    }
                })
                val adapter = ReasonPicAdapter()
                binding.complaintScreenshotRV.adapter = adapter
                adapter.addData(list)
                // Clicks arrive here only for ivPics, which the adapter registers as a child click
                // view. The browser gets a copy of the current url list and opens at the tapped
                // position.
                adapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.ivPics) {
                        val urls = ArrayList(adapter.data)
                        MNImageBrowser.with(this).setImageEngine(GlideImageLoader())
                            .setImageList(urls).setCurrentPosition(position).setFullScreenMode(true).setIndicatorHide(true)
                            .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                            .show(view)
                    }
                }
            }
        }
    }

    /**
     * Inner adapter that shows each url string as one screenshot cell.
     */
    inner class ReasonPicAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_rent_order_complaint_pics) {
        init {
            addChildClickViewIds(R.id.ivPics)
        }

        /**
         * Glide shows the empty-screenshot placeholder while loading, then applies center crop
         * before rounding the corners by 4dp converted to pixels, so the rounding falls on the
         * cropped image.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context)
                .load(item).placeholder(R.drawable.complaint_screenshot_empty)
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ResourceUtils.dpToPx(context, 4f))
                            )
                        )
                ).into(holder.getView<ImageView>(R.id.ivPics))
        }

    }

    /**
     * true hides the reason, memo and screenshot rows, limits the handling reason to two lines
     * with a trailing ellipsis, rotates the arrow to 180° and shows the down icon with the more
     * label. false reverses these with rotation 0, up to 30 lines and the collapse label. The end
     * ellipsize set here stays in effect when expanded, and the load-more container is only ever
     * made visible here.
     */
    private fun setDetailsCollapsed(collapse: Boolean) {
        if (collapse) {
            binding.complaintExpand.animate().rotation(180f).start()
            binding.tvComplaintReason.visibility = View.GONE
            binding.complaintReason.visibility = View.GONE
            binding.line2.visibility = View.GONE
            binding.tvContent.visibility = View.GONE

            binding.content.visibility = View.GONE
            binding.tvComplaintScreenShot.visibility = View.GONE

            binding.complaintScreenshotRV.visibility = View.GONE

            binding.reason.maxLines = 2
            binding.reason.ellipsize = TextUtils.TruncateAt.END

            binding.loadMoreContainer.visibility = View.VISIBLE
            val drawable: Drawable? = ResourcesCompat.getDrawable(
                resources,
                R.drawable.order_ic_load_more_down,
                null
            )
            binding.tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            binding.tvLoadMore.text = ResourceUtils.getString(this, R.string.str_more_offers)
        } else {
            binding.complaintExpand.animate().rotation(0f).start()
            binding.tvComplaintReason.visibility = View.VISIBLE
            binding.complaintReason.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
            binding.tvContent.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE
            binding.tvComplaintScreenShot.visibility = View.VISIBLE
            binding.complaintScreenshotRV.visibility = View.VISIBLE
            binding.reason.maxLines = 30

            val drawableUp: Drawable? = ResourcesCompat.getDrawable(
                resources,
                R.drawable.order_ic_load_more_up,
                null
            )
            binding.tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableUp,
                null,
                null,
                null
            )
            binding.tvLoadMore.text = ResourceUtils.getString(this, R.string.collapse)
        }
    }

    /**
     * Inflates the layout binding that the rest of the activity uses as binding.
     */
    override fun getViewBinding() = UserActivityRentOrderDetailBinding.inflate(layoutInflater)
}
