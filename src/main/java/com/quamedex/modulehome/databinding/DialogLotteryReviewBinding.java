/*
 * Binds the dialog_lottery_review layout, holding its ConstraintLayout root, a close ImageView,
 * two LottieAnimationView fields, a LinearLayout and a RecyclerView. bind resolves them in
 * declaration order and throws NullPointerException naming the first id it cannot find. inflate
 * wraps LayoutInflater and feeds its result to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.modulehome.R;

public final class DialogLotteryReviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LottieAnimationView fireWorkView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView lotteryView;

  @NonNull
  public final RecyclerView numScrollRecycler;

  /**
   * Private; bind is the only caller and passes the root cast to ConstraintLayout.
   */
  private DialogLotteryReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull LottieAnimationView fireWorkView, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView lotteryView, @NonNull RecyclerView numScrollRecycler) {
    this.rootView = rootView;
    this.close = close;
    this.fireWorkView = fireWorkView;
    this.linearLayout = linearLayout;
    this.lotteryView = lotteryView;
    this.numScrollRecycler = numScrollRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done below so that attachToParent alone
    // decides it, and true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_lottery_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryReviewBinding bind(@NonNull View view) {
    int id;
    // Checks stop at the first null: with both fireWorkView and lotteryView absent, the message
    // names fireWorkView because it is checked first.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(view, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fireWorkView;
      LottieAnimationView fireWorkView = ViewBindings.findChildViewById(view, id);
      if (fireWorkView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lotteryView;
      // Both animation fields share the LottieAnimationView type, so only their ids tell them
      // apart.
      LottieAnimationView lotteryView = ViewBindings.findChildViewById(view, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.numScrollRecycler;
      RecyclerView numScrollRecycler = ViewBindings.findChildViewById(view, id);
      if (numScrollRecycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // children were found.
      return new DialogLotteryReviewBinding((ConstraintLayout) view, close, fireWorkView,
          linearLayout, lotteryView, numScrollRecycler);
    }
    // getResourceName returns the package:type/entry form for the stored id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
