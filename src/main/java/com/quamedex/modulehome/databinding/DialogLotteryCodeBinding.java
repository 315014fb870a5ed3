/*
 * Binds the dialog_lottery_code layout to a ConstraintLayout root plus six required descendants,
 * among them a NestedScrollView, a RecyclerView and two BLTextView views. Inflation goes through
 * inflate. bind checks the ids in field order, stops at the first absent view and throws with its
 * resource name.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLTextView;

public final class DialogLotteryCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final RecyclerView lotteryCodeRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BLTextView tvBuyAgain;

  @NonNull
  public final BLTextView tvReviewLottery;

  private DialogLotteryCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout llBottomAction, @NonNull RecyclerView lotteryCodeRv,
      @NonNull NestedScrollView scrollView, @NonNull BLTextView tvBuyAgain,
      @NonNull BLTextView tvReviewLottery) {
    this.rootView = rootView;
    this.close = close;
    this.llBottomAction = llBottomAction;
    this.lotteryCodeRv = lotteryCodeRv;
    this.scrollView = scrollView;
    this.tvBuyAgain = tvBuyAgain;
    this.tvReviewLottery = tvReviewLottery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attachment under this method's control; a non-null parent still shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_lottery_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryCodeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Ids are searched below the root, so the root's own id never satisfies any of these checks.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(view, id);
      if (close == null) {
        break missingId;
      }

      // The id is ll_bottom_action but the field is llBottomAction; messages use the id form.
      id = R.id.ll_bottom_action;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(view, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.lotteryCodeRv;
      RecyclerView lotteryCodeRv = ViewBindings.findChildViewById(view, id);
      if (lotteryCodeRv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The assignment fixes the expected type: an id present on a view that is not a
      // NestedScrollView throws ClassCastException rather than breaking out.
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_buy_again;
      BLTextView tvBuyAgain = ViewBindings.findChildViewById(view, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tv_review_lottery;
      BLTextView tvReviewLottery = ViewBindings.findChildViewById(view, id);
      if (tvReviewLottery == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new DialogLotteryCodeBinding((ConstraintLayout) view, close, llBottomAction,
          lotteryCodeRv, scrollView, tvBuyAgain, tvReviewLottery);
    }
    // If tv_review_lottery were absent, id still holds that value here, and the message ends with
    // the package-qualified name ending in id/tv_review_lottery.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
