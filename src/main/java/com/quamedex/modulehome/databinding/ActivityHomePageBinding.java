package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.modulehome.R;

public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabMoney;

  @NonNull
  public final TextView tabOrder;

  @NonNull
  public final TextView tabCollect;

  @NonNull
  public final TextView tabUser;

  private ActivityHomePageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout homeContainer, @NonNull TextView tabHome, @NonNull TextView tabMoney, @NonNull TextView tabOrder, @NonNull TextView tabCollect, @NonNull TextView tabUser) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.tabHome = tabHome;
    this.tabMoney = tabMoney;
    this.tabOrder = tabOrder;
    this.tabCollect = tabCollect;
    this.tabUser = tabUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeContainer;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.tabHome;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabMoney;
      TextView tabMoney = ViewBindings.findChildViewById(rootView, id);
      if (tabMoney == null) {
        break missingId;
      }

      id = R.id.tabOrder;
      TextView tabOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabOrder == null) {
        break missingId;
      }

      id = R.id.tabCollect;
      TextView tabCollect = ViewBindings.findChildViewById(rootView, id);
      if (tabCollect == null) {
        break missingId;
      }

      id = R.id.tabUser;
      TextView tabUser = ViewBindings.findChildViewById(rootView, id);
      if (tabUser == null) {
        break missingId;
      }

      return new ActivityHomePageBinding((LinearLayout) rootView, homeContainer, tabHome, tabMoney, tabOrder, tabCollect, tabUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
