package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.modulerent.R;

public final class AdsItemNativeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final RelativeLayout adVideoHome;

  @NonNull
  public final TextView creativeBtn;

  private AdsItemNativeTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon, @NonNull TextView adTitle, @NonNull TextView adDescription, @NonNull RelativeLayout adVideoHome, @NonNull TextView creativeBtn) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.adDescription = adDescription;
    this.adVideoHome = adVideoHome;
    this.creativeBtn = creativeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemNativeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemNativeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_item_native_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemNativeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adVideoHome;
      RelativeLayout adVideoHome = ViewBindings.findChildViewById(rootView, id);
      if (adVideoHome == null) {
        break missingId;
      }

      id = R.id.creativeBtn;
      TextView creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      return new AdsItemNativeTypeBinding((LinearLayout) rootView, adIcon, adTitle, adDescription, adVideoHome, creativeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
