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
import com.quamedex.moduleuser.R;

public final class UserDialogAccountPicExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountPicExample;

  @NonNull
  public final ImageView close;

  private UserDialogAccountPicExampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccountPicExample, @NonNull ImageView close) {
    this.rootView = rootView;
    this.ivAccountPicExample = ivAccountPicExample;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAccountPicExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogAccountPicExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_account_pic_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAccountPicExampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAccountPicExample;
      ImageView ivAccountPicExample = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountPicExample == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new UserDialogAccountPicExampleBinding((LinearLayout) rootView, ivAccountPicExample, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
