/*
 * Holds typed references to the title bar and text view of the user_activity_easter_egg layout.
 * Both inflate overloads inflate that layout and hand the root to bind. bind looks each child up
 * by id and either builds the binding or throws, naming the first absent id. getRoot returns the
 * same root that bind received.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityEasterEggBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEasterEgg;

  private UserActivityEasterEggBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvEasterEgg) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvEasterEgg = tvEasterEgg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityEasterEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityEasterEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the addView
    // below attaches only on request. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_easter_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityEasterEggBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_easter_egg;
      TextView tvEasterEgg = ViewBindings.findChildViewById(rootView, id);
      if (tvEasterEgg == null) {
        break missingId;
      }

      return new UserActivityEasterEggBinding((LinearLayout) rootView, titleBar, tvEasterEgg);
    }
    // If the title bar is found but tv_easter_egg is not, id still holds R.id.tv_easter_egg, so
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
