package com.quamedex.modulegooglepay.databinding;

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
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulegooglepay.R;

public final class ActivityGoogleRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView amountRecycler;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGoogleRechargeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView amountRecycler,
      @NonNull TextView balanceText, @NonNull TextView rechargeButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.amountRecycler = amountRecycler;
    this.balanceText = balanceText;
    this.rechargeButton = rechargeButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountRecycler;
      RecyclerView amountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (amountRecycler == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGoogleRechargeBinding((LinearLayout) rootView, amountRecycler, balanceText,
          rechargeButton, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
