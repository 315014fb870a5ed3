/*
 * Binds an existing ad banner view tree to typed references for its description, icon, image,
 * title, video container and action button. Only bind is offered, so callers must inflate the
 * layout themselves and pass its root. That root must be a RelativeLayout, or the cast fails with
 * ClassCastException. The six lookups run in a fixed order and stop at the first absent view, so a
 * binding is only built when every field is non-null.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLImageView;

/**
 * Instances come only from bind, and every public field is final and non-null once constructed.
 */
public final class ViewAdsBannerHomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView adDesc;

  public final BLImageView adIcon;

  public final ImageView adImage;

  public final TextView adTitle;

  public final FrameLayout adVideoHome;

  public final TextView creativeBtn;

  private ViewAdsBannerHomeBinding(RelativeLayout rootView, TextView adDesc, BLImageView adIcon,
      ImageView adImage, TextView adTitle, FrameLayout adVideoHome, TextView creativeBtn) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.adVideoHome = adVideoHome;
    this.creativeBtn = creativeBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewAdsBannerHomeBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      BLImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ad_video_home;
      FrameLayout adVideoHome = ViewBindings.findChildViewById(rootView, id);
      if (adVideoHome == null) {
        break missingId;
      }

      id = R.id.creative_btn;
      TextView creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException here rather than as a missing-view error.
      return new ViewAdsBannerHomeBinding((RelativeLayout) rootView, adDesc, adIcon, adImage,
          adTitle, adVideoHome, creativeBtn);
    }
    // getResourceName yields the "package:type/entry" form, so a missing ad_icon gives a message
    // ending in ":id/ad_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
