/*
 * Builds and sends a CreateTradeRequest from merchant parameters. Each merchant field is copied
 * onto the request. A wind-control JSON is then assembled from device info, fixed SDK version
 * values and any extra info stored under "sunit_extra_info", encoded with TextEncoder and
 * attached. A failure only records a stats event with the error text, and success is only logged.
 */
package recharge;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ift.recharge.entry.SPMerchantParam;

import api.CreateTradeRequest;
import logging.Logger;
import net.CreateTradeCallback;
import net.CreateTradeResult;
import app.stats.StatsManager;
import store.KeyValueStore;
import app.sdk.util.DeviceUtils;
import app.sdk.util.TextEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class TradeHelper {
    public static void createTradeOrder(final Context context, SPMerchantParam
            merchantParam) {
        Logger.i("SPTradeHelper", "createTradeOrder");
        // A null merchantParam sends nothing.
        if (merchantParam == null) {
            return;
        }
        CreateTradeRequest request = new CreateTradeRequest();
        request.setMerchantId(merchantParam.getMerchantId());
        request
                .setOrderId(merchantParam.getOrderId());
        request
                .setTotalAmount(merchantParam.getTotalAmount());
        request
                .setCurrency(merchantParam.getCurrency());
        request
                .setCallbackUrl(merchantParam.getCallbackUrl());
        request
                .setSubject(merchantParam.getSubject());
        request
                .setCustId(merchantParam.getCustId());
        request
                .setToken(merchantParam.getToken());
        request
                .setCountryCode(merchantParam.getCountryCode());
        request
                .setDescription(merchantParam.getDescription());
        request
                .setExtra(merchantParam.getExtra());
        request
                .setTimeoutInSeconds(merchantParam.getTimeoutInSeconds());
        request
                .setLanguage(merchantParam.getLanguage());
        request
                .setUserDetail(merchantParam.getUserDetail());
        request
                .setReceipt(merchantParam.getReceipt());
        // Any exception while building the wind-control data leaves it unset, and the request is
        // still sent.
        try {
            JSONObject winControl = new JSONObject();
            Map deviceInfo = DeviceUtils.getDeviceInfoMap(context);
            winControl.put("app_id", deviceInfo.get("app_id"));
            winControl.put("app_ver", deviceInfo.get("app_ver"));
            winControl.put("ad_app_id", deviceInfo.get("ad_app_id"));
            winControl.put("device_id", deviceInfo.get("device_id"));
            // The SDK version is sent as constants, both as an integer and as a name.
            winControl.put("sdk_ver", 10239);
            winControl.put("sdk_ver_name", "1.2.39-SNAPSHOT");

            String extraInfoStr = KeyValueStore.getString("sunit_extra_info");
            // Stored extra keys are copied over the device entries. Because JSONObject.put
            // overwrites, a stored key such as app_id replaces the device value.
            if (!TextUtils.isEmpty(extraInfoStr)) {
                try {
                    JSONObject extraInfoObject = new JSONObject(extraInfoStr);
                    Iterator<String> iter = extraInfoObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        Object value = extraInfoObject.get(key);
                        winControl.put(key, value);
                    }
                } catch (Exception e) {
                    // Malformed stored JSON only stops the merge; any keys already copied before
                    // the failure stay in place.
                    e.printStackTrace();
                }
            }

            Logger.i("SPTradeHelper", "WindControlInfo=" + winControl.toString());

            request.setWindControlInfo(TextEncoder.encode(winControl.toString()));
        } catch (Exception e) {

        }
        request.setCallback(new CreateTradeCallback() {
            @Override
            public boolean onFailure(Exception e, Context context,
                             CreateTradeResult result) {
                // errMsg prefers the result's text, then the exception message, then the literal "
                // e is null".
                String msg = result != null ? result.toString() :
                        (e != null ? e.getMessage() : " e is null");
                Map map = new HashMap<>();
                map.put("errMsg", msg);
                StatsManager.getInstance().trackBillingEvent(context, "VE_Result", "/Counter/CreateTrade/0", map);
                return false;
            }

            @Override
            public void onSuccess(Context context, CreateTradeResult result) {
                Logger.i("SPTradeHelper", "createTradeOrder success. " + ((result != null ?
                        result.toString() : "result is null")));

            }
        });
        request.send(context);
    }
}
