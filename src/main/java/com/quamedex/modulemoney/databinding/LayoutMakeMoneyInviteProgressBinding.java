package com.quamedex.modulemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.modulemoney.R;

public final class LayoutMakeMoneyInviteProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textInviteCanGet;

  @NonNull
  public final ProgressBar progressInvite;

  @NonNull
  public final LinearLayout layoutLevels;

  @NonNull
  public final View viewLevel1;

  @NonNull
  public final TextView textLevel1Amount;

  @NonNull
  public final TextView textLevel1Friends;

  @NonNull
  public final View viewLevel2;

  @NonNull
  public final TextView textLevel2Amount;

  @NonNull
  public final TextView textLevel2Friends;

  @NonNull
  public final View viewLevel3;

  @NonNull
  public final TextView textLevel3Amount;

  @NonNull
  public final TextView textLevel3Friends;

  @NonNull
  public final View viewLevel4;

  @NonNull
  public final TextView textLevel4Amount;

  @NonNull
  public final TextView textLevel4Friends;

  @NonNull
  public final View viewLevel5;

  @NonNull
  public final TextView textLevel5Amount;

  @NonNull
  public final TextView textLevel5Friends;

  private LayoutMakeMoneyInviteProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView textInviteCanGet, @NonNull ProgressBar progressInvite, @NonNull LinearLayout layoutLevels, @NonNull View viewLevel1, @NonNull TextView textLevel1Amount, @NonNull TextView textLevel1Friends, @NonNull View viewLevel2, @NonNull TextView textLevel2Amount, @NonNull TextView textLevel2Friends, @NonNull View viewLevel3, @NonNull TextView textLevel3Amount, @NonNull TextView textLevel3Friends, @NonNull View viewLevel4, @NonNull TextView textLevel4Amount, @NonNull TextView textLevel4Friends, @NonNull View viewLevel5, @NonNull TextView textLevel5Amount, @NonNull TextView textLevel5Friends) {
    this.rootView = rootView;
    this.textInviteCanGet = textInviteCanGet;
    this.progressInvite = progressInvite;
    this.layoutLevels = layoutLevels;
    this.viewLevel1 = viewLevel1;
    this.textLevel1Amount = textLevel1Amount;
    this.textLevel1Friends = textLevel1Friends;
    this.viewLevel2 = viewLevel2;
    this.textLevel2Amount = textLevel2Amount;
    this.textLevel2Friends = textLevel2Friends;
    this.viewLevel3 = viewLevel3;
    this.textLevel3Amount = textLevel3Amount;
    this.textLevel3Friends = textLevel3Friends;
    this.viewLevel4 = viewLevel4;
    this.textLevel4Amount = textLevel4Amount;
    this.textLevel4Friends = textLevel4Friends;
    this.viewLevel5 = viewLevel5;
    this.textLevel5Amount = textLevel5Amount;
    this.textLevel5Friends = textLevel5Friends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeMoneyInviteProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeMoneyInviteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_make_money_invite_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeMoneyInviteProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textInviteCanGet;
      TextView textInviteCanGet = ViewBindings.findChildViewById(rootView, id);
      if (textInviteCanGet == null) {
        break missingId;
      }

      id = R.id.progressInvite;
      ProgressBar progressInvite = ViewBindings.findChildViewById(rootView, id);
      if (progressInvite == null) {
        break missingId;
      }

      id = R.id.layoutLevels;
      LinearLayout layoutLevels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevels == null) {
        break missingId;
      }

      id = R.id.viewLevel1;
      View viewLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel1 == null) {
        break missingId;
      }

      id = R.id.textLevel1Amount;
      TextView textLevel1Amount = ViewBindings.findChildViewById(rootView, id);
      if (textLevel1Amount == null) {
        break missingId;
      }

      id = R.id.textLevel1Friends;
      TextView textLevel1Friends = ViewBindings.findChildViewById(rootView, id);
      if (textLevel1Friends == null) {
        break missingId;
      }

      id = R.id.viewLevel2;
      View viewLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel2 == null) {
        break missingId;
      }

      id = R.id.textLevel2Amount;
      TextView textLevel2Amount = ViewBindings.findChildViewById(rootView, id);
      if (textLevel2Amount == null) {
        break missingId;
      }

      id = R.id.textLevel2Friends;
      TextView textLevel2Friends = ViewBindings.findChildViewById(rootView, id);
      if (textLevel2Friends == null) {
        break missingId;
      }

      id = R.id.viewLevel3;
      View viewLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel3 == null) {
        break missingId;
      }

      id = R.id.textLevel3Amount;
      TextView textLevel3Amount = ViewBindings.findChildViewById(rootView, id);
      if (textLevel3Amount == null) {
        break missingId;
      }

      id = R.id.textLevel3Friends;
      TextView textLevel3Friends = ViewBindings.findChildViewById(rootView, id);
      if (textLevel3Friends == null) {
        break missingId;
      }

      id = R.id.viewLevel4;
      View viewLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel4 == null) {
        break missingId;
      }

      id = R.id.textLevel4Amount;
      TextView textLevel4Amount = ViewBindings.findChildViewById(rootView, id);
      if (textLevel4Amount == null) {
        break missingId;
      }

      id = R.id.textLevel4Friends;
      TextView textLevel4Friends = ViewBindings.findChildViewById(rootView, id);
      if (textLevel4Friends == null) {
        break missingId;
      }

      id = R.id.viewLevel5;
      View viewLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel5 == null) {
        break missingId;
      }

      id = R.id.textLevel5Amount;
      TextView textLevel5Amount = ViewBindings.findChildViewById(rootView, id);
      if (textLevel5Amount == null) {
        break missingId;
      }

      id = R.id.textLevel5Friends;
      TextView textLevel5Friends = ViewBindings.findChildViewById(rootView, id);
      if (textLevel5Friends == null) {
        break missingId;
      }

      return new LayoutMakeMoneyInviteProgressBinding((LinearLayout) rootView, textInviteCanGet, progressInvite, layoutLevels, viewLevel1, textLevel1Amount, textLevel1Friends, viewLevel2, textLevel2Amount, textLevel2Friends, viewLevel3, textLevel3Amount, textLevel3Friends, viewLevel4, textLevel4Amount, textLevel4Friends, viewLevel5, textLevel5Amount, textLevel5Friends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
