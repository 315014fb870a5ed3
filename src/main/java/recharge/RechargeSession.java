/*
 * Holds one recharge flow's state: merchant parameters, trade number, entry Activity hash code,
 * listener and final result. toJsonString and fromJsonString keep only merchantParam, tradeNo, the
 * hash code and the build type, so the listener and result are lost across a save and restore.
 * Restoring also sets SPConfigManager's build type when it has none yet.
 */
package recharge;

import android.text.TextUtils;

import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.recharge.entry.SPMerchantParam;
import com.talnero.ift.recharge.entry.SPRechargeListener;

import config.SPConfigManager;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSession {

    private String tradeNo;
    private int entryActivityHashCode;
    private SPMerchantParam merchantParam;
    private SPRechargeListener listener;

    private SPRechargeListenerResult result;

    public static RechargeSession fromJsonString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);

            // The stored build type only fills an empty value; an existing one is kept, and any
            // failure here is ignored.
            if(json.has("buildType") && SPConfigManager.getBuildType() == null) {
                try{
                    SPConfigManager.setBuildType(json.getString("buildType"));
                    Logger.i("SPManagerParam","restore buildType=" + SPConfigManager.getBuildType());
                }catch (Exception e){

                }

            }
            RechargeSession rechargeSession = new RechargeSession();
            // merchantParam, tradeNo and entryActivityHashCode are all required; a missing key
            // throws JSONException and the method returns null.
            rechargeSession.setMerchantParam(SPMerchantParam.createFromJsonString(json.getString("merchantParam")));
            rechargeSession.setTradeNo(json.getString("tradeNo"));
            rechargeSession.setEntryActivityHashCode(json.getInt("entryActivityHashCode"));
            return rechargeSession;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getExtra() {
        return merchantParam != null ? merchantParam.getExtra() : null;
    }

    public void setEntryActivityHashCode(int code) {
        // The code can be set only while it is 0; once it is non-zero, later calls are ignored.
        if (entryActivityHashCode == 0) {
            entryActivityHashCode = code;
        }
    }

    public SPRechargeListenerResult getResult() {
        return result;
    }

    public void setResult(SPRechargeListenerResult result) {
        this.result = result;
    }

    public void setMerchantParam(SPMerchantParam merchantParam) {
        this.merchantParam = merchantParam;
    }

    public SPMerchantParam getMerchantParam() {
        return merchantParam;
    }

    public SPRechargeListener getListener() {
        return listener;
    }

    public void setListener(SPRechargeListener listener) {
        this.listener = listener;
    }

    public String getOrderId() {
        return merchantParam != null ? merchantParam.getOrderId() : null;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        // Null or empty values are ignored, so the previous trade number is kept.
        if (!TextUtils.isEmpty(tradeNo)) {
            this.tradeNo = tradeNo;
        }
    }

    public String toJsonString() {
        Map map = new HashMap();
        if (merchantParam != null) {
            // With no merchantParam the key is left out, and fromJsonString then fails to restore
            // that JSON.
            map.put("merchantParam", merchantParam.toJsonString());
        }
        map.put("tradeNo", tradeNo);
        map.put("entryActivityHashCode", entryActivityHashCode);

        // buildType is written only when it is non-empty.
        if(!TextUtils.isEmpty(SPConfigManager.getBuildType())){
            map.put("buildType",SPConfigManager.getBuildType());
        }
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    @Override
    public String toString() {
        return "tradeNo: " + tradeNo + " entryActivityHashCode: " + entryActivityHashCode + " merchantParam: " + (merchantParam != null ? merchantParam.toString() : null);
    }
}
