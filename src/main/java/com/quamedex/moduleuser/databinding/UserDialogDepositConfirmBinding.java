package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;

public final class UserDialogDepositConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView amountText;

  @NonNull
  public final RobotoRegularFontTextView serviceFeeText;

  @NonNull
  public final RobotoRegularFontTextView serviceRatioText;

  @NonNull
  public final RobotoRegularFontTextView cancelButton;

  @NonNull
  public final RobotoRegularFontTextView confirmButton;

  private UserDialogDepositConfirmBinding(@NonNull LinearLayout rootView, @NonNull RobotoRegularFontTextView amountText, @NonNull RobotoRegularFontTextView serviceFeeText, @NonNull RobotoRegularFontTextView serviceRatioText, @NonNull RobotoRegularFontTextView cancelButton, @NonNull RobotoRegularFontTextView confirmButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.serviceFeeText = serviceFeeText;
    this.serviceRatioText = serviceRatioText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogDepositConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogDepositConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_deposit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogDepositConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      RobotoRegularFontTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.serviceFeeText;
      RobotoRegularFontTextView serviceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeText == null) {
        break missingId;
      }

      id = R.id.serviceRatioText;
      RobotoRegularFontTextView serviceRatioText = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatioText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      RobotoRegularFontTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      RobotoRegularFontTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new UserDialogDepositConfirmBinding((LinearLayout) rootView, amountText, serviceFeeText, serviceRatioText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
