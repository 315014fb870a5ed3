package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleorder.R;

public final class DialogTreasurePayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final EditText tvOrderHours;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvBalanceHint;

  @NonNull
  public final TextView tvSubmit;

  private DialogTreasurePayOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView ivClose, @NonNull TextView tvUnitPrice, @NonNull ImageView ivMinus, @NonNull EditText tvOrderHours, @NonNull ImageView ivPlus, @NonNull TextView tvTotalPrice, @NonNull TextView tvBalanceHint, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.ivClose = ivClose;
    this.tvUnitPrice = tvUnitPrice;
    this.ivMinus = ivMinus;
    this.tvOrderHours = tvOrderHours;
    this.ivPlus = ivPlus;
    this.tvTotalPrice = tvTotalPrice;
    this.tvBalanceHint = tvBalanceHint;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasurePayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasurePayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_treasure_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasurePayOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.tv_order_hours;
      EditText tvOrderHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHours == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_balance_hint;
      TextView tvBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHint == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogTreasurePayOrderBinding((LinearLayout) rootView, layoutContent, ivClose, tvUnitPrice, ivMinus, tvOrderHours, ivPlus, tvTotalPrice, tvBalanceHint, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
