/*
 * Holds typed references to seventeen children of the user_activity_mine_shop layout, whose root
 * is a FrameLayout. They include a scroll view, three ConstraintLayout blocks, several BLTextView
 * and RobotoBoldFontTextView labels and an ExpandableTextView. inflate builds the view tree and
 * passes its root to bind, which looks up each child by id in a fixed order and stops at the first
 * absent one. The private constructor runs only after all seventeen lookups succeed, so every
 * public field of a built binding is non-null, and getRoot returns the FrameLayout that bind
 * received.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityMineShopBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns it without a cast, and bind must receive a
   * FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSettelNotice;

  @NonNull
  public final ImageView ivShopHead;

  @NonNull
  public final LinearLayout llMineShopInfo;

  /**
   * These three ConstraintLayout fields are nested children found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout mineAllIncome;

  @NonNull
  public final ConstraintLayout mineSettleIncome;

  @NonNull
  public final ConstraintLayout mineShareAndEarn;

  /**
   * Views placed inside this scroll view are still bound here directly, because each lookup
   * searches beneath the root rather than only its direct children.
   */
  @NonNull
  public final JudgeNestedScrollView profileScrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoBoldFontTextView tvAllIncome;

  /**
   * BLTextView is used for tvCopyWord, tvIncomeDetail and tvSettle. The declared type of each
   * lookup must match the view class the layout uses, or the assignment fails at runtime.
   */
  @NonNull
  public final BLTextView tvCopyWord;

  @NonNull
  public final BLTextView tvIncomeDetail;

  @NonNull
  public final TextView tvSettelNotice;

  @NonNull
  public final BLTextView tvSettle;

  @NonNull
  public final RobotoBoldFontTextView tvSettleIncome;

  @NonNull
  public final TextView tvShareEarn;

  @NonNull
  public final ExpandableTextView tvShopDesc;

  @NonNull
  public final RobotoBoldFontTextView tvShopName;

  /**
   * Private, so callers obtain instances only through bind, which checks every argument first.
   */
  private UserActivityMineShopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSettelNotice, @NonNull ImageView ivShopHead,
      @NonNull LinearLayout llMineShopInfo, @NonNull ConstraintLayout mineAllIncome,
      @NonNull ConstraintLayout mineSettleIncome, @NonNull ConstraintLayout mineShareAndEarn,
      @NonNull JudgeNestedScrollView profileScrollView, @NonNull TitleBar titleBar,
      @NonNull RobotoBoldFontTextView tvAllIncome, @NonNull BLTextView tvCopyWord,
      @NonNull BLTextView tvIncomeDetail, @NonNull TextView tvSettelNotice,
      @NonNull BLTextView tvSettle, @NonNull RobotoBoldFontTextView tvSettleIncome,
      @NonNull TextView tvShareEarn, @NonNull ExpandableTextView tvShopDesc,
      @NonNull RobotoBoldFontTextView tvShopName) {
    this.rootView = rootView;
    this.ivSettelNotice = ivSettelNotice;
    this.ivShopHead = ivShopHead;
    this.llMineShopInfo = llMineShopInfo;
    this.mineAllIncome = mineAllIncome;
    this.mineSettleIncome = mineSettleIncome;
    this.mineShareAndEarn = mineShareAndEarn;
    this.profileScrollView = profileScrollView;
    this.titleBar = titleBar;
    this.tvAllIncome = tvAllIncome;
    this.tvCopyWord = tvCopyWord;
    this.tvIncomeDetail = tvIncomeDetail;
    this.tvSettelNotice = tvSettelNotice;
    this.tvSettle = tvSettle;
    this.tvSettleIncome = tvSettleIncome;
    this.tvShareEarn = tvShareEarn;
    this.tvShopDesc = tvShopDesc;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes layout params. The addView below
    // attaches when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_mine_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineShopBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    // Ids mix camel case and snake case: the field tvSettle reads tv_settle, while tvSettleIncome
    // reads tvSettleIncome. Each id must match the layout exactly as written here.
    missingId: {
      id = R.id.ivSettelNotice;
      ImageView ivSettelNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivSettelNotice == null) {
        break missingId;
      }

      id = R.id.ivShopHead;
      ImageView ivShopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivShopHead == null) {
        break missingId;
      }

      id = R.id.ll_mine_shop_info;
      LinearLayout llMineShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMineShopInfo == null) {
        break missingId;
      }

      id = R.id.mineAllIncome;
      ConstraintLayout mineAllIncome = ViewBindings.findChildViewById(rootView, id);
      if (mineAllIncome == null) {
        break missingId;
      }

      id = R.id.mineSettleIncome;
      ConstraintLayout mineSettleIncome = ViewBindings.findChildViewById(rootView, id);
      if (mineSettleIncome == null) {
        break missingId;
      }

      id = R.id.mineShareAndEarn;
      ConstraintLayout mineShareAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (mineShareAndEarn == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      JudgeNestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllIncome;
      RobotoBoldFontTextView tvAllIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvAllIncome == null) {
        break missingId;
      }

      id = R.id.tvCopyWord;
      BLTextView tvCopyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWord == null) {
        break missingId;
      }

      // Lookup order sets which id is reported: a layout missing both tv_income_detail and
      // tv_shop_desc fails here, at the eleventh step, and names only tv_income_detail.
      id = R.id.tv_income_detail;
      BLTextView tvIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tvSettelNotice;
      TextView tvSettelNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSettelNotice == null) {
        break missingId;
      }

      id = R.id.tv_settle;
      BLTextView tvSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettle == null) {
        break missingId;
      }

      id = R.id.tvSettleIncome;
      RobotoBoldFontTextView tvSettleIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleIncome == null) {
        break missingId;
      }

      id = R.id.tvShareEarn;
      TextView tvShareEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEarn == null) {
        break missingId;
      }

      id = R.id.tv_shop_desc;
      ExpandableTextView tvShopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDesc == null) {
        break missingId;
      }

      // Final lookup; once it succeeds, no break has happened and the constructor call below is
      // reached.
      id = R.id.tvShopName;
      RobotoBoldFontTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout, matching the field and the type
      // getRoot declares.
      return new UserActivityMineShopBinding((FrameLayout) rootView, ivSettelNotice, ivShopHead,
          llMineShopInfo, mineAllIncome, mineSettleIncome, mineShareAndEarn, profileScrollView,
          titleBar, tvAllIncome, tvCopyWord, tvIncomeDetail, tvSettelNotice, tvSettle,
          tvSettleIncome, tvShareEarn, tvShopDesc, tvShopName);
    }
    // Converts the id left by the failed step into its resource name, such as
    // package:id/tvShopName, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
