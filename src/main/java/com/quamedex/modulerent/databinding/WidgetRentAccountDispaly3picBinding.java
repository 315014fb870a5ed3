/*
 * Collects typed references to the views of the widget_rent_account_dispaly_3pic layout: a large
 * image beside two smaller ones, status icon and label, tag list, countdown and rent text fields.
 * inflate attaches the layout's views to the given parent and then calls bind on that parent, so
 * the parent serves as root. bind resolves the sixteen required ids one after another and builds
 * the object only when all are present. Otherwise it throws a NullPointerException carrying the
 * name of the first id it failed to find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.EasyCountDownTextureView;
import com.quamedex.modulerent.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;

public final class WidgetRentAccountDispaly3picBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent rather than a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView accountRentStatusIcon;

  @NonNull
  public final TextView accountRentStatusLabel;

  /**
   * Bound from R.id.accountTagsRV, the same id name the other account widgets in this package use
   * for their tag list.
   */
  @NonNull
  public final RecyclerView accountTagsRecycler;

  @NonNull
  public final BLFrameLayout blDisplay;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * ivLargeEdge, ivSmallEdge1 and ivSmallEdge2 are all ShapeableImageView here, so callers can
   * apply shape settings to each of the three images.
   */
  @NonNull
  public final ShapeableImageView ivLargeEdge;

  @NonNull
  public final ShapeableImageView ivSmallEdge1;

  @NonNull
  public final ShapeableImageView ivSmallEdge2;

  @NonNull
  public final BLLinearLayout llRentoutStatus;

  /**
   * A Space from R.id.middle; bind still requires it, so removing it from the layout makes binding
   * fail even though it shows nothing.
   */
  @NonNull
  public final Space middle;

  @NonNull
  public final LinearLayout rentCountdownLayout;

  @NonNull
  public final EasyCountDownTextureView rentCountdownTime;

  @NonNull
  public final TextView tvRentIntroduce;

  @NonNull
  public final TextView tvRentItemAmount;

  @NonNull
  public final TextView tvRentRecommendation;

  @NonNull
  public final TextView tvRentValue;

  /**
   * Only bind calls this, after checking every argument for null, so the fields can be read
   * without null checks.
   */
  private WidgetRentAccountDispaly3picBinding(@NonNull View rootView,
      @NonNull ImageView accountRentStatusIcon, @NonNull TextView accountRentStatusLabel,
      @NonNull RecyclerView accountTagsRecycler, @NonNull BLFrameLayout blDisplay,
      @NonNull LinearLayout contentLayout, @NonNull ShapeableImageView ivLargeEdge,
      @NonNull ShapeableImageView ivSmallEdge1, @NonNull ShapeableImageView ivSmallEdge2,
      @NonNull BLLinearLayout llRentoutStatus, @NonNull Space middle,
      @NonNull LinearLayout rentCountdownLayout, @NonNull EasyCountDownTextureView rentCountdownTime,
      @NonNull TextView tvRentIntroduce, @NonNull TextView tvRentItemAmount,
      @NonNull TextView tvRentRecommendation, @NonNull TextView tvRentValue) {
    this.rootView = rootView;
    this.accountRentStatusIcon = accountRentStatusIcon;
    this.accountRentStatusLabel = accountRentStatusLabel;
    this.accountTagsRecycler = accountTagsRecycler;
    this.blDisplay = blDisplay;
    this.contentLayout = contentLayout;
    this.ivLargeEdge = ivLargeEdge;
    this.ivSmallEdge1 = ivSmallEdge1;
    this.ivSmallEdge2 = ivSmallEdge2;
    this.llRentoutStatus = llRentoutStatus;
    this.middle = middle;
    this.rentCountdownLayout = rentCountdownLayout;
    this.rentCountdownTime = rentCountdownTime;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentItemAmount = tvRentItemAmount;
    this.tvRentRecommendation = tvRentRecommendation;
    this.tvRentValue = tvRentValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, so it can contain views beyond those of this
    // layout.
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDispaly3picBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at run time what the @NonNull annotation only declares, so a null parent fails here
    // with the argument's name before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it; inflating twice into one parent
    // leaves duplicate ids, and lookups then return the first copy.
    inflater.inflate(R.layout.widget_rent_account_dispaly_3pic, parent);
    // bind receives parent, so its lookups search all of parent's children, including views added
    // earlier by other code.
    return bind(parent);
  }

  @NonNull
  public static WidgetRentAccountDispaly3picBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id still set to that view's id, and
    // falling off the end of the block never happens because the block ends with a return.
    missingId: {
      id = R.id.accountRentStatusIcon;
      // findChildViewById searches below rootView, not rootView itself, and the result is cast to
      // the declared type here, so a view of a different class under this id raises
      // ClassCastException.
      ImageView accountRentStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountRentStatusIcon == null) {
        break missingId;
      }

      id = R.id.accountRentStatusLabel;
      TextView accountRentStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountRentStatusLabel == null) {
        break missingId;
      }

      id = R.id.accountTagsRV;
      RecyclerView accountTagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountTagsRecycler == null) {
        break missingId;
      }

      id = R.id.bl_display;
      BLFrameLayout blDisplay = ViewBindings.findChildViewById(rootView, id);
      if (blDisplay == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_large_edge;
      ShapeableImageView ivLargeEdge = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeEdge == null) {
        break missingId;
      }

      id = R.id.iv_small_edge_1;
      ShapeableImageView ivSmallEdge1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge1 == null) {
        break missingId;
      }

      id = R.id.iv_small_edge_2;
      ShapeableImageView ivSmallEdge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge2 == null) {
        break missingId;
      }

      id = R.id.ll_rentout_status;
      BLLinearLayout llRentoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRentoutStatus == null) {
        break missingId;
      }

      id = R.id.middle;
      Space middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.rent_countdown_layout;
      LinearLayout rentCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentCountdownLayout == null) {
        break missingId;
      }

      id = R.id.rent_countdown_time;
      EasyCountDownTextureView rentCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (rentCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_item_amount;
      TextView tvRentItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRentItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_rent_recommendation;
      TextView tvRentRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRentRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_rent_value;
      TextView tvRentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRentValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the arguments must stay in
      // constructor order, since many neighbours are plain TextView and a swap would compile.
      return new WidgetRentAccountDispaly3picBinding(rootView, accountRentStatusIcon,
          accountRentStatusLabel, accountTagsRecycler, blDisplay, contentLayout, ivLargeEdge,
          ivSmallEdge1, ivSmallEdge2, llRentoutStatus, middle, rentCountdownLayout, rentCountdownTime,
          tvRentIntroduce, tvRentItemAmount, tvRentRecommendation, tvRentValue);
    }
    // Converts the failed id to its resource name, for example a name ending in id/middle if the
    // Space is absent; only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of null keeps partly bound objects out of callers' hands.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
