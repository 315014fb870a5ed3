/*
 * Gathers typed references to the views of the widget_rent_account_display layout, which holds one
 * large image and five smaller ones along with status, tag list, countdown and rent text views.
 * inflate attaches the layout's views to the given parent, then bind runs on that parent, making
 * it the root. bind resolves nineteen ids in a fixed order and builds the object only if all are
 * found, so no field is ever null. The first missing id ends binding with a NullPointerException
 * that includes that id's resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class WidgetRentAccountDisplayBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView accountRentStatusIcon;

  @NonNull
  public final TextView accountRentStatusLabel;

  @NonNull
  public final RecyclerView accountTagsRecycler;

  @NonNull
  public final BLFrameLayout blDisplay;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * ivLargeEdge and ivSmallEdge1, 3 and 5 are typed ShapeableImageView, while ivSmallEdge2 and 4
   * are typed ImageView, so only the odd-numbered small images expose shape settings through these
   * fields.
   */
  @NonNull
  public final ShapeableImageView ivLargeEdge;

  @NonNull
  public final ShapeableImageView ivSmallEdge1;

  /**
   * Declared as ImageView; a ShapeableImageView at this id would still bind because it is an
   * ImageView, but callers would see only ImageView methods.
   */
  @NonNull
  public final ImageView ivSmallEdge2;

  @NonNull
  public final ShapeableImageView ivSmallEdge3;

  /**
   * Typed ImageView like ivSmallEdge2; a view at this id that is not an ImageView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivSmallEdge4;

  @NonNull
  public final ShapeableImageView ivSmallEdge5;

  @NonNull
  public final BLLinearLayout llRentoutStatus;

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
   * Reachable only through bind, which has checked every argument for null first.
   */
  private WidgetRentAccountDisplayBinding(@NonNull View rootView,
      @NonNull ImageView accountRentStatusIcon, @NonNull TextView accountRentStatusLabel,
      @NonNull RecyclerView accountTagsRecycler, @NonNull BLFrameLayout blDisplay,
      @NonNull LinearLayout contentLayout, @NonNull ShapeableImageView ivLargeEdge,
      @NonNull ShapeableImageView ivSmallEdge1, @NonNull ImageView ivSmallEdge2,
      @NonNull ShapeableImageView ivSmallEdge3, @NonNull ImageView ivSmallEdge4,
      @NonNull ShapeableImageView ivSmallEdge5, @NonNull BLLinearLayout llRentoutStatus,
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
    this.ivSmallEdge3 = ivSmallEdge3;
    this.ivSmallEdge4 = ivSmallEdge4;
    this.ivSmallEdge5 = ivSmallEdge5;
    this.llRentoutStatus = llRentoutStatus;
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
    // After inflate this is the parent passed in, which may also hold views that did not come from
    // this layout.
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent fails here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached straight into parent; repeating this on one parent
    // duplicates ids, and lookups then return the first copy.
    inflater.inflate(R.layout.widget_rent_account_display, parent);
    // Lookups start at parent, so any child of parent that carries one of these ids can be picked
    // up, not only views from this inflation.
    return bind(parent);
  }

  @NonNull
  public static WidgetRentAccountDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out to the throw below with id still holding
    // that view's id.
    missingId: {
      id = R.id.accountRentStatusIcon;
      // findChildViewById searches the children of rootView, and the cast to the declared type
      // happens at this assignment, so a view of another class throws ClassCastException.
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
      // Assigning to ImageView accepts any ImageView subclass at this id, unlike the odd-numbered
      // small edges, which must be ShapeableImageView.
      ImageView ivSmallEdge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge2 == null) {
        break missingId;
      }

      id = R.id.iv_small_edge_3;
      ShapeableImageView ivSmallEdge3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge3 == null) {
        break missingId;
      }

      id = R.id.iv_small_edge_4;
      ImageView ivSmallEdge4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge4 == null) {
        break missingId;
      }

      id = R.id.iv_small_edge_5;
      ShapeableImageView ivSmallEdge5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge5 == null) {
        break missingId;
      }

      id = R.id.ll_rentout_status;
      BLLinearLayout llRentoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRentoutStatus == null) {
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

      // All nineteen lookups succeeded; the arguments must follow the constructor's parameter
      // order, and because many share a type, a swap would compile and bind the wrong views.
      return new WidgetRentAccountDisplayBinding(rootView, accountRentStatusIcon,
          accountRentStatusLabel, accountTagsRecycler, blDisplay, contentLayout, ivLargeEdge,
          ivSmallEdge1, ivSmallEdge2, ivSmallEdge3, ivSmallEdge4, ivSmallEdge5, llRentoutStatus,
          rentCountdownLayout, rentCountdownTime, tvRentIntroduce, tvRentItemAmount,
          tvRentRecommendation, tvRentValue);
    }
    // getResourceName turns the failed int id into its package:type/entry name; if both
    // iv_small_edge_4 and tv_rent_value are missing, only iv_small_edge_4 is named because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold an object with unbound fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
