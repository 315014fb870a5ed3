/*
 * Binds the rent order list layout by giving final fields to a date container, a date text view, a
 * title bar, a MagicIndicator and a ViewPager2 found under a LinearLayout root. inflate builds the
 * tree from the layout resource and hands it to bind, which resolves each view by id in field
 * order. If any of them is absent, bind throws a NullPointerException naming the first missing id,
 * so a returned object carries no null fields.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityRentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvDate;

  @NonNull
  public final ViewPager2 viewPager;

  private UserActivityRentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull MagicIndicator indicator,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvDate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root and not the parent. The
    // parent, when given, only shapes the root's layout params, and it is added on the next line
    // only when asked.
    View root = inflater.inflate(R.layout.user_activity_rent_order_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRentOrderListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return to the throw below, with id still set to the failed
    // lookup. For example, without tvDate the first three lookups succeed and the message names
    // id/tvDate.
    missingId: {
      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The resource id is title_bar, while the field is titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      RobotoRegularFontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout.
      return new UserActivityRentOrderListBinding((LinearLayout) rootView, dateContainer, indicator,
          titleBar, tvDate, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
