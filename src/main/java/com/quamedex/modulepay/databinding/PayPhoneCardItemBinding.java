/*
 * Binds a row with two EditText fields found under et_phone_card_pin and et_phone_card_serial,
 * plus a TextView under tvCardName, all under a LinearLayoutCompat root. bind looks them up in
 * that order and returns the holder only when all three are found. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID. PayItemPhonecardRootBinding
 * calls it with the subtree of its layoutPhoneCardAmount include.
 */
package com.quamedex.modulepay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;

public final class PayPhoneCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final EditText etPhoneCardPin;

    @NonNull
    public final EditText etPhoneCardSerial;

    @NonNull
    public final TextView tvCardName;

    private PayPhoneCardItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EditText etPhoneCardPin, @NonNull EditText etPhoneCardSerial,
            @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.etPhoneCardPin = etPhoneCardPin;
        this.etPhoneCardSerial = etPhoneCardSerial;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PayPhoneCardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_phone_card_pin;
            EditText etPhoneCardPin = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneCardPin == null) {
                break missingId;
            }

            id = R.id.et_phone_card_serial;
            EditText etPhoneCardSerial = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneCardSerial == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a wrong root type that
            // also lacks children reports the missing ID first.
            return new PayPhoneCardItemBinding((LinearLayoutCompat) rootView, etPhoneCardPin,
                    etPhoneCardSerial, tvCardName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
