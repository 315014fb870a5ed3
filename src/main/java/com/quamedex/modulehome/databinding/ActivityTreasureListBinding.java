/*
 * Holds direct references to the views of the activity_treasure_list layout so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the new root to
 * bind. bind looks up each required child by id, stops at the first one absent and throws with
 * that id's resource name; if all are found it builds the binding through the private constructor.
 * The root must be a FrameLayout, and every field is final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.LaneView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLFrameLayout;

public final class ActivityTreasureListBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so rootFrame and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final JudgeNestedScrollView judgeScrollView;

  @NonNull
  public final LaneView laneView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLFrameLayout titleLayout;

  @NonNull
  public final ImageView treasureActiveLogo;

  @NonNull
  public final RecyclerView treasureListRv;

  @NonNull
  public final RobotoRegularFontTextView treasureRecord;

  @NonNull
  public final RobotoBoldFontTextView treasureRuleBtn;

  @NonNull
  public final ImageView treasureTitleLogo;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private ActivityTreasureListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull FrameLayout rootFrame,
      @NonNull JudgeNestedScrollView judgeScrollView, @NonNull LaneView laneView,
      @NonNull LottieAnimationView lottieView, @NonNull TitleBar titleBar,
      @NonNull BLFrameLayout titleLayout, @NonNull ImageView treasureActiveLogo,
      @NonNull RecyclerView treasureListRv, @NonNull RobotoRegularFontTextView treasureRecord,
      @NonNull RobotoBoldFontTextView treasureRuleBtn, @NonNull ImageView treasureTitleLogo) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.rootFrame = rootFrame;
    this.judgeScrollView = judgeScrollView;
    this.laneView = laneView;
    this.lottieView = lottieView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.treasureActiveLogo = treasureActiveLogo;
    this.treasureListRv = treasureListRv;
    this.treasureRecord = treasureRecord;
    this.treasureRuleBtn = treasureRuleBtn;
    this.treasureTitleLogo = treasureTitleLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies LayoutParams for the root. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_treasure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureListBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so a break out of the block leaves it naming the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      // findChildViewById searches the root's descendants, not the root itself; the result type
      // comes from this assignment, so a view with this id but another class fails here with
      // ClassCastException.
      FrameLayout bannerLayout = ViewBindings.findChildViewById(view, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The cast comes after the bannerLayout check, so a layout missing bannerLayout reports that
      // id before a wrong root type could throw ClassCastException.
      FrameLayout rootFrame = (FrameLayout) view;

      id = R.id.judgeScrollView;
      JudgeNestedScrollView judgeScrollView = ViewBindings.findChildViewById(view, id);
      if (judgeScrollView == null) {
        break missingId;
      }

      id = R.id.laneView;
      LaneView laneView = ViewBindings.findChildViewById(view, id);
      if (laneView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(view, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      BLFrameLayout titleLayout = ViewBindings.findChildViewById(view, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.treasureActiveLogo;
      ImageView treasureActiveLogo = ViewBindings.findChildViewById(view, id);
      if (treasureActiveLogo == null) {
        break missingId;
      }

      id = R.id.treasureListRv;
      RecyclerView treasureListRv = ViewBindings.findChildViewById(view, id);
      if (treasureListRv == null) {
        break missingId;
      }

      id = R.id.treasureRecord;
      RobotoRegularFontTextView treasureRecord = ViewBindings.findChildViewById(view, id);
      if (treasureRecord == null) {
        break missingId;
      }

      id = R.id.treasureRuleBtn;
      RobotoBoldFontTextView treasureRuleBtn = ViewBindings.findChildViewById(view, id);
      if (treasureRuleBtn == null) {
        break missingId;
      }

      id = R.id.treasureTitleLogo;
      ImageView treasureTitleLogo = ViewBindings.findChildViewById(view, id);
      if (treasureTitleLogo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed twice, as rootView and
      // as rootFrame.
      return new ActivityTreasureListBinding((FrameLayout) view, bannerLayout, rootFrame,
          judgeScrollView, laneView, lottieView, titleBar, titleLayout, treasureActiveLogo,
          treasureListRv, treasureRecord, treasureRuleBtn, treasureTitleLogo);
    }
    // getResourceName gives the package:type/entry form, e.g. a missing treasureListRv yields a
    // message ending in id/treasureListRv.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
