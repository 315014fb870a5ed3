package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;

public final class UserDialogChoosePublishTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RobotoRegularFontTextView firstTypeButton;

  @NonNull
  public final RobotoRegularFontTextView secondTypeButton;

  private UserDialogChoosePublishTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RobotoRegularFontTextView firstTypeButton, @NonNull RobotoRegularFontTextView secondTypeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstTypeButton = firstTypeButton;
    this.secondTypeButton = secondTypeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_choose_publish_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.firstTypeButton;
      RobotoRegularFontTextView firstTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeButton == null) {
        break missingId;
      }

      id = R.id.secondTypeButton;
      RobotoRegularFontTextView secondTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeButton == null) {
        break missingId;
      }

      return new UserDialogChoosePublishTypeBinding((LinearLayout) rootView, closeButton, firstTypeButton, secondTypeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
