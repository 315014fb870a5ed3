/*
 * Turns a recharge result into a status code and delivers it. finishRecharge looks up the session
 * by its key and fills in a cancel result if none was set. It copies the order id and extra from
 * the merchant parameters and calls notifyResult. notifyResult records timing stats, forwards a
 * billing event to the registered SPInitInterface, then calls the merchant listener. The session
 * is removed afterwards, and StatsDatabase is closed on every call.
 */
package recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.recharge.entry.SPMerchantParam;
import com.talnero.ift.recharge.entry.SPRechargeListener;

import core.AppContext;
import database.StatsDatabase;
import app.stats.RequestParams;
import app.stats.StatsManager;
import store.TimeRecorder;
import app.sdk.util.MapUtils;

import java.util.Map;

public abstract class RechargeResultHandler {
    public static int toStatusCode(SPRechargeListenerResult result) {
        // SUCCESS gives 10000 whatever errorCode holds. Otherwise a non-zero errorCode wins, so a
        // CANCEL with 10009 returns 10009. PENDING without a code gives 10001, and anything else
        // gives 10003.
        if (result.getStatus() ==SPRechargeListenerResult.ResultStatus.SUCCESS) {
            return 10000;
        } else { // if setted result.setErrorCode(), then use it
            if (result.getErrorCode() != 0) {
                return result.getErrorCode();
            }
            if (result.getStatus() == SPRechargeListenerResult.ResultStatus.PENDING) {
                return 10001;
            }
        }
        return 10003;
    }

    public static void putEntryKey(Activity activity, int key) {
        Intent activityIntent = activity.getIntent();
        // Stores the key as the "sppManagerKey" extra on the Activity's own intent.
        activityIntent.putExtra("sppManagerKey", key);
    }

    /**
     * 商户版本通知回调
     */
    private static void reportBillingResult(Context context, SPRechargeListenerResult result, SPMerchantParam merchantParam) {
        // Nothing is sent when no init interface is registered, and any failure while building or
        // sending the event is swallowed.
        if (SPInterfaceHolder.getInstance().getInitInterface() != null) {
            try {
                Map params = MapUtils.encodeKeys(merchantParam.getParaMap());
                // A null result reports code 10003 and the message "Unknown error.".
                params.put("code", "" + (result != null ? toStatusCode(result) : 10003));
                params.put("message", (result != null ? result.getMessage() : "Unknown error."));
                SPInterfaceHolder.getInstance().getInitInterface().onEvent(context, "game_billingresult", params);
            } catch (Exception e) {
            }
        }
    }

    public static void finishRecharge(SPRechargeListenerResult result, int entryActivityHashCode) {
        RechargeSession session = RechargeManager.getInstance().getSession(entryActivityHashCode);
        // Without a session or a listener nothing is delivered, but the database is still closed
        // below.
        if (session != null && session.getListener() != null) {
            // A result already stored on the session takes precedence; the argument is used only
            // when none was stored.
            if (session.getResult() == null) {
                if (result == null) {
                    result = new SPRechargeListenerResult();
                    result.setStatus(SPRechargeListenerResult.ResultStatus.CANCEL);
                    result.setMessage("cancel");
                    // A null argument becomes a CANCEL result with error code 10009.
                    result.setErrorCode(10009);
                }
                session.setResult(result);
            }
            session.getResult().setExtra(session.getMerchantParam().getExtra());
            session.getResult().setOrderId(session.getMerchantParam().getOrderId());
            notifyResult(session.getResult(), session.getListener(), session.getMerchantParam());
            // The session is removed after delivery, so a second call with the same key finds no
            // session and notifies nothing.
            RechargeManager.getInstance().removeSession(entryActivityHashCode);
        }

        StatsDatabase.getInstance().close();
    }

    private static void reportCounterFinish(SPRechargeListenerResult result, SPMerchantParam merchantParam) {
        if (result == null) {
            return;
        }
        // Both durations are read before TimeRecorder.clear at the end of this method.
        long accessDur = TimeRecorder.getDuration("key_pm_time", "key_pm_counter_time");
        long resultDur = TimeRecorder.getDuration("key_pm_time", "key_pm_result_time");
        // Status is sent as the enum's ordinal, so reordering ResultStatus changes the reported
        // numbers.
        RequestParams params = new RequestParams()
                .addDuration(resultDur)
                .addOrderId(merchantParam != null ? merchantParam.getOrderId() : "")
                .addTradeNo(result.getTradeNo())
                .addPmNo(result.getPmOrderId())
                .addStatus("" + result.getStatus().ordinal());
        Map pars = params.getParams();
        pars.put("counterDur", "" + accessDur);
        pars.put("errCode", "" + result.getErrorCode());
        pars.put("message", result.getMessage());

        StatsManager.getInstance().trackBilling("VE_Stub", "/Counter/Finish/0", pars);
        TimeRecorder.clear();
    }

    public static void notifyResult(final SPRechargeListenerResult result, SPRechargeListener listener, final SPMerchantParam merchantParam) {
        // markEnd must come before reportCounterFinish, which reads the durations and then clears
        // the recorder.
        TimeRecorder.markEnd();
        reportCounterFinish(result, merchantParam);
        reportBillingResult(AppContext.get(), result, merchantParam);
        if (listener != null) {
            // result must not be null here, because toStatusCode and getOrderId are called on it.
            listener.onRechargeResponse(toStatusCode(result), result.getOrderId(), result.getMessage(), result.getExtra());
        }
    }
}
