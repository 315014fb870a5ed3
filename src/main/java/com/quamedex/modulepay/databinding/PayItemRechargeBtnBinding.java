/*
 * Binds a FrameLayout root holding two styled text views, found under the IDs tvClear and
 * tv_recharge. bind casts the root first, then finds each child by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.quamedex.modulepay.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;
import com.noober.background.view.BLTextView;

public final class PayItemRechargeBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * llRechargeBtn is the root FrameLayout itself, not a child; it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout llRechargeBtn;

    @NonNull
    public final BLTextView tvClear;

    @NonNull
    public final BLTextView tvRecharge;

    private PayItemRechargeBtnBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull BLTextView tvClear,
            @NonNull BLTextView tvRecharge) {
        this.rootView = rootView;
        this.llRechargeBtn = container;
        this.tvClear = tvClear;
        this.tvRecharge = tvRecharge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayItemRechargeBtnBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even if both children exist.
        FrameLayout container = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.tvClear;
            BLTextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            BLTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            return new PayItemRechargeBtnBinding((FrameLayout) rootView, container, tvClear,
                    tvRecharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
