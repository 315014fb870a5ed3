/*
 * Gives typed references to the views of the activity_orderdetail layout, so callers need no id
 * lookups of their own. Callers get an instance from one of the inflate overloads, which inflate
 * the layout and hand its root to bind. They can also call bind directly on a root view that
 * already holds that layout. bind resolves every required id beneath the root in a fixed order
 * inside one labeled block, and stops at the first id that is not found, throwing a
 * NullPointerException that names it. When every lookup succeeds, it passes all views to the
 * private constructor, which stores each in a final field; the included orderDetailEnd layout is
 * wrapped in a nested binding of its own, and getRoot returns the layout's root LinearLayout.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances are fixed holders. Each field is final and assigned once, and an instance can be built
 * only through bind, so a binding either has every reference set or does not exist at all.
 */
public final class ActivityOrderdetailBinding implements ViewBinding {
    /**
     * Private, so it is reached only through getRoot. bind passes in the same object that it also
     * stores in rootLayout, so both fields name one view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomStateLayout;

    @NonNull
    public final BLTextView btnComment;

    @NonNull
    public final BLTextView btnComplaint;

    @NonNull
    public final BLTextView btnOrderStartgame;

    @NonNull
    public final BLLinearLayout complaintContainer;

    @NonNull
    public final TextView customerServiceHandling;

    @NonNull
    public final FrameLayout customerServiceRulesContainer;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast. The same
     * holds for the three line views below.
     */
    @NonNull
    public final View emptyIconSpace;

    /**
     * A ConstraintLayout Group is itself a View in the hierarchy and draws nothing. Visibility set
     * on it is applied by ConstraintLayout to the views the Group references, not only to the
     * Group.
     */
    @NonNull
    public final Group groupComplaintProcessing;

    @NonNull
    public final TextView handleFinishComplaintReason;

    @NonNull
    public final TextView handleFinishComplaintReasonResult;

    @NonNull
    public final TextView handleFinishCustomerServiceReply;

    @NonNull
    public final TextView handleFinishCustomerServiceReplyResult;

    @NonNull
    public final ImageView ivComplaintCskhIcon;

    @NonNull
    public final ImageView ivComplaintExpand;

    @NonNull
    public final ImageView ivComplaintProcessingIcon;

    @NonNull
    public final ImageView ivComplaintRecordIcon;

    @NonNull
    public final ShapeableImageView ivHomeList;

    @NonNull
    public final ImageView ivJindu;

    /**
     * A Lottie view rather than a plain ImageView, so it can play animation data. This class only
     * stores the reference and starts no playback.
     */
    @NonNull
    public final LottieAnimationView ivResourceCopyingAnimation;

    @NonNull
    public final View lineComplaintCskh;

    @NonNull
    public final View lineComplaintProcessing;

    @NonNull
    public final View lineComplaintRecord;

    /**
     * Typed as a CardView even though its name starts with ll. Code that casts it or expects
     * LinearLayout behaviour must go by this declared type.
     */
    @NonNull
    public final CardView llBottomAction;

    @NonNull
    public final LinearLayout llCollapseComplaintRecord;

    @NonNull
    public final BLConstraintLayout llComplaint;

    @NonNull
    public final LinearLayout llComplaintNumberRoot;

    @NonNull
    public final LinearLayout llComplaintProcessingResult;

    /**
     * Likewise a ConstraintLayout and not a LinearLayout, despite the ll prefix in its name.
     */
    @NonNull
    public final ConstraintLayout llGoodsInfo;

    @NonNull
    public final LinearLayout llOrderNumber;

    @NonNull
    public final LinearLayout llOrderPwd;

    @NonNull
    public final LinearLayout llOrderStatus;

    @NonNull
    public final BLLinearLayout llOrderTime;

    @NonNull
    public final LinearLayout llOrderzh;

    @NonNull
    public final BLLinearLayout llZh;

    @NonNull
    public final RelativeLayout loadMoreContainer;

    /**
     * Unlike the other fields, this is a binding and not a View. It wraps the included layout
     * found under the orderDetailEnd id and exposes that layout's own views through its own
     * fields.
     */
    @NonNull
    public final LayoutEndGameDownloadInfoBinding orderDetailEnd;

    @NonNull
    public final JudgeNestedScrollView orderScrollView;

    @NonNull
    public final TextView orderdetailOrdersave;

    @NonNull
    public final TextView orderdetailPayamount;

    @NonNull
    public final RelativeLayout rlOrderCouponLayout;

    @NonNull
    public final RelativeLayout rlOrderPledge;

    @NonNull
    public final RelativeLayout rlOrderRental;

    @NonNull
    public final RelativeLayout rlOrderRentalDiscount;

    @NonNull
    public final RelativeLayout rlOrderRentalHour;

    @NonNull
    public final RelativeLayout rlRentInfo;

    @NonNull
    public final RelativeLayout rlTotalPrice;

    /**
     * The same object that getRoot returns, so the two can be used interchangeably. Changes made
     * through one are seen through the other.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Only the RecyclerView reference is kept here. No adapter is set on it anywhere in this
     * class.
     */
    @NonNull
    public final RecyclerView rvShots;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout topBarLayout;

    @NonNull
    public final TextView tvCollapseCskhDealingRules;

    @NonNull
    public final TextView tvComplaintContent;

    @NonNull
    public final TextView tvComplaintProcessingDate;

    @NonNull
    public final TextView tvComplaintProcessingRefund;

    @NonNull
    public final TextView tvComplaintProcessingResults;

    @NonNull
    public final TextView tvComplaintProcessingTitle;

    @NonNull
    public final TextView tvComplaintReason;

    @NonNull
    public final TextView tvComplaintRecordDate;

    @NonNull
    public final TextView tvComplaintRecordTitle;

    @NonNull
    public final TextView tvComplaintShots;

    @NonNull
    public final BLTextView tvCopyPwd;

    @NonNull
    public final BLTextView tvCopyZh;

    @NonNull
    public final TextView tvDjs;

    @NonNull
    public final TextView tvEdData;

    @NonNull
    public final TextView tvEdTime;

    /**
     * This field, tvOrderCouponDiscount and tvTip are typed to the RobotoRegularFontTextView
     * subclass. Their lookups in bind therefore fail with a ClassCastException if the layout
     * declares a different class for those ids.
     */
    @NonNull
    public final RobotoRegularFontTextView tvLoadMore;

    @NonNull
    public final TextView tvLookRentProcess;

    @NonNull
    public final TextView tvOrderComplaintId;

    @NonNull
    public final RobotoRegularFontTextView tvOrderCouponDiscount;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderPwd;

    @NonNull
    public final TextView tvOrderRental;

    @NonNull
    public final TextView tvOrderRentalDiscount;

    @NonNull
    public final TextView tvOrderRentalHour;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvOrderZh;

    @NonNull
    public final TextView tvRentIntroduce;

    @NonNull
    public final TextView tvRentWay;

    @NonNull
    public final TextView tvSc;

    @NonNull
    public final TextView tvStDate;

    @NonNull
    public final TextView tvStTime;

    @NonNull
    public final RobotoRegularFontTextView tvTip;

    @NonNull
    public final TextView tvZhType;

    /**
     * Private and called only from bind, after every null check there has passed. Many parameters
     * share the TextView type, so the argument list in bind must follow this parameter order
     * exactly. Swapping two of them would still compile but would store each view in the other's
     * field.
     */
    private ActivityOrderdetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomStateLayout, @NonNull BLTextView btnComment,
            @NonNull BLTextView btnComplaint, @NonNull BLTextView btnOrderStartgame,
            @NonNull BLLinearLayout complaintContainer, @NonNull TextView customerServiceHandling,
            @NonNull FrameLayout customerServiceRulesContainer, @NonNull View emptyIconSpace,
            @NonNull Group groupComplaintProcessing,
            @NonNull TextView handleFinishComplaintReason,
            @NonNull TextView handleFinishComplaintReasonResult,
            @NonNull TextView handleFinishCustomerServiceReply,
            @NonNull TextView handleFinishCustomerServiceReplyResult,
            @NonNull ImageView ivComplaintCskhIcon, @NonNull ImageView ivComplaintExpand,
            @NonNull ImageView ivComplaintProcessingIcon,
            @NonNull ImageView ivComplaintRecordIcon, @NonNull ShapeableImageView ivHomeList,
            @NonNull ImageView ivJindu, @NonNull LottieAnimationView ivResourceCopyingAnimation,
            @NonNull View lineComplaintCskh, @NonNull View lineComplaintProcessing,
            @NonNull View lineComplaintRecord, @NonNull CardView llBottomAction,
            @NonNull LinearLayout llCollapseComplaintRecord,
            @NonNull BLConstraintLayout llComplaint, @NonNull LinearLayout llComplaintNumberRoot,
            @NonNull LinearLayout llComplaintProcessingResult,
            @NonNull ConstraintLayout llGoodsInfo, @NonNull LinearLayout llOrderNumber,
            @NonNull LinearLayout llOrderPwd, @NonNull LinearLayout llOrderStatus,
            @NonNull BLLinearLayout llOrderTime, @NonNull LinearLayout llOrderzh,
            @NonNull BLLinearLayout llZh, @NonNull RelativeLayout loadMoreContainer,
            @NonNull LayoutEndGameDownloadInfoBinding orderDetailEnd,
            @NonNull JudgeNestedScrollView orderScrollView, @NonNull TextView orderdetailOrdersave,
            @NonNull TextView orderdetailPayamount,
            @NonNull RelativeLayout rlOrderCouponLayout, @NonNull RelativeLayout rlOrderPledge,
            @NonNull RelativeLayout rlOrderRental, @NonNull RelativeLayout rlOrderRentalDiscount,
            @NonNull RelativeLayout rlOrderRentalHour, @NonNull RelativeLayout rlRentInfo,
            @NonNull RelativeLayout rlTotalPrice, @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView rvShots,
            @NonNull TitleBar titleBar, @NonNull LinearLayout topBarLayout,
            @NonNull TextView tvCollapseCskhDealingRules, @NonNull TextView tvComplaintContent,
            @NonNull TextView tvComplaintProcessingDate,
            @NonNull TextView tvComplaintProcessingRefund,
            @NonNull TextView tvComplaintProcessingResults,
            @NonNull TextView tvComplaintProcessingTitle, @NonNull TextView tvComplaintReason,
            @NonNull TextView tvComplaintRecordDate, @NonNull TextView tvComplaintRecordTitle,
            @NonNull TextView tvComplaintShots, @NonNull BLTextView tvCopyPwd,
            @NonNull BLTextView tvCopyZh, @NonNull TextView tvDjs, @NonNull TextView tvEdData,
            @NonNull TextView tvEdTime, @NonNull RobotoRegularFontTextView tvLoadMore,
            @NonNull TextView tvLookRentProcess, @NonNull TextView tvOrderComplaintId,
            @NonNull RobotoRegularFontTextView tvOrderCouponDiscount,
            @NonNull TextView tvOrderId, @NonNull TextView tvOrderPwd,
            @NonNull TextView tvOrderRental, @NonNull TextView tvOrderRentalDiscount,
            @NonNull TextView tvOrderRentalHour, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvOrderZh, @NonNull TextView tvRentIntroduce,
            @NonNull TextView tvRentWay, @NonNull TextView tvSc, @NonNull TextView tvStDate,
            @NonNull TextView tvStTime, @NonNull RobotoRegularFontTextView tvTip,
            @NonNull TextView tvZhType) {
        // Each assignment stores the caller's reference unchanged. The views stay owned by the
        // hierarchy under rootView, and holding the binding keeps that whole hierarchy reachable.
        this.rootView = rootView;
        this.bottomStateLayout = bottomStateLayout;
        this.btnComment = btnComment;
        this.btnComplaint = btnComplaint;
        this.btnOrderStartgame = btnOrderStartgame;
        this.complaintContainer = complaintContainer;
        this.customerServiceHandling = customerServiceHandling;
        this.customerServiceRulesContainer = customerServiceRulesContainer;
        this.emptyIconSpace = emptyIconSpace;
        this.groupComplaintProcessing = groupComplaintProcessing;
        this.handleFinishComplaintReason = handleFinishComplaintReason;
        this.handleFinishComplaintReasonResult = handleFinishComplaintReasonResult;
        this.handleFinishCustomerServiceReply = handleFinishCustomerServiceReply;
        this.handleFinishCustomerServiceReplyResult = handleFinishCustomerServiceReplyResult;
        this.ivComplaintCskhIcon = ivComplaintCskhIcon;
        this.ivComplaintExpand = ivComplaintExpand;
        this.ivComplaintProcessingIcon = ivComplaintProcessingIcon;
        this.ivComplaintRecordIcon = ivComplaintRecordIcon;
        this.ivHomeList = ivHomeList;
        this.ivJindu = ivJindu;
        this.ivResourceCopyingAnimation = ivResourceCopyingAnimation;
        this.lineComplaintCskh = lineComplaintCskh;
        this.lineComplaintProcessing = lineComplaintProcessing;
        this.lineComplaintRecord = lineComplaintRecord;
        this.llBottomAction = llBottomAction;
        this.llCollapseComplaintRecord = llCollapseComplaintRecord;
        this.llComplaint = llComplaint;
        this.llComplaintNumberRoot = llComplaintNumberRoot;
        this.llComplaintProcessingResult = llComplaintProcessingResult;
        this.llGoodsInfo = llGoodsInfo;
        this.llOrderNumber = llOrderNumber;
        this.llOrderPwd = llOrderPwd;
        this.llOrderStatus = llOrderStatus;
        this.llOrderTime = llOrderTime;
        this.llOrderzh = llOrderzh;
        this.llZh = llZh;
        this.loadMoreContainer = loadMoreContainer;
        // The nested binding is stored as received. Its views live inside the included layout
        // beneath this root, not as separate top-level children.
        this.orderDetailEnd = orderDetailEnd;
        this.orderScrollView = orderScrollView;
        this.orderdetailOrdersave = orderdetailOrdersave;
        this.orderdetailPayamount = orderdetailPayamount;
        this.rlOrderCouponLayout = rlOrderCouponLayout;
        this.rlOrderPledge = rlOrderPledge;
        this.rlOrderRental = rlOrderRental;
        this.rlOrderRentalDiscount = rlOrderRentalDiscount;
        this.rlOrderRentalHour = rlOrderRentalHour;
        this.rlRentInfo = rlRentInfo;
        this.rlTotalPrice = rlTotalPrice;
        this.rootLayout = rootLayout;
        this.rvShots = rvShots;
        this.titleBar = titleBar;
        this.topBarLayout = topBarLayout;
        this.tvCollapseCskhDealingRules = tvCollapseCskhDealingRules;
        this.tvComplaintContent = tvComplaintContent;
        this.tvComplaintProcessingDate = tvComplaintProcessingDate;
        this.tvComplaintProcessingRefund = tvComplaintProcessingRefund;
        this.tvComplaintProcessingResults = tvComplaintProcessingResults;
        this.tvComplaintProcessingTitle = tvComplaintProcessingTitle;
        this.tvComplaintReason = tvComplaintReason;
        this.tvComplaintRecordDate = tvComplaintRecordDate;
        this.tvComplaintRecordTitle = tvComplaintRecordTitle;
        this.tvComplaintShots = tvComplaintShots;
        this.tvCopyPwd = tvCopyPwd;
        this.tvCopyZh = tvCopyZh;
        this.tvDjs = tvDjs;
        this.tvEdData = tvEdData;
        this.tvEdTime = tvEdTime;
        this.tvLoadMore = tvLoadMore;
        this.tvLookRentProcess = tvLookRentProcess;
        this.tvOrderComplaintId = tvOrderComplaintId;
        this.tvOrderCouponDiscount = tvOrderCouponDiscount;
        this.tvOrderId = tvOrderId;
        this.tvOrderPwd = tvOrderPwd;
        this.tvOrderRental = tvOrderRental;
        this.tvOrderRentalDiscount = tvOrderRentalDiscount;
        this.tvOrderRentalHour = tvOrderRentalHour;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderZh = tvOrderZh;
        this.tvRentIntroduce = tvRentIntroduce;
        this.tvRentWay = tvRentWay;
        this.tvSc = tvSc;
        this.tvStDate = tvStDate;
        this.tvStTime = tvStTime;
        this.tvTip = tvTip;
        this.tvZhType = tvZhType;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers that need
     * LinearLayout methods on the root need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that bind received, never a new view, so repeated calls agree.
        return rootView;
    }

    /**
     * Works on any view whose hierarchy holds this layout's ids, whether it came from inflate or
     * is already on screen. Every id is required, since no field is optional, so one absent id
     * makes the whole call fail. The root is cast to LinearLayout without a check, which throws
     * ClassCastException if the layout's root element is of another class.
     */
    @NonNull
    public static ActivityOrderdetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, and the throw below can name that id.
        int id;
        // Any break leaves this block and skips the return, landing on the throw. The block ends
        // normally only by returning a finished binding.
        missingId: {
        id = R.id.bottomStateLayout;
        // findChildViewById searches beneath rootView and yields null when no view has the id. Its
        // result is generic, so the cast to the declared type happens at this assignment, and a
        // view of another class throws ClassCastException instead of becoming null.
        LinearLayout bottomStateLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomStateLayout == null) {
            // Worked case: if bottomStateLayout is absent, id still equals R.id.bottomStateLayout
            // at this point and no later lookup runs. The exception names that id even if other
            // views are missing too, so only the first missing id in this order is ever reported.
            break missingId;
        }

        id = R.id.btn_comment;
        BLTextView btnComment = ViewBindings.findChildViewById(rootView, id);
        if (btnComment == null) {
            // A break here discards btnComment and anything found before it, because nothing has
            // been stored yet. A failed bind never leaves a partly filled binding behind.
            break missingId;
        }

        id = R.id.btn_complaint;
        BLTextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
        if (btnComplaint == null) {
            break missingId;
        }

        id = R.id.btnOrderStartgame;
        BLTextView btnOrderStartgame = ViewBindings.findChildViewById(rootView, id);
        if (btnOrderStartgame == null) {
            break missingId;
        }

        id = R.id.complaintContainer;
        BLLinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
        if (complaintContainer == null) {
            break missingId;
        }

        id = R.id.customerServiceHandling;
        TextView customerServiceHandling = ViewBindings.findChildViewById(rootView, id);
        if (customerServiceHandling == null) {
            break missingId;
        }

        id = R.id.customerServiceRulesContainer;
        FrameLayout customerServiceRulesContainer = ViewBindings.findChildViewById(rootView, id);
        if (customerServiceRulesContainer == null) {
            break missingId;
        }

        id = R.id.empty_icon_space;
        View emptyIconSpace = ViewBindings.findChildViewById(rootView, id);
        if (emptyIconSpace == null) {
            break missingId;
        }

        id = R.id.group_complaint_processing;
        // Looked up like any other view because a Group sits in the hierarchy as a View, even
        // though it draws nothing itself.
        Group groupComplaintProcessing = ViewBindings.findChildViewById(rootView, id);
        if (groupComplaintProcessing == null) {
            break missingId;
        }

        id = R.id.handleFinishComplaintReason;
        TextView handleFinishComplaintReason = ViewBindings.findChildViewById(rootView, id);
        if (handleFinishComplaintReason == null) {
            break missingId;
        }

        id = R.id.handleFinishComplaintReasonResult;
        TextView handleFinishComplaintReasonResult = ViewBindings.findChildViewById(rootView, id);
        if (handleFinishComplaintReasonResult == null) {
            break missingId;
        }

        id = R.id.handleFinishCustomerServiceReply;
        TextView handleFinishCustomerServiceReply = ViewBindings.findChildViewById(rootView, id);
        if (handleFinishCustomerServiceReply == null) {
            break missingId;
        }

        id = R.id.handleFinishCustomerServiceReplyResult;
        TextView handleFinishCustomerServiceReplyResult = ViewBindings.findChildViewById(rootView, id);
        if (handleFinishCustomerServiceReplyResult == null) {
            break missingId;
        }

        id = R.id.ivComplaintCskhIcon;
        ImageView ivComplaintCskhIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivComplaintCskhIcon == null) {
            break missingId;
        }

        id = R.id.ivComplaintExpand;
        ImageView ivComplaintExpand = ViewBindings.findChildViewById(rootView, id);
        if (ivComplaintExpand == null) {
            break missingId;
        }

        id = R.id.iv_complaint_processing_icon;
        ImageView ivComplaintProcessingIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivComplaintProcessingIcon == null) {
            break missingId;
        }

        id = R.id.ivComplaintRecordIcon;
        ImageView ivComplaintRecordIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivComplaintRecordIcon == null) {
            break missingId;
        }

        id = R.id.iv_home_list;
        ShapeableImageView ivHomeList = ViewBindings.findChildViewById(rootView, id);
        if (ivHomeList == null) {
            break missingId;
        }

        id = R.id.iv_jindu;
        ImageView ivJindu = ViewBindings.findChildViewById(rootView, id);
        if (ivJindu == null) {
            break missingId;
        }

        id = R.id.ivResourceCopyingAnimation;
        LottieAnimationView ivResourceCopyingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (ivResourceCopyingAnimation == null) {
            break missingId;
        }

        id = R.id.line_complaint_cskh;
        View lineComplaintCskh = ViewBindings.findChildViewById(rootView, id);
        if (lineComplaintCskh == null) {
            break missingId;
        }

        id = R.id.line_complaint_processing;
        View lineComplaintProcessing = ViewBindings.findChildViewById(rootView, id);
        if (lineComplaintProcessing == null) {
            break missingId;
        }

        id = R.id.line_complaint_record;
        View lineComplaintRecord = ViewBindings.findChildViewById(rootView, id);
        if (lineComplaintRecord == null) {
            break missingId;
        }

        id = R.id.ll_bottom_action;
        // The lookup asks for a CardView. If the layout declares this id with another class, the
        // assignment throws ClassCastException before reaching the null check.
        CardView llBottomAction = ViewBindings.findChildViewById(rootView, id);
        if (llBottomAction == null) {
            break missingId;
        }

        id = R.id.llCollapseComplaintRecord;
        LinearLayout llCollapseComplaintRecord = ViewBindings.findChildViewById(rootView, id);
        if (llCollapseComplaintRecord == null) {
            break missingId;
        }

        id = R.id.ll_complaint;
        BLConstraintLayout llComplaint = ViewBindings.findChildViewById(rootView, id);
        if (llComplaint == null) {
            break missingId;
        }

        id = R.id.ll_complaint_number_root;
        LinearLayout llComplaintNumberRoot = ViewBindings.findChildViewById(rootView, id);
        if (llComplaintNumberRoot == null) {
            break missingId;
        }

        id = R.id.ll_complaint_processing_result;
        LinearLayout llComplaintProcessingResult = ViewBindings.findChildViewById(rootView, id);
        if (llComplaintProcessingResult == null) {
            break missingId;
        }

        id = R.id.ll_goods_info;
        ConstraintLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
        if (llGoodsInfo == null) {
            break missingId;
        }

        id = R.id.ll_order_number;
        LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
        if (llOrderNumber == null) {
            break missingId;
        }

        id = R.id.ll_order_pwd;
        LinearLayout llOrderPwd = ViewBindings.findChildViewById(rootView, id);
        if (llOrderPwd == null) {
            break missingId;
        }

        id = R.id.ll_order_status;
        LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
        if (llOrderStatus == null) {
            break missingId;
        }

        id = R.id.ll_order_time;
        BLLinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
        if (llOrderTime == null) {
            break missingId;
        }

        id = R.id.ll_orderzh;
        LinearLayout llOrderzh = ViewBindings.findChildViewById(rootView, id);
        if (llOrderzh == null) {
            break missingId;
        }

        id = R.id.ll_zh;
        BLLinearLayout llZh = ViewBindings.findChildViewById(rootView, id);
        if (llZh == null) {
            break missingId;
        }

        id = R.id.loadMoreContainer;
        RelativeLayout loadMoreContainer = ViewBindings.findChildViewById(rootView, id);
        if (loadMoreContainer == null) {
            break missingId;
        }

        id = R.id.orderDetailEnd;
        // Looked up as a plain View because it is the root of an included layout. That layout is
        // bound separately on the next statement.
        View orderDetailEnd = ViewBindings.findChildViewById(rootView, id);
        if (orderDetailEnd == null) {
            break missingId;
        }
        // The nested bind does its own lookups inside the included layout. A failure there is
        // raised by that call itself and is not reported through the throw at the end of this
        // method.
        LayoutEndGameDownloadInfoBinding binding_orderDetailEnd = LayoutEndGameDownloadInfoBinding.bind(orderDetailEnd);

        id = R.id.orderScrollView;
        JudgeNestedScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);
        if (orderScrollView == null) {
            break missingId;
        }

        id = R.id.orderdetail_ordersave;
        TextView orderdetailOrdersave = ViewBindings.findChildViewById(rootView, id);
        if (orderdetailOrdersave == null) {
            break missingId;
        }

        id = R.id.orderdetail_payamount;
        TextView orderdetailPayamount = ViewBindings.findChildViewById(rootView, id);
        if (orderdetailPayamount == null) {
            break missingId;
        }

        id = R.id.rl_order_coupon_layout;
        RelativeLayout rlOrderCouponLayout = ViewBindings.findChildViewById(rootView, id);
        if (rlOrderCouponLayout == null) {
            break missingId;
        }

        id = R.id.rl_order_pledge;
        RelativeLayout rlOrderPledge = ViewBindings.findChildViewById(rootView, id);
        if (rlOrderPledge == null) {
            break missingId;
        }

        id = R.id.rl_order_rental;
        RelativeLayout rlOrderRental = ViewBindings.findChildViewById(rootView, id);
        if (rlOrderRental == null) {
            break missingId;
        }

        id = R.id.rl_order_rental_discount;
        RelativeLayout rlOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
        if (rlOrderRentalDiscount == null) {
            break missingId;
        }

        id = R.id.rl_order_rental_hour;
        RelativeLayout rlOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
        if (rlOrderRentalHour == null) {
            break missingId;
        }

        id = R.id.rl_rent_info;
        RelativeLayout rlRentInfo = ViewBindings.findChildViewById(rootView, id);
        if (rlRentInfo == null) {
            break missingId;
        }

        id = R.id.rl_total_price;
        RelativeLayout rlTotalPrice = ViewBindings.findChildViewById(rootView, id);
        if (rlTotalPrice == null) {
            break missingId;
        }

        // The root view is itself an id'd view of the layout, so it is also exposed as a field.
        LinearLayout rootLayout = (LinearLayout) rootView;

        // Lookups resume after the root was taken as rootLayout. The root needs no null check here
        // because it is the method's own argument.
        id = R.id.rv_shots;
        // Only the reference is captured. Adapter and item setup are left to whoever holds the
        // binding.
        RecyclerView rvShots = ViewBindings.findChildViewById(rootView, id);
        if (rvShots == null) {
            break missingId;
        }

        id = R.id.titleBar;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break missingId;
        }

        id = R.id.topBarLayout;
        LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (topBarLayout == null) {
            break missingId;
        }

        id = R.id.tv_collapse_cskh_dealing_rules;
        TextView tvCollapseCskhDealingRules = ViewBindings.findChildViewById(rootView, id);
        if (tvCollapseCskhDealingRules == null) {
            break missingId;
        }

        id = R.id.tv_complaint_content;
        TextView tvComplaintContent = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintContent == null) {
            break missingId;
        }

        id = R.id.tv_complaint_processing_date;
        TextView tvComplaintProcessingDate = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintProcessingDate == null) {
            break missingId;
        }

        id = R.id.tvComplaintProcessingRefund;
        TextView tvComplaintProcessingRefund = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintProcessingRefund == null) {
            break missingId;
        }

        id = R.id.tv_complaint_processing_results;
        TextView tvComplaintProcessingResults = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintProcessingResults == null) {
            break missingId;
        }

        id = R.id.tv_complaint_processing_title;
        TextView tvComplaintProcessingTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintProcessingTitle == null) {
            break missingId;
        }

        id = R.id.tv_complaint_reason;
        TextView tvComplaintReason = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintReason == null) {
            break missingId;
        }

        id = R.id.tvComplaintRecordDate;
        TextView tvComplaintRecordDate = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintRecordDate == null) {
            break missingId;
        }

        id = R.id.tvComplaintRecordTitle;
        TextView tvComplaintRecordTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintRecordTitle == null) {
            break missingId;
        }

        id = R.id.tv_complaint_shots;
        TextView tvComplaintShots = ViewBindings.findChildViewById(rootView, id);
        if (tvComplaintShots == null) {
            break missingId;
        }

        id = R.id.tv_copy_pwd;
        BLTextView tvCopyPwd = ViewBindings.findChildViewById(rootView, id);
        if (tvCopyPwd == null) {
            break missingId;
        }

        id = R.id.tv_copy_zh;
        BLTextView tvCopyZh = ViewBindings.findChildViewById(rootView, id);
        if (tvCopyZh == null) {
            break missingId;
        }

        id = R.id.tv_djs;
        TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
        if (tvDjs == null) {
            break missingId;
        }

        id = R.id.tv_ed_data;
        TextView tvEdData = ViewBindings.findChildViewById(rootView, id);
        if (tvEdData == null) {
            break missingId;
        }

        id = R.id.tv_ed_time;
        TextView tvEdTime = ViewBindings.findChildViewById(rootView, id);
        if (tvEdTime == null) {
            break missingId;
        }

        id = R.id.tvLoadMore;
        // One of the three lookups typed to RobotoRegularFontTextView. A plain TextView declared
        // under this id fails the cast at this assignment.
        RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
        if (tvLoadMore == null) {
            break missingId;
        }

        id = R.id.tv_look_rent_process;
        TextView tvLookRentProcess = ViewBindings.findChildViewById(rootView, id);
        if (tvLookRentProcess == null) {
            break missingId;
        }

        id = R.id.tv_order_complaint_id;
        TextView tvOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderComplaintId == null) {
            break missingId;
        }

        id = R.id.tv_order_coupon_discount;
        RobotoRegularFontTextView tvOrderCouponDiscount = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderCouponDiscount == null) {
            break missingId;
        }

        id = R.id.tv_order_id;
        TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderId == null) {
            break missingId;
        }

        id = R.id.tv_order_pwd;
        TextView tvOrderPwd = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderPwd == null) {
            break missingId;
        }

        id = R.id.tv_order_rental;
        TextView tvOrderRental = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderRental == null) {
            break missingId;
        }

        id = R.id.tv_order_rental_discount;
        TextView tvOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderRentalDiscount == null) {
            break missingId;
        }

        id = R.id.tv_order_rental_hour;
        TextView tvOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderRentalHour == null) {
            break missingId;
        }

        id = R.id.tv_order_status;
        TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderStatus == null) {
            break missingId;
        }

        id = R.id.tv_order_zh;
        TextView tvOrderZh = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderZh == null) {
            break missingId;
        }

        id = R.id.tv_rent_introduce;
        TextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
        if (tvRentIntroduce == null) {
            break missingId;
        }

        id = R.id.tv_rent_way;
        TextView tvRentWay = ViewBindings.findChildViewById(rootView, id);
        if (tvRentWay == null) {
            break missingId;
        }

        id = R.id.tv_sc;
        TextView tvSc = ViewBindings.findChildViewById(rootView, id);
        if (tvSc == null) {
            break missingId;
        }

        id = R.id.tv_st_date;
        TextView tvStDate = ViewBindings.findChildViewById(rootView, id);
        if (tvStDate == null) {
            break missingId;
        }

        id = R.id.tv_st_time;
        TextView tvStTime = ViewBindings.findChildViewById(rootView, id);
        if (tvStTime == null) {
            break missingId;
        }

        id = R.id.tvTip;
        RobotoRegularFontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
            break missingId;
        }

        // The last required id. Reaching the return below means every lookup above found a view of
        // the declared type.
        id = R.id.tv_zhType;
        TextView tvZhType = ViewBindings.findChildViewById(rootView, id);
        if (tvZhType == null) {
            break missingId;
        }

        // rootLayout appears in two argument positions. As the first argument it becomes the
        // private rootView field, and in its own later position it becomes the public rootLayout
        // field. The nested binding goes in orderDetailEnd's slot in place of the raw included
        // View, and all other arguments must match the constructor's parameter order one for one.
        return new ActivityOrderdetailBinding(rootLayout, bottomStateLayout, btnComment,
                btnComplaint, btnOrderStartgame, complaintContainer, customerServiceHandling,
                customerServiceRulesContainer, emptyIconSpace, groupComplaintProcessing,
                handleFinishComplaintReason, handleFinishComplaintReasonResult,
                handleFinishCustomerServiceReply, handleFinishCustomerServiceReplyResult,
                ivComplaintCskhIcon, ivComplaintExpand, ivComplaintProcessingIcon,
                ivComplaintRecordIcon, ivHomeList, ivJindu, ivResourceCopyingAnimation,
                lineComplaintCskh, lineComplaintProcessing, lineComplaintRecord, llBottomAction,
                llCollapseComplaintRecord, llComplaint, llComplaintNumberRoot,
                llComplaintProcessingResult, llGoodsInfo, llOrderNumber, llOrderPwd,
                llOrderStatus, llOrderTime, llOrderzh, llZh, loadMoreContainer,
                binding_orderDetailEnd, orderScrollView, orderdetailOrdersave,
                orderdetailPayamount, rlOrderCouponLayout, rlOrderPledge, rlOrderRental,
                rlOrderRentalDiscount, rlOrderRentalHour, rlRentInfo, rlTotalPrice, rootLayout,
                rvShots,
                titleBar, topBarLayout, tvCollapseCskhDealingRules, tvComplaintContent,
                tvComplaintProcessingDate, tvComplaintProcessingRefund, tvComplaintProcessingResults,
                tvComplaintProcessingTitle, tvComplaintReason, tvComplaintRecordDate,
                tvComplaintRecordTitle, tvComplaintShots, tvCopyPwd, tvCopyZh, tvDjs, tvEdData,
                tvEdTime, tvLoadMore, tvLookRentProcess, tvOrderComplaintId, tvOrderCouponDiscount,
                tvOrderId, tvOrderPwd, tvOrderRental, tvOrderRentalDiscount, tvOrderRentalHour,
                tvOrderStatus, tvOrderZh, tvRentIntroduce, tvRentWay, tvSc, tvStDate, tvStTime,
                tvTip, tvZhType);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so a missing btn_comment is reported with id/btn_comment in the
        // message rather than as a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and layout parameters on the
     * layout's root element are not resolved against a parent. The caller must attach getRoot
     * itself.
     */
    @NonNull
    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot set to false, so the addView branch of the
        // other overload never runs from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // attachToRoot is always false in this call, so inflate returns the layout's own root
        // rather than the parent. When root is non-null, it still supplies LayoutParams built from
        // the root element's layout attributes.
        View rootView = inflater.inflate(R.layout.activity_orderdetail, root, false);
        // Attaching is done by hand after inflation. root must be non-null when attachToRoot is
        // true, or addView throws a NullPointerException.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // bind runs whether or not the root was attached. If it throws, a root already added to
        // the parent stays there.
        return bind(rootView);
    }
}
