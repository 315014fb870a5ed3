/*
 * Binds the view_ads_banner layout, whose root is a RelativeLayout, to typed fields for its six
 * required children. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id, stops at the first absent one, and only then builds the binding. All fields
 * are final, so one binding stays tied to one inflated tree, and getRoot returns the view the
 * caller adds to the screen.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLImageView;

public final class ViewAdsBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final BLImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout adVideo;

  @NonNull
  public final TextView creativeBtn;

  private ViewAdsBannerBinding(@NonNull RelativeLayout rootView, @NonNull TextView adDesc,
      @NonNull BLImageView adIcon, @NonNull ImageView adImage, @NonNull TextView adTitle,
      @NonNull FrameLayout adVideo, @NonNull TextView creativeBtn) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.adVideo = adVideo;
    this.creativeBtn = creativeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's own layout_ attributes, so whoever adds the
    // returned root later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the root's layout params and
    // the addView below does the one attach; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.ad_video;
      FrameLayout adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.creative_btn;
      TextView creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a missing child is reported
      // before a root of the wrong type can raise ClassCastException.
      return new ViewAdsBannerBinding((RelativeLayout) rootView, adDesc, adIcon, adImage, adTitle,
          adVideo, creativeBtn);
    }
    // Reached only through a break, with id still holding the id that failed; for example, if
    // ad_image is absent after ad_desc and ad_icon were found, the message carries the full
    // resource name of ad_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
