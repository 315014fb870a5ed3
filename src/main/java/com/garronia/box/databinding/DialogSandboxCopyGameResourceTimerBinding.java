package com.garronia.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garronia.box.R;

public final class DialogSandboxCopyGameResourceTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRoundCount;

  @NonNull
  public final TextView tvSecondsTens;

  @NonNull
  public final TextView tvSecondsUnits;

  private DialogSandboxCopyGameResourceTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRoundCount, @NonNull TextView tvSecondsTens, @NonNull TextView tvSecondsUnits) {
    this.rootView = rootView;
    this.tvRoundCount = tvRoundCount;
    this.tvSecondsTens = tvSecondsTens;
    this.tvSecondsUnits = tvSecondsUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSandboxCopyGameResourceTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSandboxCopyGameResourceTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sandbox_copy_game_resource_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSandboxCopyGameResourceTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRoundCount;
      TextView tvRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundCount == null) {
        break missingId;
      }

      id = R.id.tvSecondsTens;
      TextView tvSecondsTens = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsTens == null) {
        break missingId;
      }

      id = R.id.tvSecondsUnits;
      TextView tvSecondsUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsUnits == null) {
        break missingId;
      }

      return new DialogSandboxCopyGameResourceTimerBinding((LinearLayout) rootView, tvRoundCount, tvSecondsTens, tvSecondsUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
