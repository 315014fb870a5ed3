package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;

public final class ActivityOrderComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvChooseTypeAsker;

  @NonNull
  public final ConstraintLayout clReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvContentAsker;

  @NonNull
  public final EditText etComplaintContent;

  @NonNull
  public final TextView tvCountWords;

  @NonNull
  public final TextView tvUploadPicAsker;

  @NonNull
  public final RecyclerView rvPicForReason;

  @NonNull
  public final TextView tvSubmit;

  private ActivityOrderComplaintBinding(@NonNull LinearLayout rootView, @NonNull TitleBar toolbar, @NonNull TextView tvChooseTypeAsker, @NonNull ConstraintLayout clReason, @NonNull TextView tvReason, @NonNull TextView tvContentAsker, @NonNull EditText etComplaintContent, @NonNull TextView tvCountWords, @NonNull TextView tvUploadPicAsker, @NonNull RecyclerView rvPicForReason, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvChooseTypeAsker = tvChooseTypeAsker;
    this.clReason = clReason;
    this.tvReason = tvReason;
    this.tvContentAsker = tvContentAsker;
    this.etComplaintContent = etComplaintContent;
    this.tvCountWords = tvCountWords;
    this.tvUploadPicAsker = tvUploadPicAsker;
    this.rvPicForReason = rvPicForReason;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderComplaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChooseTypeAsker;
      TextView tvChooseTypeAsker = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTypeAsker == null) {
        break missingId;
      }

      id = R.id.clReason;
      ConstraintLayout clReason = ViewBindings.findChildViewById(rootView, id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvContentAsker;
      TextView tvContentAsker = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAsker == null) {
        break missingId;
      }

      id = R.id.etComplaintContent;
      EditText etComplaintContent = ViewBindings.findChildViewById(rootView, id);
      if (etComplaintContent == null) {
        break missingId;
      }

      id = R.id.tvCountWords;
      TextView tvCountWords = ViewBindings.findChildViewById(rootView, id);
      if (tvCountWords == null) {
        break missingId;
      }

      id = R.id.tvUploadPicAsker;
      TextView tvUploadPicAsker = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicAsker == null) {
        break missingId;
      }

      id = R.id.rvPicForReason;
      RecyclerView rvPicForReason = ViewBindings.findChildViewById(rootView, id);
      if (rvPicForReason == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityOrderComplaintBinding((LinearLayout) rootView, toolbar, tvChooseTypeAsker, clReason, tvReason, tvContentAsker, etComplaintContent, tvCountWords, tvUploadPicAsker, rvPicForReason, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
