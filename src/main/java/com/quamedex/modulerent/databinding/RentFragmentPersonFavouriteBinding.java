package com.quamedex.modulerent.databinding;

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
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

public final class RentFragmentPersonFavouriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ibTop;

  @NonNull
  public final QMUIPullRefreshLayout includeSmartRefresh;

  @NonNull
  public final RecyclerView rvDetails;

  private RentFragmentPersonFavouriteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ibTop,
      @NonNull QMUIPullRefreshLayout includeSmartRefresh, @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.ibTop = ibTop;
    this.includeSmartRefresh = includeSmartRefresh;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_person_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_top;
      ImageView ibTop = ViewBindings.findChildViewById(rootView, id);
      if (ibTop == null) {
        break missingId;
      }

      id = R.id.include_smart_refresh;
      QMUIPullRefreshLayout includeSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeSmartRefresh == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      return new RentFragmentPersonFavouriteBinding((FrameLayout) rootView, ibTop, includeSmartRefresh,
          rvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
