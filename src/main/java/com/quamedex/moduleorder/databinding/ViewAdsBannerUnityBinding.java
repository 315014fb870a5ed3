/*
 * Binds the view_ads_banner_unity layout, whose root is an RCRelativeLayout with no children bound
 * by id, so getRoot is the only view this binding exposes; inflate builds the tree and bind wraps
 * it.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.RCRelativeLayout;
import com.quamedex.moduleorder.R;

public final class ViewAdsBannerUnityBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  private ViewAdsBannerUnityBinding(@NonNull RCRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsBannerUnityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsBannerUnityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ads_banner_unity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsBannerUnityBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed and leave the binding
    // holding a null root, so a null argument is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAdsBannerUnityBinding((RCRelativeLayout) rootView);
  }
}
