/*
 * Exposes a LinearLayoutCompat root through getRoot and holds no references to any child views.
 */
package com.quamedex.modulepay.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PayItemChargeAmountBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat rootView;

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
