/*
 * Binds the activity_treasure_record layout: inflate creates the tree, and bind checks four
 * required children under a LinearLayout root, throwing with the first absent id, before storing
 * them in final fields.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulehome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTreasureRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final EmptyWidget placeNotLogin;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 treasureViewpager;

  private ActivityTreasureRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull EmptyWidget placeNotLogin,
      @NonNull TitleBar titleBar, @NonNull ViewPager2 treasureViewpager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.placeNotLogin = placeNotLogin;
    this.titleBar = titleBar;
    this.treasureViewpager = treasureViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked; attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_treasure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureRecordBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.magicIndicator;
      // Each lookup assigns id first, so a break leaves id naming the view that was not found
      // among the root's descendants.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.placeNotLogin;
      EmptyWidget placeNotLogin = ViewBindings.findChildViewById(view, id);
      if (placeNotLogin == null) {
        break missingId;
      }

      // The id looked up is title_bar while the field is titleBar, so an absent title bar is
      // reported under title_bar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.treasureViewpager;
      ViewPager2 treasureViewpager = ViewBindings.findChildViewById(view, id);
      if (treasureViewpager == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all four children are found; a
      // different root type throws ClassCastException here.
      return new ActivityTreasureRecordBinding((LinearLayout) view, magicIndicator, placeNotLogin,
          titleBar, treasureViewpager);
    }
    // For a missing magicIndicator the message is the fixed prefix followed by the
    // package-qualified name ending in id/magicIndicator.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
