package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleorder.R;

public final class DialogSubmitTradeAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RecyclerView rvPortfolioPrice;

  @NonNull
  public final TextView tvBalanceTips;

  @NonNull
  public final TextView tvSubmit;

  private DialogSubmitTradeAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout layoutBottomSheet, @NonNull ImageView ivClose, @NonNull TextView tvPrice, @NonNull RecyclerView rvPortfolioPrice, @NonNull TextView tvBalanceTips, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
    this.rvPortfolioPrice = rvPortfolioPrice;
    this.tvBalanceTips = tvBalanceTips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitTradeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitTradeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_trade_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitTradeAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_bottom_sheet;
      LinearLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.rv_portfolio_price;
      RecyclerView rvPortfolioPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioPrice == null) {
        break missingId;
      }

      id = R.id.tv_balance_tips;
      TextView tvBalanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogSubmitTradeAccountBinding((CoordinatorLayout) rootView, layoutBottomSheet, ivClose, tvPrice, rvPortfolioPrice, tvBalanceTips, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
