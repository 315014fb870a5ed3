package com.quamedex.modulemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.noober.background.view.BLTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulemoney.R;

public final class ActivityMyAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvWalletValue;

  @NonNull
  public final BLTextView tvExchange;

  @NonNull
  public final BLTextView tvWithdraw;

  @NonNull
  public final LinearLayout llFlowOne;

  @NonNull
  public final TextView tvFlowOne;

  @NonNull
  public final View indicatorFlowOne;

  @NonNull
  public final LinearLayout llFlowTwo;

  @NonNull
  public final TextView tvFlowTwo;

  @NonNull
  public final View indicatorFlowTwo;

  @NonNull
  public final RecyclerView rvDetails;

  private ActivityMyAmountBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvGoldCoin, @NonNull TextView tvWalletValue, @NonNull BLTextView tvExchange, @NonNull BLTextView tvWithdraw, @NonNull LinearLayout llFlowOne, @NonNull TextView tvFlowOne, @NonNull View indicatorFlowOne, @NonNull LinearLayout llFlowTwo, @NonNull TextView tvFlowTwo, @NonNull View indicatorFlowTwo, @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvGoldCoin = tvGoldCoin;
    this.tvWalletValue = tvWalletValue;
    this.tvExchange = tvExchange;
    this.tvWithdraw = tvWithdraw;
    this.llFlowOne = llFlowOne;
    this.tvFlowOne = tvFlowOne;
    this.indicatorFlowOne = indicatorFlowOne;
    this.llFlowTwo = llFlowTwo;
    this.tvFlowTwo = tvFlowTwo;
    this.indicatorFlowTwo = indicatorFlowTwo;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGoldCoin;
      TextView tvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tvWalletValue;
      TextView tvWalletValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletValue == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      BLTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      BLTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.llFlowOne;
      LinearLayout llFlowOne = ViewBindings.findChildViewById(rootView, id);
      if (llFlowOne == null) {
        break missingId;
      }

      id = R.id.tvFlowOne;
      TextView tvFlowOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowOne == null) {
        break missingId;
      }

      id = R.id.indicatorFlowOne;
      View indicatorFlowOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFlowOne == null) {
        break missingId;
      }

      id = R.id.llFlowTwo;
      LinearLayout llFlowTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFlowTwo == null) {
        break missingId;
      }

      id = R.id.tvFlowTwo;
      TextView tvFlowTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTwo == null) {
        break missingId;
      }

      id = R.id.indicatorFlowTwo;
      View indicatorFlowTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFlowTwo == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      return new ActivityMyAmountBinding((LinearLayout) rootView, titleBar, tvGoldCoin, tvWalletValue, tvExchange, tvWithdraw, llFlowOne, tvFlowOne, indicatorFlowOne, llFlowTwo, tvFlowTwo, indicatorFlowTwo, rvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
