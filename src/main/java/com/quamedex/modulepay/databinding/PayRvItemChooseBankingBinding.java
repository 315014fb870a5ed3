/*
 * Exposes a LinearLayout root through getRoot and holds no references to any child views.
 */
package com.quamedex.modulepay.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayRvItemChooseBankingBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
