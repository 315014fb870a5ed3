package com.quamedex.modulemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityLookVideoWithDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final RecyclerView rvWithdrawAmount;

  @NonNull
  public final TextView tvWalletHint;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final CheckBox cbWallet;

  @NonNull
  public final LinearLayout llOtherChannel;

  @NonNull
  public final CheckBox cbOtherChannel;

  @NonNull
  public final BLTextView tvWithdraw;

  private ActivityLookVideoWithDrawBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvTotalMoney, @NonNull RecyclerView rvWithdrawAmount, @NonNull TextView tvWalletHint, @NonNull LinearLayout llWallet, @NonNull CheckBox cbWallet, @NonNull LinearLayout llOtherChannel, @NonNull CheckBox cbOtherChannel, @NonNull BLTextView tvWithdraw) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTotalMoney = tvTotalMoney;
    this.rvWithdrawAmount = rvWithdrawAmount;
    this.tvWalletHint = tvWalletHint;
    this.llWallet = llWallet;
    this.cbWallet = cbWallet;
    this.llOtherChannel = llOtherChannel;
    this.cbOtherChannel = cbOtherChannel;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookVideoWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookVideoWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_look_video_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookVideoWithDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.rvWithdrawAmount;
      RecyclerView rvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletHint;
      TextView tvWalletHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletHint == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.cbWallet;
      CheckBox cbWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbWallet == null) {
        break missingId;
      }

      id = R.id.llOtherChannel;
      LinearLayout llOtherChannel = ViewBindings.findChildViewById(rootView, id);
      if (llOtherChannel == null) {
        break missingId;
      }

      id = R.id.cbOtherChannel;
      CheckBox cbOtherChannel = ViewBindings.findChildViewById(rootView, id);
      if (cbOtherChannel == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      BLTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new ActivityLookVideoWithDrawBinding((LinearLayout) rootView, titleBar, tvTotalMoney, rvWithdrawAmount, tvWalletHint, llWallet, cbWallet, llOtherChannel, cbOtherChannel, tvWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
