/*
 * Wraps the rent order detail layout in an object whose final fields point at its child views, so
 * callers reach each view without doing their own id lookups. Callers enter through inflate, which
 * builds the view tree from the layout resource, or through bind, which takes a tree that already
 * exists; both paths end in bind. bind finds every required view under the root by id and passes
 * them all to the private constructor, so a returned object never holds a null field. The first
 * required id that cannot be found stops the lookups and raises a NullPointerException naming that
 * id.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserActivityRentOrderDetailBinding implements ViewBinding {
  /**
   * Outer view of the bound tree, kept private and handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout complaintContainer;

  @NonNull
  public final ImageView complaintExpand;

  @NonNull
  public final RobotoRegularFontTextView complaintReason;

  @NonNull
  public final RecyclerView complaintScreenshotRV;

  @NonNull
  public final RobotoRegularFontTextView content;

  @NonNull
  public final RobotoRegularFontTextView handleResult;

  @NonNull
  public final ImageView iconProgress;

  @NonNull
  public final ImageView ivComplaintStatusIcon;

  @NonNull
  public final ImageView ivRenterSubmitApply;

  /**
   * Holds a nested binding for an included layout rather than a raw view, so that layout's own
   * child views are reached through this object's fields.
   */
  @NonNull
  public final UserLayoutRentOrderInfoBinding layoutOrderInfo;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout loadMoreContainer;

  @NonNull
  public final JudgeNestedScrollView orderScrollView;

  @NonNull
  public final RobotoRegularFontTextView reason;

  @NonNull
  public final RobotoRegularFontTextView rentOrderComplaintId;

  @NonNull
  public final RobotoMediumFontTextView rentOrderStatus;

  @NonNull
  public final RobotoMediumFontTextView rentOrderStatus2;

  @NonNull
  public final ConstraintLayout rentingStatusContainer;

  @NonNull
  public final ConstraintLayout rentingStatusContainer2;

  @NonNull
  public final RobotoRegularFontTextView returnMoney;

  @NonNull
  public final RobotoRegularFontTextView serviceReply;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvComplaintReason;

  @NonNull
  public final RobotoRegularFontTextView tvComplaintScreenShot;

  @NonNull
  public final RobotoRegularFontTextView tvContent;

  @NonNull
  public final RobotoRegularFontTextView tvDjs;

  @NonNull
  public final RobotoMediumFontTextView tvHandleResult;

  @NonNull
  public final RobotoRegularFontTextView tvHandleTime;

  @NonNull
  public final RobotoRegularFontTextView tvLoadMore;

  @NonNull
  public final RobotoRegularFontTextView tvReason;

  @NonNull
  public final RobotoMediumFontTextView tvRenterSubmitApply;

  @NonNull
  public final RobotoRegularFontTextView tvRenterSubmitTime;

  @NonNull
  public final RobotoRegularFontTextView tvReturnMoney;

  @NonNull
  public final RobotoRegularFontTextView tvServiceReply;

  @NonNull
  public final RobotoMediumFontTextView tvWaiToHandle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null. The
   * argument order must match the call in bind one for one: many parameters share a type, so a
   * swap would still compile but wire the wrong view to a field.
   */
  private UserActivityRentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout complaintContainer, @NonNull ImageView complaintExpand,
      @NonNull RobotoRegularFontTextView complaintReason,
      @NonNull RecyclerView complaintScreenshotRV, @NonNull RobotoRegularFontTextView content,
      @NonNull RobotoRegularFontTextView handleResult, @NonNull ImageView iconProgress,
      @NonNull ImageView ivComplaintStatusIcon, @NonNull ImageView ivRenterSubmitApply,
      @NonNull UserLayoutRentOrderInfoBinding layoutOrderInfo, @NonNull View line2,
      @NonNull RelativeLayout loadMoreContainer, @NonNull JudgeNestedScrollView orderScrollView,
      @NonNull RobotoRegularFontTextView reason, @NonNull RobotoRegularFontTextView rentOrderComplaintId,
      @NonNull RobotoMediumFontTextView rentOrderStatus,
      @NonNull RobotoMediumFontTextView rentOrderStatus2,
      @NonNull ConstraintLayout rentingStatusContainer,
      @NonNull ConstraintLayout rentingStatusContainer2,
      @NonNull RobotoRegularFontTextView returnMoney,
      @NonNull RobotoRegularFontTextView serviceReply, @NonNull TitleBar titleBar,
      @NonNull RobotoRegularFontTextView tvComplaintReason,
      @NonNull RobotoRegularFontTextView tvComplaintScreenShot,
      @NonNull RobotoRegularFontTextView tvContent, @NonNull RobotoRegularFontTextView tvDjs,
      @NonNull RobotoMediumFontTextView tvHandleResult, @NonNull RobotoRegularFontTextView tvHandleTime,
      @NonNull RobotoRegularFontTextView tvLoadMore, @NonNull RobotoRegularFontTextView tvReason,
      @NonNull RobotoMediumFontTextView tvRenterSubmitApply,
      @NonNull RobotoRegularFontTextView tvRenterSubmitTime,
      @NonNull RobotoRegularFontTextView tvReturnMoney,
      @NonNull RobotoRegularFontTextView tvServiceReply,
      @NonNull RobotoMediumFontTextView tvWaiToHandle) {
    this.rootView = rootView;
    this.complaintContainer = complaintContainer;
    this.complaintExpand = complaintExpand;
    this.complaintReason = complaintReason;
    this.complaintScreenshotRV = complaintScreenshotRV;
    this.content = content;
    this.handleResult = handleResult;
    this.iconProgress = iconProgress;
    this.ivComplaintStatusIcon = ivComplaintStatusIcon;
    this.ivRenterSubmitApply = ivRenterSubmitApply;
    this.layoutOrderInfo = layoutOrderInfo;
    this.line2 = line2;
    this.loadMoreContainer = loadMoreContainer;
    this.orderScrollView = orderScrollView;
    this.reason = reason;
    this.rentOrderComplaintId = rentOrderComplaintId;
    this.rentOrderStatus = rentOrderStatus;
    this.rentOrderStatus2 = rentOrderStatus2;
    this.rentingStatusContainer = rentingStatusContainer;
    this.rentingStatusContainer2 = rentingStatusContainer2;
    this.returnMoney = returnMoney;
    this.serviceReply = serviceReply;
    this.titleBar = titleBar;
    this.tvComplaintReason = tvComplaintReason;
    this.tvComplaintScreenShot = tvComplaintScreenShot;
    this.tvContent = tvContent;
    this.tvDjs = tvDjs;
    this.tvHandleResult = tvHandleResult;
    this.tvHandleTime = tvHandleTime;
    this.tvLoadMore = tvLoadMore;
    this.tvReason = tvReason;
    this.tvRenterSubmitApply = tvRenterSubmitApply;
    this.tvRenterSubmitTime = tvRenterSubmitTime;
    this.tvReturnMoney = tvReturnMoney;
    this.tvServiceReply = tvServiceReply;
    this.tvWaiToHandle = tvWaiToHandle;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent. The tree is inflated detached, so layout_ attributes on the layout's
   * root element have no parent to build layout params against.
   */
  @NonNull
  public static UserActivityRentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return the
    // parent instead of the layout's root. The parent, when given, only supplies the root's layout
    // params, and the adding is done separately below.
    View root = inflater.inflate(R.layout.user_activity_rent_order_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static UserActivityRentOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id first, then breaks out of this block if the lookup returns null. Only a
    // run where every view is found reaches the return inside, so code after the block runs only
    // on failure. Because lookups run in this order, a missing view is reported only when every
    // view checked before it is present.
    missingId: {
      id = R.id.complaintContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. The result is assigned to the declared type without a check,
      // so a view of another class under this id fails with a ClassCastException rather than
      // reaching the break.
      BLLinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintContainer == null) {
        break missingId;
      }

      id = R.id.complaintExpand;
      ImageView complaintExpand = ViewBindings.findChildViewById(rootView, id);
      if (complaintExpand == null) {
        break missingId;
      }

      id = R.id.complaintReason;
      RobotoRegularFontTextView complaintReason = ViewBindings.findChildViewById(rootView, id);
      if (complaintReason == null) {
        break missingId;
      }

      id = R.id.complaintScreenshotRV;
      RecyclerView complaintScreenshotRV = ViewBindings.findChildViewById(rootView, id);
      if (complaintScreenshotRV == null) {
        break missingId;
      }

      id = R.id.content;
      RobotoRegularFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.handleResult;
      RobotoRegularFontTextView handleResult = ViewBindings.findChildViewById(rootView, id);
      if (handleResult == null) {
        break missingId;
      }

      id = R.id.iconProgress;
      ImageView iconProgress = ViewBindings.findChildViewById(rootView, id);
      if (iconProgress == null) {
        break missingId;
      }

      id = R.id.ivComplaintStatusIcon;
      ImageView ivComplaintStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivRenterSubmitApply;
      ImageView ivRenterSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (ivRenterSubmitApply == null) {
        break missingId;
      }

      id = R.id.layoutOrderInfo;
      // Looked up as a plain View because it is the root of an included layout. It is then passed
      // to that layout's own bind, and the result is what gets stored in layoutOrderInfo.
      View layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }
      // Happens as soon as the included root is found, before any of the remaining lookups in this
      // layout run.
      UserLayoutRentOrderInfoBinding binding_layoutOrderInfo = UserLayoutRentOrderInfoBinding.bind(layoutOrderInfo);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loadMoreContainer;
      RelativeLayout loadMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreContainer == null) {
        break missingId;
      }

      id = R.id.orderScrollView;
      JudgeNestedScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderScrollView == null) {
        break missingId;
      }

      id = R.id.reason;
      RobotoRegularFontTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.rentOrderComplaintId;
      RobotoRegularFontTextView rentOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderComplaintId == null) {
        break missingId;
      }

      id = R.id.rentOrderStatus;
      RobotoMediumFontTextView rentOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderStatus == null) {
        break missingId;
      }

      id = R.id.rentOrderStatus2;
      RobotoMediumFontTextView rentOrderStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.rentingStatusContainer;
      ConstraintLayout rentingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentingStatusContainer == null) {
        break missingId;
      }

      id = R.id.rentingStatusContainer2;
      ConstraintLayout rentingStatusContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rentingStatusContainer2 == null) {
        break missingId;
      }

      id = R.id.returnMoney;
      RobotoRegularFontTextView returnMoney = ViewBindings.findChildViewById(rootView, id);
      if (returnMoney == null) {
        break missingId;
      }

      id = R.id.serviceReply;
      RobotoRegularFontTextView serviceReply = ViewBindings.findChildViewById(rootView, id);
      if (serviceReply == null) {
        break missingId;
      }

      // The resource id is title_bar while the field is titleBar, so searching the layout for the
      // field name finds nothing. Renaming the id in the layout means changing this line too.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvComplaintReason;
      RobotoRegularFontTextView tvComplaintReason = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintReason == null) {
        break missingId;
      }

      id = R.id.tvComplaintScreenShot;
      RobotoRegularFontTextView tvComplaintScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintScreenShot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RobotoRegularFontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The resource id is tv_djs while the field is tvDjs; this is the same mismatch as
      // title_bar, so both names must be kept in step.
      id = R.id.tv_djs;
      RobotoRegularFontTextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tvHandleResult;
      RobotoMediumFontTextView tvHandleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleResult == null) {
        break missingId;
      }

      id = R.id.tvHandleTime;
      RobotoRegularFontTextView tvHandleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleTime == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tvReason;
      RobotoRegularFontTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRenterSubmitApply;
      RobotoMediumFontTextView tvRenterSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvRenterSubmitApply == null) {
        break missingId;
      }

      id = R.id.tvRenterSubmitTime;
      RobotoRegularFontTextView tvRenterSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRenterSubmitTime == null) {
        break missingId;
      }

      id = R.id.tvReturnMoney;
      RobotoRegularFontTextView tvReturnMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMoney == null) {
        break missingId;
      }

      id = R.id.tvServiceReply;
      RobotoRegularFontTextView tvServiceReply = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceReply == null) {
        break missingId;
      }

      id = R.id.tvWaiToHandle;
      RobotoMediumFontTextView tvWaiToHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiToHandle == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a LinearLayout; any other root type
      // makes this line throw a ClassCastException.
      return new UserActivityRentOrderDetailBinding((LinearLayout) rootView, complaintContainer,
          complaintExpand, complaintReason, complaintScreenshotRV, content, handleResult,
          iconProgress, ivComplaintStatusIcon, ivRenterSubmitApply, binding_layoutOrderInfo, line2,
          loadMoreContainer, orderScrollView, reason, rentOrderComplaintId, rentOrderStatus,
          rentOrderStatus2, rentingStatusContainer, rentingStatusContainer2, returnMoney,
          serviceReply, titleBar, tvComplaintReason, tvComplaintScreenShot, tvContent, tvDjs,
          tvHandleResult, tvHandleTime, tvLoadMore, tvReason, tvRenterSubmitApply,
          tvRenterSubmitTime, tvReturnMoney, tvServiceReply, tvWaiToHandle);
    }
    // Reached only through a break. getResourceName turns the int id into text of the form
    // package:id/entry. For example, if every view before content is present but content is
    // missing, id holds R.id.content and the message ends in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at binding time with its id named, rather than later as a null
    // dereference at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
