package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;

public final class LayoutSearchHotWordViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView hotWordView;

  private LayoutSearchHotWordViewBinding(@NonNull FrameLayout rootView, @NonNull RobotoRegularFontTextView hotWordView) {
    this.rootView = rootView;
    this.hotWordView = hotWordView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_hot_word_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hotWordView;
      RobotoRegularFontTextView hotWordView = ViewBindings.findChildViewById(rootView, id);
      if (hotWordView == null) {
        break missingId;
      }

      return new LayoutSearchHotWordViewBinding((FrameLayout) rootView, hotWordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
