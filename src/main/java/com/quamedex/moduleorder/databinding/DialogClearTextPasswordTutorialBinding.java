package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleorder.R;

public final class DialogClearTextPasswordTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView copyAccountButton;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView copyPasswordButton;

  @NonNull
  public final TextView launchButton;

  private DialogClearTextPasswordTutorialBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView closeButton, @NonNull TextView accountText, @NonNull TextView copyAccountButton, @NonNull TextView passwordText, @NonNull TextView copyPasswordButton, @NonNull TextView launchButton) {
    this.rootView = rootView;
    this.container = container;
    this.closeButton = closeButton;
    this.accountText = accountText;
    this.copyAccountButton = copyAccountButton;
    this.passwordText = passwordText;
    this.copyPasswordButton = copyPasswordButton;
    this.launchButton = launchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearTextPasswordTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearTextPasswordTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clear_text_password_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearTextPasswordTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.copyAccountButton;
      TextView copyAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountButton == null) {
        break missingId;
      }

      id = R.id.passwordText;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.copyPasswordButton;
      TextView copyPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPasswordButton == null) {
        break missingId;
      }

      id = R.id.launchButton;
      TextView launchButton = ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      return new DialogClearTextPasswordTutorialBinding((FrameLayout) rootView, container, closeButton, accountText, copyAccountButton, passwordText, copyPasswordButton, launchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
