/*
 * Binds the root layout of a phone-card top-up section by composing nested bindings for its
 * included parts instead of flat view references. bind finds each include by ID and hands that
 * subtree to the matching child binding's bind. A missing include throws here with the include's
 * ID, while a missing view inside an include throws from the nested bind with the inner ID. The
 * amount and operator sections share PayItemFunctionBinding.
 */
package com.quamedex.modulepay.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;

public final class PayItemPhonecardRootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PayItemFunctionBinding layoutAmountSection;

    @NonNull
    public final PayItemRechargeBtnBinding layoutPhoneCardBtn;

    /**
     * Bound from the include whose ID is layoutPhoneCardAmount, not from an ID matching this field
     * name.
     */
    @NonNull
    public final PayPhoneCardItemBinding layoutCardInput;

    @NonNull
    public final PayItemFunctionBinding layoutOperatorSection;

    /**
     * Same object as rootView, taken from the cast root in bind.
     */
    @NonNull
    public final LinearLayout llPhoneCardContainer;

    @NonNull
    public final TextView rate;

    private PayItemPhonecardRootBinding(@NonNull LinearLayout rootView,
            @NonNull PayItemFunctionBinding chargeAmount, @NonNull PayItemRechargeBtnBinding rechargeButton,
            @NonNull PayPhoneCardItemBinding phoneCardAmount,
            @NonNull PayItemFunctionBinding selectOperator, @NonNull LinearLayout container,
            @NonNull TextView rate) {
        this.rootView = rootView;
        // layoutAmountSection comes from the layoutChargeAmount include and layoutOperatorSection
        // from layoutSelectOperator; the constructor's argument order in bind must keep this
        // mapping.
        this.layoutAmountSection = chargeAmount;
        this.layoutPhoneCardBtn = rechargeButton;
        this.layoutCardInput = phoneCardAmount;
        this.layoutOperatorSection = selectOperator;
        this.llPhoneCardContainer = container;
        this.rate = rate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayItemPhonecardRootBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutChargeAmount;
            View layoutChargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutChargeAmount == null) {
                break missingId;
            }
            // The nested bind runs at once, so its own lookups and any exception finish before the
            // next include is searched.
            PayItemFunctionBinding chargeAmount = PayItemFunctionBinding.bind(layoutChargeAmount);

            id = R.id.layoutItemRechargeBtn;
            View layoutItemRechargeBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemRechargeBtn == null) {
                break missingId;
            }
            PayItemRechargeBtnBinding rechargeButton = PayItemRechargeBtnBinding.bind(layoutItemRechargeBtn);

            id = R.id.layoutPhoneCardAmount;
            View layoutPhoneCardAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneCardAmount == null) {
                break missingId;
            }
            PayPhoneCardItemBinding phoneCardAmount = PayPhoneCardItemBinding.bind(layoutPhoneCardAmount);

            id = R.id.layoutSelectOperator;
            View layoutSelectOperator = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectOperator == null) {
                break missingId;
            }
            PayItemFunctionBinding selectOperator = PayItemFunctionBinding.bind(layoutSelectOperator);

            // This cast runs before the tvRate lookup, so a root that is not a LinearLayout throws
            // ClassCastException whether or not tvRate exists.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvRate;
            TextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            return new PayItemPhonecardRootBinding((LinearLayout) rootView, chargeAmount,
                    rechargeButton, phoneCardAmount, selectOperator, container, rate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
