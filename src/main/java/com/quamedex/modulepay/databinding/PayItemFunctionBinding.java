/*
 * Binds a reusable section layout with a title TextView and a RecyclerView under a
 * LinearLayoutCompat root. bind checks both children by ID and throws a NullPointerException
 * naming the first one missing. PayItemPhonecardRootBinding reuses this class for two separate
 * sections.
 */
package com.quamedex.modulepay.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;

public final class PayItemFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RecyclerView rvSection;

    @NonNull
    public final TextView tvFunctionName;

    private PayItemFunctionBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat container, @NonNull RecyclerView rvFunctionView,
            @NonNull TextView tvFunctionName) {
        this.rootView = rootView;
        this.container = container;
        // rvSection is filled from the view whose ID is rvFunctionView; the field name differs
        // from the ID, so search by the ID when tracing layout references.
        this.rvSection = rvFunctionView;
        this.tvFunctionName = tvFunctionName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PayItemFunctionBinding bind(@NonNull View rootView) {
        // container and rootView are the same object. This cast runs before any lookup, so a root
        // that is not a LinearLayoutCompat fails with ClassCastException first.
        LinearLayoutCompat container = (LinearLayoutCompat) rootView;

        int id;
        missingId: {
            id = R.id.rvFunctionView;
            RecyclerView rvFunctionView = ViewBindings.findChildViewById(rootView, id);
            if (rvFunctionView == null) {
                break missingId;
            }

            id = R.id.tvFunctionName;
            TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
            if (tvFunctionName == null) {
                break missingId;
            }

            return new PayItemFunctionBinding((LinearLayoutCompat) rootView, container,
                    rvFunctionView, tvFunctionName);
        }
        // Reached only by a break; id then names whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
