/*
 * Wraps a layout whose root is an RCRelativeLayout and exposes no child views, so the binding
 * gives typed access only to that root through getRoot.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.RCRelativeLayout;
import com.quamedex.modulerent.R;

public final class ViewAdsBannerUnityBinding implements ViewBinding {
  private final RCRelativeLayout rootView;

  private ViewAdsBannerUnityBinding(RCRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  public static ViewAdsBannerUnityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAdsBannerUnityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters. The
    // later addView means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ads_banner_unity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAdsBannerUnityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ViewAdsBannerUnityBinding((RCRelativeLayout) rootView);
  }
}
