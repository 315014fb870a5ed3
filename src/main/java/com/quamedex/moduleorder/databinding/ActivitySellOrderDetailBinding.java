/*
 * Holds typed references to the views of the sell-order detail layout, so callers read fields
 * instead of searching the view tree. Instances come only from inflate or bind. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each required id
 * under that root, stops at the first one that is absent, and reports it by name in a
 * NullPointerException. When every lookup succeeds, the private constructor stores the root and
 * all found views in final fields, and getRoot returns that root for display or attachment.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Implements ViewBinding, whose contract here is getRoot. All other access is through the public
 * final fields, which are set once in the constructor and never reassigned, so a binding stays
 * tied to the one view tree passed to bind.
 */
public final class ActivitySellOrderDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a tree whose root is another class fails with ClassCastException before any
   * binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null for the lifetime of the binding, because bind throws
   * instead of constructing when any lookup returns null. Code reading these fields therefore
   * needs no null checks.
   */
  @NonNull
  public final LinearLayout bottomStateLayout;

  @NonNull
  public final BLTextView btnContacet;

  @NonNull
  public final BLLinearLayout complaintContainer;

  @NonNull
  public final TextView customerServiceHandling;

  @NonNull
  public final FrameLayout customerServiceRulesContainer;

  @NonNull
  public final View emptyIconSpace;

  /**
   * A ConstraintLayout Group draws nothing of its own. Setting its visibility changes the
   * visibility of every view it references, so toggling this one field can show or hide several
   * views at once.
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
  public final ImageView ivAccountCopy;

  @NonNull
  public final ImageView ivComplaintCskhIcon;

  @NonNull
  public final ImageView ivComplaintExpand;

  @NonNull
  public final ImageView ivComplaintProcessingIcon;

  @NonNull
  public final ImageView ivComplaintRecordIcon;

  @NonNull
  public final ImageView ivCopyOrder;

  @NonNull
  public final ImageView ivCopyService;

  /**
   * Declared as ShapeableImageView from the Material library rather than plain ImageView, so
   * callers can use its shape appearance methods without a cast.
   */
  @NonNull
  public final ShapeableImageView ivHomeList;

  @NonNull
  public final ImageView ivJindu;

  @NonNull
  public final View lineComplaintCskh;

  @NonNull
  public final View lineComplaintProcessing;

  @NonNull
  public final View lineComplaintRecord;

  /**
   * Despite its prefix, this field is a CardView, not a LinearLayout. The declared type must match
   * the class of the view carrying that id, or the assignment in bind fails with
   * ClassCastException.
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

  @NonNull
  public final ConstraintLayout llGoodsInfo;

  @NonNull
  public final LinearLayout llOrderChangeBind;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llOrderService;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llOrderzh;

  @NonNull
  public final BLLinearLayout llZh;

  @NonNull
  public final RelativeLayout loadMoreContainer;

  @NonNull
  public final JudgeNestedScrollView orderScrollView;

  @NonNull
  public final RelativeLayout rlOrderAmount;

  @NonNull
  public final RelativeLayout rlOrderComplete;

  @NonNull
  public final RelativeLayout rlOrderTime;

  /**
   * Refers to the same object as rootView. bind takes it from the root itself instead of
   * searching, so the root is both the private field and this public one.
   */
  @NonNull
  public final LinearLayout rootLayout;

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
  public final TextView tvDjs;

  /**
   * Several text fields use RobotoRegularFontTextView or RobotoMediumFontTextView rather than
   * TextView. The view in the layout must be of the declared class or a subclass, because the
   * lookup result is cast to this type on assignment.
   */
  @NonNull
  public final RobotoRegularFontTextView tvLoadMore;

  @NonNull
  public final RobotoMediumFontTextView tvOrderAmount;

  @NonNull
  public final RobotoRegularFontTextView tvOrderBind;

  @NonNull
  public final TextView tvOrderComplaintId;

  @NonNull
  public final RobotoRegularFontTextView tvOrderComplete;

  @NonNull
  public final RobotoRegularFontTextView tvOrderId;

  @NonNull
  public final RobotoRegularFontTextView tvOrderService;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final RobotoRegularFontTextView tvOrderTime;

  @NonNull
  public final RobotoRegularFontTextView tvOrderZh;

  @NonNull
  public final RobotoMediumFontTextView tvRentIntroduce;

  @NonNull
  public final RobotoRegularFontTextView tvRentWay;

  @NonNull
  public final RobotoRegularFontTextView tvZhType;

  /**
   * Private, so instances exist only after bind has found every view. Parameters are positional.
   * Adding or removing a view means changing the field list, this signature, the assignments, the
   * lookup in bind and the constructor call's argument list together, in the same order in each.
   * Swapping two neighbours of the same type would still compile and silently bind the wrong view.
   */
  private ActivitySellOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStateLayout, @NonNull BLTextView btnContacet,
      @NonNull BLLinearLayout complaintContainer, @NonNull TextView customerServiceHandling,
      @NonNull FrameLayout customerServiceRulesContainer, @NonNull View emptyIconSpace,
      @NonNull Group groupComplaintProcessing, @NonNull TextView handleFinishComplaintReason,
      @NonNull TextView handleFinishComplaintReasonResult,
      @NonNull TextView handleFinishCustomerServiceReply,
      @NonNull TextView handleFinishCustomerServiceReplyResult, @NonNull ImageView ivAccountCopy,
      @NonNull ImageView ivComplaintCskhIcon, @NonNull ImageView ivComplaintExpand,
      @NonNull ImageView ivComplaintProcessingIcon, @NonNull ImageView ivComplaintRecordIcon,
      @NonNull ImageView ivCopyOrder, @NonNull ImageView ivCopyService,
      @NonNull ShapeableImageView ivHomeList, @NonNull ImageView ivJindu,
      @NonNull View lineComplaintCskh, @NonNull View lineComplaintProcessing,
      @NonNull View lineComplaintRecord, @NonNull CardView llBottomAction,
      @NonNull LinearLayout llCollapseComplaintRecord, @NonNull BLConstraintLayout llComplaint,
      @NonNull LinearLayout llComplaintNumberRoot,
      @NonNull LinearLayout llComplaintProcessingResult, @NonNull ConstraintLayout llGoodsInfo,
      @NonNull LinearLayout llOrderChangeBind, @NonNull LinearLayout llOrderNumber,
      @NonNull LinearLayout llOrderService, @NonNull LinearLayout llOrderStatus,
      @NonNull LinearLayout llOrderzh, @NonNull BLLinearLayout llZh,
      @NonNull RelativeLayout loadMoreContainer, @NonNull JudgeNestedScrollView orderScrollView,
      @NonNull RelativeLayout rlOrderAmount, @NonNull RelativeLayout rlOrderComplete,
      @NonNull RelativeLayout rlOrderTime, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvShots, @NonNull TitleBar titleBar,
      @NonNull LinearLayout topBarLayout, @NonNull TextView tvCollapseCskhDealingRules,
      @NonNull TextView tvComplaintContent, @NonNull TextView tvComplaintProcessingDate,
      @NonNull TextView tvComplaintProcessingRefund,
      @NonNull TextView tvComplaintProcessingResults,
      @NonNull TextView tvComplaintProcessingTitle, @NonNull TextView tvComplaintReason,
      @NonNull TextView tvComplaintRecordDate, @NonNull TextView tvComplaintRecordTitle,
      @NonNull TextView tvComplaintShots, @NonNull TextView tvDjs,
      @NonNull RobotoRegularFontTextView tvLoadMore,
      @NonNull RobotoMediumFontTextView tvOrderAmount,
      @NonNull RobotoRegularFontTextView tvOrderBind, @NonNull TextView tvOrderComplaintId,
      @NonNull RobotoRegularFontTextView tvOrderComplete,
      @NonNull RobotoRegularFontTextView tvOrderId,
      @NonNull RobotoRegularFontTextView tvOrderService, @NonNull TextView tvOrderStatus,
      @NonNull RobotoRegularFontTextView tvOrderTime, @NonNull RobotoRegularFontTextView tvOrderZh,
      @NonNull RobotoMediumFontTextView tvRentIntroduce, @NonNull RobotoRegularFontTextView tvRentWay,
      @NonNull RobotoRegularFontTextView tvZhType) {
    // Plain assignments with no checks. The @NonNull annotations are not enforced at run time; the
    // values are non-null only because bind checks each view before calling here.
    this.rootView = rootView;
    this.bottomStateLayout = bottomStateLayout;
    this.btnContacet = btnContacet;
    this.complaintContainer = complaintContainer;
    this.customerServiceHandling = customerServiceHandling;
    this.customerServiceRulesContainer = customerServiceRulesContainer;
    this.emptyIconSpace = emptyIconSpace;
    this.groupComplaintProcessing = groupComplaintProcessing;
    this.handleFinishComplaintReason = handleFinishComplaintReason;
    this.handleFinishComplaintReasonResult = handleFinishComplaintReasonResult;
    this.handleFinishCustomerServiceReply = handleFinishCustomerServiceReply;
    this.handleFinishCustomerServiceReplyResult = handleFinishCustomerServiceReplyResult;
    this.ivAccountCopy = ivAccountCopy;
    this.ivComplaintCskhIcon = ivComplaintCskhIcon;
    this.ivComplaintExpand = ivComplaintExpand;
    this.ivComplaintProcessingIcon = ivComplaintProcessingIcon;
    this.ivComplaintRecordIcon = ivComplaintRecordIcon;
    this.ivCopyOrder = ivCopyOrder;
    this.ivCopyService = ivCopyService;
    this.ivHomeList = ivHomeList;
    this.ivJindu = ivJindu;
    this.lineComplaintCskh = lineComplaintCskh;
    this.lineComplaintProcessing = lineComplaintProcessing;
    this.lineComplaintRecord = lineComplaintRecord;
    this.llBottomAction = llBottomAction;
    this.llCollapseComplaintRecord = llCollapseComplaintRecord;
    this.llComplaint = llComplaint;
    this.llComplaintNumberRoot = llComplaintNumberRoot;
    this.llComplaintProcessingResult = llComplaintProcessingResult;
    this.llGoodsInfo = llGoodsInfo;
    this.llOrderChangeBind = llOrderChangeBind;
    this.llOrderNumber = llOrderNumber;
    this.llOrderService = llOrderService;
    this.llOrderStatus = llOrderStatus;
    this.llOrderzh = llOrderzh;
    this.llZh = llZh;
    this.loadMoreContainer = loadMoreContainer;
    this.orderScrollView = orderScrollView;
    this.rlOrderAmount = rlOrderAmount;
    this.rlOrderComplete = rlOrderComplete;
    this.rlOrderTime = rlOrderTime;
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
    this.tvDjs = tvDjs;
    this.tvLoadMore = tvLoadMore;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderBind = tvOrderBind;
    this.tvOrderComplaintId = tvOrderComplaintId;
    this.tvOrderComplete = tvOrderComplete;
    this.tvOrderId = tvOrderId;
    this.tvOrderService = tvOrderService;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderZh = tvOrderZh;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentWay = tvRentWay;
    this.tvZhType = tvZhType;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, so callers that need
   * LinearLayout methods avoid a cast. It returns the same object as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent. With a null parent the inflater has nothing to create layout
   * params from, so the root gets none at inflation time and only receives params when something
   * later adds it to a container.
   */
  @NonNull
  public static ActivitySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used
   * directly to add the root. When false, parent may be null and only affects the layout params
   * created for the root.
   */
  @NonNull
  public static ActivitySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params of the parent's type from the root's XML attributes. It also returns the layout's own
    // root rather than the parent, so the value given to bind is the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_sell_order_detail, parent, false);
    // Attaching happens by hand after inflation, so the root added to parent is the same object
    // passed to bind. addView runs before bind, so if a view is missing the exception is thrown
    // after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind; inflate only creates the tree and optionally attaches
    // it.
    return bind(root);
  }

  /**
   * Accepts any existing tree whose root is a LinearLayout and whose descendants carry every id
   * looked up below. It does not inflate anything itself.
   */
  @NonNull
  public static ActivitySellOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error below.
    int id;
    // The labeled block is the single exit for every failed lookup. Each break skips the remaining
    // lookups and the constructor call and lands on the error code after the block. A full pass
    // returns from inside the block, so the throw is reached only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing id is
      // reported even when several are absent. For example, if both btnContacet and tvZhType were
      // absent, id would hold the btnContacet id on leaving the block, and tvZhType would never be
      // searched.
      id = R.id.bottomStateLayout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. Its generic return type lets
      // the result go straight into the typed local; a view of an incompatible class throws
      // ClassCastException there rather than counting as missing.
      LinearLayout bottomStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateLayout == null) {
        break missingId;
      }

      id = R.id.btnContacet;
      BLTextView btnContacet = ViewBindings.findChildViewById(rootView, id);
      if (btnContacet == null) {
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

      // Resource id names do not always match field names. Ids written in snake_case, like this
      // one, map to camelCase fields and locals, so finding a field's view in the layout may
      // require the underscored form.
      id = R.id.empty_icon_space;
      View emptyIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconSpace == null) {
        break missingId;
      }

      // A Group is found like any other view because it sits in the tree as a child of its
      // ConstraintLayout, and its absence is reported the same way.
      id = R.id.group_complaint_processing;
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

      id = R.id.ivAccountCopy;
      ImageView ivAccountCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCopy == null) {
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

      id = R.id.ivCopyOrder;
      ImageView ivCopyOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOrder == null) {
        break missingId;
      }

      id = R.id.ivCopyService;
      ImageView ivCopyService = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyService == null) {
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

      id = R.id.ll_order_change_bind;
      LinearLayout llOrderChangeBind = ViewBindings.findChildViewById(rootView, id);
      if (llOrderChangeBind == null) {
        break missingId;
      }

      id = R.id.ll_order_number;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_order_service;
      LinearLayout llOrderService = ViewBindings.findChildViewById(rootView, id);
      if (llOrderService == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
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

      // Located like the others. Views nested inside this scroll view are still found by the later
      // lookups, because the search descends through every level below the root.
      id = R.id.orderScrollView;
      JudgeNestedScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderScrollView == null) {
        break missingId;
      }

      id = R.id.rl_order_amount;
      RelativeLayout rlOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderAmount == null) {
        break missingId;
      }

      id = R.id.rl_order_complete;
      RelativeLayout rlOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderComplete == null) {
        break missingId;
      }

      id = R.id.rl_order_time;
      RelativeLayout rlOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTime == null) {
        break missingId;
      }

      // rootLayout is not searched for, because findChildViewById never matches the root; the root
      // itself is cast instead. This step cannot break out of the block and does not update id, so
      // the error message never names it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast. id is reassigned before each search, so whatever value
      // id holds on leaving the block belongs to the lookup that just failed.
      id = R.id.rv_shots;
      RecyclerView rvShots = ViewBindings.findChildViewById(rootView, id);
      if (rvShots == null) {
        break missingId;
      }

      id = R.id.title_bar;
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

      id = R.id.tv_djs;
      TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      RobotoMediumFontTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_bind;
      RobotoRegularFontTextView tvOrderBind = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBind == null) {
        break missingId;
      }

      id = R.id.tv_order_complaint_id;
      TextView tvOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComplaintId == null) {
        break missingId;
      }

      id = R.id.tv_order_complete;
      RobotoRegularFontTextView tvOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComplete == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      RobotoRegularFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_service;
      RobotoRegularFontTextView tvOrderService = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderService == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      RobotoRegularFontTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_zh;
      RobotoRegularFontTextView tvOrderZh = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderZh == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      RobotoMediumFontTextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_way;
      RobotoRegularFontTextView tvRentWay = ViewBindings.findChildViewById(rootView, id);
      if (tvRentWay == null) {
        break missingId;
      }

      // Last required view. Once it is found, every local passed to the constructor is known to be
      // non-null.
      id = R.id.tv_zhType;
      RobotoRegularFontTextView tvZhType = ViewBindings.findChildViewById(rootView, id);
      if (tvZhType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is passed twice in
      // effect, once as the private root and once as rootLayout, both referring to the same
      // LinearLayout.
      return new ActivitySellOrderDetailBinding((LinearLayout) rootView, bottomStateLayout,
          btnContacet, complaintContainer, customerServiceHandling, customerServiceRulesContainer,
          emptyIconSpace, groupComplaintProcessing, handleFinishComplaintReason,
          handleFinishComplaintReasonResult, handleFinishCustomerServiceReply,
          handleFinishCustomerServiceReplyResult, ivAccountCopy, ivComplaintCskhIcon,
          ivComplaintExpand, ivComplaintProcessingIcon, ivComplaintRecordIcon, ivCopyOrder,
          ivCopyService, ivHomeList, ivJindu, lineComplaintCskh, lineComplaintProcessing,
          lineComplaintRecord, llBottomAction, llCollapseComplaintRecord, llComplaint,
          llComplaintNumberRoot, llComplaintProcessingResult, llGoodsInfo, llOrderChangeBind,
          llOrderNumber, llOrderService, llOrderStatus, llOrderzh, llZh, loadMoreContainer,
          orderScrollView, rlOrderAmount, rlOrderComplete, rlOrderTime, rootLayout, rvShots,
          titleBar, topBarLayout, tvCollapseCskhDealingRules, tvComplaintContent,
          tvComplaintProcessingDate, tvComplaintProcessingRefund, tvComplaintProcessingResults,
          tvComplaintProcessingTitle, tvComplaintReason, tvComplaintRecordDate,
          tvComplaintRecordTitle, tvComplaintShots, tvDjs, tvLoadMore, tvOrderAmount, tvOrderBind,
          tvOrderComplaintId, tvOrderComplete, tvOrderId, tvOrderService, tvOrderStatus,
          tvOrderTime, tvOrderZh, tvRentIntroduce, tvRentWay, tvZhType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the layout id rather than a bare number; for
    // example, it ends in id/btnContacet when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. Callers never receive a
    // partial binding, so the failure surfaces at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
