/*
 * Holds typed references to the views of the order-success screen layout, so callers can reach
 * each view without doing their own lookups. Callers get an instance from one of the two inflate
 * methods, which inflate R.layout.activity_order_success and pass its root to bind, or by calling
 * bind directly on a view tree that is already inflated. bind resolves every required id beneath
 * the root, in a fixed order. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id's resource, so an instance exists only when every reference
 * is present. The included end-of-game section is exposed as its own nested binding, and getRoot
 * returns the root RelativeLayout.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Implements ViewBinding, so code that only knows the interface can still call getRoot. The class
 * is final and its constructor is private, so bind is the only way to build an instance.
 */
public final class ActivityOrderSuccessBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
     * the root to that class, so the layout's top-level element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This and every other public field is final and non-null. bind constructs the object only
     * after all of its lookups succeed, so code using the binding never needs null checks, and no
     * field can be swapped out for another view later.
     */
    @NonNull
    public final BLTextView btnOrderKsshdesc;

    @NonNull
    public final BLTextView btnOrderStartGame;

    @NonNull
    public final LinearLayout childScrollView;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final ShapeableImageView ivHomeList;

    @NonNull
    public final BLView leftOval;

    @NonNull
    public final ConstraintLayout llGoodsInfo;

    @NonNull
    public final LinearLayout llKsshBg;

    @NonNull
    public final LinearLayout llOrderNumber;

    @NonNull
    public final LinearLayout llOrderPwd;

    @NonNull
    public final BLLinearLayout llOrderTime;

    @NonNull
    public final LinearLayout llOrderZh;

    @NonNull
    public final BLLinearLayout llZh;

    /**
     * Unlike the other fields, this one is a second binding object rather than a view. It wraps
     * the subtree found under R.id.orderSuccessEnd, so that section's own children are reached
     * through it, as orderSuccessEndBinding.someChild, and not through fields of this class.
     */
    @NonNull
    public final LayoutEndGameDownloadInfoBinding orderSuccessEndBinding;

    @NonNull
    public final TextView orderdetailOrderSave;

    @NonNull
    public final TextView orderdetailPayAmount;

    @NonNull
    public final RelativeLayout rlOrderCoupon;

    @NonNull
    public final RelativeLayout rlOrderPledge;

    @NonNull
    public final RelativeLayout rlOrderRental;

    @NonNull
    public final RelativeLayout rlOrderRentalDiscount;

    @NonNull
    public final RelativeLayout rlOrderRentalHour;

    @NonNull
    public final RelativeLayout rlTotalPrice;

    @NonNull
    public final FrameLayout startGameContainer;

    /**
     * TitleBar and the two RobotoRegularFontTextView fields are project widget classes rather than
     * framework views. The layout must declare those exact classes under these ids, or the
     * assignment from findChildViewById fails with a ClassCastException inside bind.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FrameLayout topBar;

    @NonNull
    public final BLTextView tvCopyPwd;

    @NonNull
    public final BLTextView tvCopyZh;

    @NonNull
    public final RobotoRegularFontTextView tvCouponAmount;

    @NonNull
    public final TextView tvEdData;

    @NonNull
    public final TextView tvEdTime;

    @NonNull
    public final TextView tvLookRentProcess;

    @NonNull
    public final RobotoRegularFontTextView tvOrderId;

    @NonNull
    public final TextView tvOrderPwd;

    @NonNull
    public final TextView tvOrderRental;

    @NonNull
    public final TextView tvOrderRentalDiscount;

    @NonNull
    public final TextView tvOrderRentalHour;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvOrderTypeTips;

    @NonNull
    public final TextView tvOrderZh;

    @NonNull
    public final TextView tvRentIntroduce;

    @NonNull
    public final TextView tvRentWay;

    @NonNull
    public final TextView tvSc;

    @NonNull
    public final TextView tvStDate;

    @NonNull
    public final TextView tvStTime;

    @NonNull
    public final TextView tvZhType;

    @NonNull
    public final BLTextView txtOrderDesc;

    /**
     * Takes one argument per field, in the same order as bind's final call. Adding or removing a
     * view therefore means changing the field list, this parameter list, the lookup sequence and
     * the constructor call together.
     */
    private ActivityOrderSuccessBinding(@NonNull RelativeLayout rootView, @NonNull BLTextView btnOrderKsshdesc,
            @NonNull BLTextView btnOrderStartGame, @NonNull LinearLayout childScrollView,
            @NonNull NestedScrollView contentScrollView, @NonNull ShapeableImageView ivHomeList,
            @NonNull BLView leftOval, @NonNull ConstraintLayout llGoodsInfo, @NonNull LinearLayout llKsshBg,
            @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llOrderPwd, @NonNull BLLinearLayout llOrderTime,
            @NonNull LinearLayout llOrderZh, @NonNull BLLinearLayout llZh,
            @NonNull LayoutEndGameDownloadInfoBinding orderSuccessEndBinding, @NonNull TextView orderdetailOrderSave,
            @NonNull TextView orderdetailPayAmount, @NonNull RelativeLayout rlOrderCoupon,
            @NonNull RelativeLayout rlOrderPledge, @NonNull RelativeLayout rlOrderRental,
            @NonNull RelativeLayout rlOrderRentalDiscount, @NonNull RelativeLayout rlOrderRentalHour,
            @NonNull RelativeLayout rlTotalPrice, @NonNull FrameLayout startGameContainer,
            @NonNull TitleBar titleBar, @NonNull FrameLayout topBar, @NonNull BLTextView tvCopyPwd,
            @NonNull BLTextView tvCopyZh, @NonNull RobotoRegularFontTextView tvCouponAmount,
            @NonNull TextView tvEdData, @NonNull TextView tvEdTime, @NonNull TextView tvLookRentProcess,
            @NonNull RobotoRegularFontTextView tvOrderId, @NonNull TextView tvOrderPwd,
            @NonNull TextView tvOrderRental, @NonNull TextView tvOrderRentalDiscount,
            @NonNull TextView tvOrderRentalHour, @NonNull TextView tvOrderType,
            @NonNull TextView tvOrderTypeTips, @NonNull TextView tvOrderZh, @NonNull TextView tvRentIntroduce,
            @NonNull TextView tvRentWay, @NonNull TextView tvSc, @NonNull TextView tvStDate,
            @NonNull TextView tvStTime, @NonNull TextView tvZhType, @NonNull BLTextView txtOrderDesc) {
        // Pure assignment with no checks. The non-null guarantee comes entirely from bind having
        // already rejected any missing view before this runs.
        this.rootView = rootView;
        this.btnOrderKsshdesc = btnOrderKsshdesc;
        this.btnOrderStartGame = btnOrderStartGame;
        this.childScrollView = childScrollView;
        this.contentScrollView = contentScrollView;
        this.ivHomeList = ivHomeList;
        this.leftOval = leftOval;
        this.llGoodsInfo = llGoodsInfo;
        this.llKsshBg = llKsshBg;
        this.llOrderNumber = llOrderNumber;
        this.llOrderPwd = llOrderPwd;
        this.llOrderTime = llOrderTime;
        this.llOrderZh = llOrderZh;
        this.llZh = llZh;
        // Stores the nested binding that bind built from the orderSuccessEnd view, not the raw
        // view itself.
        this.orderSuccessEndBinding = orderSuccessEndBinding;
        this.orderdetailOrderSave = orderdetailOrderSave;
        this.orderdetailPayAmount = orderdetailPayAmount;
        this.rlOrderCoupon = rlOrderCoupon;
        this.rlOrderPledge = rlOrderPledge;
        this.rlOrderRental = rlOrderRental;
        this.rlOrderRentalDiscount = rlOrderRentalDiscount;
        this.rlOrderRentalHour = rlOrderRentalHour;
        this.rlTotalPrice = rlTotalPrice;
        this.startGameContainer = startGameContainer;
        this.titleBar = titleBar;
        this.topBar = topBar;
        this.tvCopyPwd = tvCopyPwd;
        this.tvCopyZh = tvCopyZh;
        this.tvCouponAmount = tvCouponAmount;
        this.tvEdData = tvEdData;
        this.tvEdTime = tvEdTime;
        this.tvLookRentProcess = tvLookRentProcess;
        this.tvOrderId = tvOrderId;
        this.tvOrderPwd = tvOrderPwd;
        this.tvOrderRental = tvOrderRental;
        this.tvOrderRentalDiscount = tvOrderRentalDiscount;
        this.tvOrderRentalHour = tvOrderRentalHour;
        this.tvOrderType = tvOrderType;
        this.tvOrderTypeTips = tvOrderTypeTips;
        this.tvOrderZh = tvOrderZh;
        this.tvRentIntroduce = tvRentIntroduce;
        this.tvRentWay = tvRentWay;
        this.tvSc = tvSc;
        this.tvStDate = tvStDate;
        this.tvStTime = tvStTime;
        this.tvZhType = tvZhType;
        this.txtOrderDesc = txtOrderDesc;
    }

    /**
     * Returns the root stored at construction. This is the view a host would pass to
     * setContentView or return from onCreateView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a screen with no parent container: it forwards a null parent with
     * attachToParent false, so the returned root gets no layout params from any parent.
     */
    @NonNull
    public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or the addView call
     * throws a NullPointerException. A parent passed with attachToParent false is still handed to
     * the inflater, which uses it to build the root's layout params, but the root is not added to
     * it.
     */
    @NonNull
    public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false, even when the caller asked to attach. With attach
        // true, LayoutInflater returns the parent rather than the new root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_order_success, parent, false);
        if (attachToParent) {
            // Attaches the root by hand, after inflation, so that root is still the inflated
            // layout itself when it is handed to bind below.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing-id failure is thrown while the root is
        // already inside the parent, if the caller asked for that.
        return bind(root);
    }

    /**
     * Can be called on any view tree, as long as its root is a RelativeLayout and it contains
     * every required id beneath it. The lookups run in declaration order, so the first absent id,
     * in that order, is the one reported.
     */
    @NonNull
    public static ActivityOrderSuccessBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the id being looked up when
        // control breaks out, and the error message after the block can name it.
        int id;
        // The labelled block works as a single exit for all failures. Each check below sets id
        // first, looks the view up, and breaks on null. Example: if btn_order_ksshdesc is present
        // but btnOrderStartGame is not, id equals R.id.btnOrderStartGame at the break, and that
        // name appears in the exception.
        missingId: {
            id = R.id.btn_order_ksshdesc;
            // findChildViewById returns the view with that id found beneath rootView, with its
            // type inferred from the variable it is assigned to. A null result is what sends
            // control to the error path.
            BLTextView btnOrderKsshdesc = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderKsshdesc == null) {
                break missingId;
            }
            id = R.id.btnOrderStartGame;
            BLTextView btnOrderStartGame = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderStartGame == null) {
                break missingId;
            }
            id = R.id.childScrollView;
            LinearLayout childScrollView = ViewBindings.findChildViewById(rootView, id);
            if (childScrollView == null) {
                break missingId;
            }
            id = R.id.contentScrollView;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }
            id = R.id.iv_home_list;
            ShapeableImageView ivHomeList = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeList == null) {
                break missingId;
            }
            id = R.id.leftOval;
            BLView leftOval = ViewBindings.findChildViewById(rootView, id);
            if (leftOval == null) {
                break missingId;
            }
            id = R.id.ll_goods_info;
            ConstraintLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsInfo == null) {
                break missingId;
            }
            id = R.id.ll_kssh_bg;
            LinearLayout llKsshBg = ViewBindings.findChildViewById(rootView, id);
            if (llKsshBg == null) {
                break missingId;
            }
            id = R.id.ll_order_number;
            LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (llOrderNumber == null) {
                break missingId;
            }
            id = R.id.ll_order_pwd;
            LinearLayout llOrderPwd = ViewBindings.findChildViewById(rootView, id);
            if (llOrderPwd == null) {
                break missingId;
            }
            id = R.id.ll_order_time;
            BLLinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (llOrderTime == null) {
                break missingId;
            }
            id = R.id.ll_orderzh;
            LinearLayout llOrderZh = ViewBindings.findChildViewById(rootView, id);
            if (llOrderZh == null) {
                break missingId;
            }
            id = R.id.ll_zh;
            BLLinearLayout llZh = ViewBindings.findChildViewById(rootView, id);
            if (llZh == null) {
                break missingId;
            }
            id = R.id.orderSuccessEnd;
            // Fetched as a plain View because its contents are handled by the nested binding
            // below, not by fields of this class.
            View orderSuccessEnd = ViewBindings.findChildViewById(rootView, id);
            if (orderSuccessEnd == null) {
                break missingId;
            }
            // Once the included view is found, it is bound right away. Any exception from that
            // nested bind passes straight out of this method rather than through the missingId
            // path, because id is not reassigned until the next lookup.
            LayoutEndGameDownloadInfoBinding orderSuccessEndBinding = LayoutEndGameDownloadInfoBinding.bind(orderSuccessEnd);
            id = R.id.orderdetail_ordersave;
            TextView orderdetailOrderSave = ViewBindings.findChildViewById(rootView, id);
            if (orderdetailOrderSave == null) {
                break missingId;
            }
            id = R.id.orderdetail_payamount;
            TextView orderdetailPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderdetailPayAmount == null) {
                break missingId;
            }
            id = R.id.rl_order_coupon;
            RelativeLayout rlOrderCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderCoupon == null) {
                break missingId;
            }
            id = R.id.rl_order_pledge;
            RelativeLayout rlOrderPledge = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderPledge == null) {
                break missingId;
            }
            id = R.id.rl_order_rental;
            RelativeLayout rlOrderRental = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRental == null) {
                break missingId;
            }
            id = R.id.rl_order_rental_discount;
            RelativeLayout rlOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRentalDiscount == null) {
                break missingId;
            }
            id = R.id.rl_order_rental_hour;
            RelativeLayout rlOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRentalHour == null) {
                break missingId;
            }
            id = R.id.rl_total_price;
            RelativeLayout rlTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlTotalPrice == null) {
                break missingId;
            }
            id = R.id.startGameContainer;
            FrameLayout startGameContainer = ViewBindings.findChildViewById(rootView, id);
            if (startGameContainer == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.topBar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_copy_pwd;
            BLTextView tvCopyPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyPwd == null) {
                break missingId;
            }
            id = R.id.tv_copy_zh;
            BLTextView tvCopyZh = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyZh == null) {
                break missingId;
            }
            id = R.id.tv_coupon_amount;
            RobotoRegularFontTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) {
                break missingId;
            }
            id = R.id.tv_ed_data;
            TextView tvEdData = ViewBindings.findChildViewById(rootView, id);
            if (tvEdData == null) {
                break missingId;
            }
            id = R.id.tv_ed_time;
            TextView tvEdTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEdTime == null) {
                break missingId;
            }
            id = R.id.tv_look_rent_process;
            TextView tvLookRentProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvLookRentProcess == null) {
                break missingId;
            }
            id = R.id.tvOrderId;
            RobotoRegularFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }
            id = R.id.tv_order_pwd;
            TextView tvOrderPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPwd == null) {
                break missingId;
            }
            id = R.id.tv_order_rental;
            TextView tvOrderRental = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRental == null) {
                break missingId;
            }
            id = R.id.tv_order_rental_discount;
            TextView tvOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRentalDiscount == null) {
                break missingId;
            }
            id = R.id.tv_order_rental_hour;
            TextView tvOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRentalHour == null) {
                break missingId;
            }
            id = R.id.tvOrderType;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }
            id = R.id.tv_order_type_tips;
            TextView tvOrderTypeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTypeTips == null) {
                break missingId;
            }
            id = R.id.tv_order_zh;
            TextView tvOrderZh = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderZh == null) {
                break missingId;
            }
            id = R.id.tv_rent_introduce;
            TextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvRentIntroduce == null) {
                break missingId;
            }
            id = R.id.tv_rent_way;
            TextView tvRentWay = ViewBindings.findChildViewById(rootView, id);
            if (tvRentWay == null) {
                break missingId;
            }
            id = R.id.tv_sc;
            TextView tvSc = ViewBindings.findChildViewById(rootView, id);
            if (tvSc == null) {
                break missingId;
            }
            id = R.id.tv_st_date;
            TextView tvStDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStDate == null) {
                break missingId;
            }
            id = R.id.tv_st_time;
            TextView tvStTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStTime == null) {
                break missingId;
            }
            id = R.id.tv_zhType;
            TextView tvZhType = ViewBindings.findChildViewById(rootView, id);
            if (tvZhType == null) {
                break missingId;
            }
            id = R.id.txt_order_desc;
            BLTextView txtOrderDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderDesc == null) {
                break missingId;
            }
            // Reached only when every lookup is non-null. The cast to RelativeLayout is the last
            // check: a root of any other type throws a ClassCastException here, after all children
            // were found.
            return new ActivityOrderSuccessBinding((RelativeLayout) rootView, btnOrderKsshdesc,
                    btnOrderStartGame, childScrollView, contentScrollView, ivHomeList, leftOval, llGoodsInfo,
                    llKsshBg, llOrderNumber, llOrderPwd, llOrderTime, llOrderZh, llZh, orderSuccessEndBinding,
                    orderdetailOrderSave, orderdetailPayAmount, rlOrderCoupon, rlOrderPledge, rlOrderRental,
                    rlOrderRentalDiscount, rlOrderRentalHour, rlTotalPrice, startGameContainer, titleBar, topBar,
                    tvCopyPwd, tvCopyZh, tvCouponAmount, tvEdData, tvEdTime, tvLookRentProcess, tvOrderId, tvOrderPwd,
                    tvOrderRental, tvOrderRentalDiscount, tvOrderRentalHour, tvOrderType, tvOrderTypeTips,
                    tvOrderZh, tvRentIntroduce, tvRentWay, tvSc, tvStDate, tvStTime, tvZhType, txtOrderDesc);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full resource
        // name, so the message identifies which layout view is absent rather than printing a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException so that a layout lacking a required view fails at
        // bind time, with the id's name, instead of later as a null field dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
