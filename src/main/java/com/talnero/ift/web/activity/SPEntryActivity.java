/*
 * Opens a payment entry screen that either loads its web page at once or first creates a trade on
 * the server and then loads the page with the returned token. openEntry saves the launch values
 * and starts the activity with the web param as an object extra, as a JSON string and with the key
 * manager. loadContent picks the path. When a trade is created, createTradeCallback decides
 * whether to load the page, end with a success result, or end with a failure result that is also
 * sent to stats.
 */
package com.talnero.ift.web.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import request.CreateMasterRequest;

import com.talnero.ift.R;
import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.common.param.WebParam;
import com.talnero.ift.recharge.entry.SPMerchantParam;

import config.SPConfigManager;

import util.ToastUtils;

import app.stats.StatsManager;

import net.CreateTradeCallback;
import net.CreateTradeResult;

import response.CreateTradeResponse;

import logging.Logger;

import recharge.RechargeConfig;

import java.util.HashMap;
import java.util.Map;

public class SPEntryActivity extends SPWebActivity {
    /**
     * Kept in a field so onDestroy can detach the callback from the pending request.
     */
    private CreateMasterRequest createRequest;

    public static void openEntry(Context context, WebParam webParam, int keyManager) {
        Logger.info("SPEntryActivity", "SPEntryActivity startActivity");
        saveLaunchParams(webParam, keyManager);
        Intent intent = new Intent(context, SPEntryActivity.class);
        intent.putExtra("webPara", webParam);
        // Intent.FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The same web param is also passed as a JSON string, next to the object extra above.
        intent.putExtra("webParaStr", WebParam.toJson(webParam));
        intent.putExtra("keyManager", keyManager);
        context.startActivity(intent);
    }

    @Override
    protected void loadContent() {
        Log.w("!!!!!!!!!!!!!!!!", "new");
        // Dev builds with a usable web param open the page directly without creating a trade
        if ("Dev".equals(SPConfigManager.getBuildType()) && this.webParam != null && this.webParam.isValid()) {
            this.loadPageContent();
        } else if (this.merchantParam != null && !RechargeConfig.isStandardMode(this.merchantParam.getBizType()) && !RechargeConfig.isPmMode()) {
            // Matched by hide() at the start of both callback methods.
            show();

            createRequest = new CreateMasterRequest();
            createRequest.setMerchantId(this.merchantParam.getMerchantId());
            createRequest.setOrderId(this.merchantParam.getOrderId());
            createRequest.setTotalAmount(this.merchantParam.getTotalAmount());
            createRequest.setCurrency(this.merchantParam.getCurrency());
            createRequest.setCallbackUrl(this.merchantParam.getCallbackUrl());
            createRequest.setSubject(this.merchantParam.getSubject());
            createRequest.setCustId(this.merchantParam.getCustId());
            createRequest.setToken(this.merchantParam.getToken());
            createRequest.setCountryCode(this.merchantParam.getCountryCode());
            createRequest.setDescription(this.merchantParam.getDescription());
            createRequest.setExtra(this.merchantParam.getExtra());
            createRequest.setTimeoutInSeconds(this.merchantParam.getTimeoutInSeconds());
            createRequest.setLanguage(this.merchantParam.getLanguage());
            createRequest.setUserDetail(this.merchantParam.getUserDetail());
            createRequest.setBillingDetail(this.merchantParam.getBillingDetail());
            createRequest.setResultPageShowType(this.merchantParam.getResultPageShowType());
            createRequest.setBizType(this.merchantParam.getBizType());
            createRequest.setReceipt(this.merchantParam.getReceipt());
            // Set before execute so the response goes to createTradeCallback.
            createRequest.setCallback(createTradeCallback);
            createRequest.execute(this);
        } else {
            loadPageContent();
        }
    }

    private void reportCreateTradeError(Exception e, CreateTradeResult result) {
        // Prefers the result text, then the exception message, then the literal " e is null". The
        // data-error path in onSuccess passes a null exception and a non-null result, so
        // result.toString() is used there.
        String errMsg = result != null ? result.toString() : e != null ? e.getMessage() : " e is null";
        Map<String, String> map = new HashMap<>();
        map.put("errMsg", errMsg);
        // The literal string "null" is sent when there is no merchant param.
        map.put("bizType", merchantParam != null ? merchantParam.getBizType() : "null");
        StatsManager.getInstance().trackBillingEvent(this, "VE_Result", "/Counter/CreateTrade/0", map);
    }

    private CreateTradeCallback createTradeCallback = new CreateTradeCallback() {
        @Override
        public boolean onFailure(Exception e, Context context, CreateTradeResult result) {
            Logger.info("SPEntryActivity", "SPCreateMasterNoProtocol failed. " + (result != null ? result.toString() : "result is null"));
            hide();
            reportCreateTradeError(e, result);
            finish();
            // Uses the result message, or the default message when that is empty, with the
            // result's code. Without a result it falls back to the unknown-error text and code
            // "10003". No toast is shown on this path.
            if (result != null) {
                finishWithFailure(TextUtils.isEmpty(result.getMessage()) ? result.getDefaultMessage() : result.getMessage(), result.getCode(), null, false);
            } else {
                finishWithFailure(getString(R.string.sp_unknown_error), "10003", null, false);
            }
            return false;
        }

        @Override
        public void onSuccess(Context context, CreateTradeResult result) {
            CreateTradeResponse createResponse = (CreateTradeResponse) result;
            hide();
            // An empty token means there is no page to load. Status "1" ends the flow as a
            // success. Any other status, including null, is reported to stats and ends as a
            // failure with a toast.
            if (TextUtils.isEmpty(createResponse.getToken())) {
                if ("1".equals(createResponse.getStatus())) {
                    Logger.info("SPEntryActivity", "SPCreateMasterNoProtocol success. status=" + (result != null ? createResponse.getStatus() : "result is null"));
                    finishWithSuccess(createResponse.getResultMessage(), createResponse.getResultCode(), createResponse.getResultExtra());
                } else {
                    Logger.info("SPEntryActivity", "SPCreateMasterNoProtocol data error. " + (result != null ? result.toString() : "result is null"));
                    reportCreateTradeError(null, result);
                    finishWithFailure(TextUtils.isEmpty(createResponse.getResultMessage()) ? getString(R.string.sp_unknown_error) : createResponse.getResultMessage(), createResponse.getResultCode(), createResponse.getResultExtra(), true);
                }
            } else {
                Logger.info("SPEntryActivity", "SPCreateMasterNoProtocol success. " + (result != null ? result.toString() : "result is null"));
                if (SPEntryActivity.this.webParam != null) {
                    // The token is copied into webParam so the page loads with it. If webParam is
                    // null, the page loads without a token.
                    webParam.setToken(createResponse.getToken());
                }
                loadPageContent();
            }
        }
    };

    private void finishWithSuccess(String msg, String code, String extra) {
        // The activity is closed first, then the SUCCESS status is passed on with the server's
        // message, code and extra.
        this.finish();
        this.finishWithResult(SPRechargeListenerResult.ResultStatus.SUCCESS, msg, code, extra);
    }

    private void finishWithFailure(String msg, String code, String extra, boolean show) {
        // The toast falls back to the unknown-error text when msg is empty, but the result still
        // carries the original msg.
        if (show) {
            ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.sp_unknown_error) : msg);
        }
        this.finish();
        this.finishWithResult(SPRechargeListenerResult.ResultStatus.FAILED, msg, code, extra);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createRequest is null when no trade was created, as on the Dev and direct-load paths.
        if (createRequest != null) {
            createRequest.setCallback(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("SPEntryActivity", "onNewIntent exitPm=" + intent.getBooleanExtra("exitSHAREitPm", false) + " intent=" + intent.toString());
        // Any new intent for this running activity closes it unless it is already finishing.
        // onTransitionDone runs in both cases.
        if (!this.isFinishing()) {
            finish();
        }

        onTransitionDone();
    }
}
