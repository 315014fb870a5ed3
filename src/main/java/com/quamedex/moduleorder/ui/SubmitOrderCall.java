/*
 * Packages one order submission as a function object. The constructor captures the order's values
 * and the view model; invoke later forwards all of them, with the RetrofitCoroutineDSL it receives
 * appended last, to the static SubmitOrderVM.configureSubmitOrderRequest. Every field is final, so
 * each invocation forwards the same values however many times the function is called.
 */
package com.quamedex.moduleorder.ui;

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL;

import kotlin.jvm.functions.Function1;

// Hands the captured order parameters to SubmitOrderVM together with the request DSL it is invoked with.
public final class SubmitOrderCall implements Function1 {
   public final double discount;
   public final int quantity;
   public final boolean agreed;
   public final boolean isDefault;
   public final double price;
   public final long timestamp;
   /**
    * Boxed Long, so unlike the primitive fields it can carry null through to the request.
    */
   public final Long couponId;
    public final String productId;
    public final String productName;
    public final String couponCode;
    public final String remark;
    public final String phone;
    public final String email;
    public final String address;
    public final String extra;
    public final SubmitOrderVM viewModel;
    public final int payMethod;

    /**
     * The parameter order differs from the field declaration order, and invoke forwards in this
     * constructor order; neighbours share types (price and discount are both double, remark,
     * phone, email and address are all String), so a reordering still compiles but silently swaps
     * values.
     */
    public SubmitOrderCall(SubmitOrderVM viewModel , String productId,
                           String productName,
                           int quantity,
                           double price,
                           int payMethod,
                           Long couponId,
                           String couponCode,
                           long timestamp,
                           String remark, String phone, boolean agreed, String email, String address, boolean isDefault, double discount, String extra) {
        this.viewModel = viewModel;
        this.productId = productId;
        this.productName = productName;
        this.quantity = quantity;
        this.price = price;
        this.payMethod = payMethod;
        this.couponId = couponId;
        this.couponCode = couponCode;
        this.timestamp = timestamp;
        this.remark = remark;
        this.phone = phone;
        this.agreed = agreed;
        this.email = email;
        this.address = address;
        this.isDefault = isDefault;
        this.discount = discount;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        // The raw argument is cast to RetrofitCoroutineDSL, so calling invoke with any other type
        // throws ClassCastException; the view model's result is returned unchanged.
        return SubmitOrderVM.configureSubmitOrderRequest(this.viewModel, this.productId, this.productName, this.quantity, this.price, this.payMethod, this.couponId, this.couponCode, this.timestamp, this.remark, this.phone, this.agreed, this.email, this.address, this.isDefault, this.discount, this.extra, (RetrofitCoroutineDSL) o);
    }
}
