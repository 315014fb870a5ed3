/*
 * Holds typed references to the views of a recharge confirmation dialog, so callers skip repeated
 * lookups. A caller either inflates the layout through inflate, which then delegates to bind, or
 * passes an already inflated root straight to bind. bind looks up each of the ten required
 * children by resource ID in a fixed order and builds the holder only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID. Every field is final and
 * set once in the private constructor, so one binding stays tied to one view tree.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogRechargeConfirmBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and reached only through getRoot as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final BLTextView btnCancel;

    @NonNull
    public final BLTextView btnConfirm;

    @NonNull
    public final BLLinearLayout dialogRootView;

    @NonNull
    public final ImageView ivRichIcon;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCardNumber;

    @NonNull
    public final TextView tvCardSecret;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvOperator;

    private DialogRechargeConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull BLTextView btnCancel,
            @NonNull BLTextView btnConfirm, @NonNull BLLinearLayout dialogRootView,
            @NonNull ImageView ivRichIcon, @NonNull TextView tvAmount,
            @NonNull TextView tvCardNumber, @NonNull TextView tvCardSecret,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvOperator) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogRootView = dialogRootView;
        this.ivRichIcon = ivRichIcon;
        this.tvAmount = tvAmount;
        this.tvCardNumber = tvCardNumber;
        this.tvCardSecret = tvCardSecret;
        this.tvDialogTitle = tvDialogTitle;
        this.tvOperator = tvOperator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout params, and it returns the layout's
        // own root rather than the parent, which is what bind needs to search; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.dialog_recharge_confirm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeConfirmBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up at that moment, so after a break it still names
        // the view that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below and skips the
        // constructor; reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.bottom_layout;
            // findChildViewById searches below rootView and returns null when no view carries the
            // ID.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialogRootView;
            BLLinearLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
            if (dialogRootView == null) {
                break missingId;
            }

            id = R.id.iv_rich_icon;
            ImageView ivRichIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRichIcon == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }

            id = R.id.tv_card_secret;
            TextView tvCardSecret = ViewBindings.findChildViewById(rootView, id);
            if (tvCardSecret == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_operator;
            TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvOperator == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type fails with
            // ClassCastException, but only after all ten lookups have succeeded.
            return new DialogRechargeConfirmBinding((ConstraintLayout) rootView, bottomLayout,
                    btnCancel, btnConfirm, dialogRootView, ivRichIcon, tvAmount, tvCardNumber,
                    tvCardSecret, tvDialogTitle, tvOperator);
        }
        // For example, if btn_confirm is absent, id still equals R.id.btn_confirm, and the message
        // ends with the full resource name that getResourceName returns for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
