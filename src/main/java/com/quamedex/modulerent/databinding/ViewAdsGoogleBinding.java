/*
 * Wraps a layout whose root is itself a TemplateView and exposes that one view twice, as getRoot
 * and as the template field, with no other children looked up.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ViewAdsGoogleBinding implements ViewBinding {
  private final TemplateView rootView;

  public final TemplateView template;

  private ViewAdsGoogleBinding(TemplateView rootView, TemplateView template) {
    this.rootView = rootView;
    this.template = template;
  }

  @Override
  public TemplateView getRoot() {
    return rootView;
  }

  public static ViewAdsGoogleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAdsGoogleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters. The later addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ads_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAdsGoogleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // template and rootView are the same object, so changes made through either one are seen
    // through both.
    TemplateView template = (TemplateView) rootView;

    return new ViewAdsGoogleBinding((TemplateView) rootView, template);
  }
}
