package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.noober.background.view.BLTextView;
import com.quamedex.moduleorder.R;

public final class DialogVipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivilegeHint;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final BLTextView tvConfirm;

  private DialogVipListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivilegeHint, @NonNull RecyclerView rvVipList, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.tvPrivilegeHint = tvPrivilegeHint;
    this.rvVipList = rvVipList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privilege_hint;
      TextView tvPrivilegeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeHint == null) {
        break missingId;
      }

      id = R.id.rv_vip_list;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogVipListBinding((LinearLayout) rootView, tvPrivilegeHint, rvVipList, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
