/*
 * Holds a merchant's top-up request as a string map of fixed keys, and each getter reads one key
 * back through getMapValue from SPBaseParams. The nested Builder fills the same kind of map
 * through chained setters, and build runs checkPara before wrapping the map in a new instance.
 * createFromJsonString takes that same Builder path, starting from JSON text. After it is built,
 * the map is read by the getters, copied into KeyValueStore by startStats and flattened by
 * toString. Getters return the stored string, so typed views such as the timeout are converted
 * again on every call.
 */
package com.talnero.ift.recharge.entry;

import android.text.TextUtils;

import app.sdk.util.AmountValidator;
import app.sdk.util.DeviceUtils;
import app.sdk.util.JsonUtils;
import util.StringCodec;
import app.sdk.util.TraceReporter;

import config.SPConfigManager;

import java.util.HashMap;
import java.util.Map;

import storage.KeyValueStore;

import org.json.JSONObject;

import runtime.AppContext;

import tools.RunningTaskTopActivitySetter;

/**
 * parameter for top-up which is given by the merchant
 */
public class SPMerchantParam extends SPBaseParams {

    // parameter keys
    public static final String KEY_CALLBACK_URL = "callbackUrl";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_MERCHANT_ID = "merchantId";
    public static final String KEY_TOTAL_AMOUNT = "totalAmount";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_USER_DETAIL = "userDetail";
    public static final String KEY_USER_ID = "custId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_PRODUCT_NAME = "subject";
    public static final String KEY_PRODUCT_CODE = "productCode";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_RECEIPT = "receipt";
    /**
     * This key and the two built the same way below are produced by StringCodec.decode at class
     * initialization, so setters, getters and checkPara all use the same decoded key.
     */
    public static final String KEY_EXPIRE_TIME = StringCodec.decode("p^123ValidDuration", "^123");
    public static final String KEY_BILLING_DETAIL = StringCodec.decode("p^123mentDetail", "^123");
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_RESULT_TYPE = StringCodec.decode("useP^111ResultType", "^111");
    public static final String KEY_BIZ_TYPE = "bizType";

    /**
     * Values stored under KEY_RESULT_TYPE by setShowResult and read back by getResultPageShowType.
     */
    public static final String RESULT_TYPE_MERCHANT = "0";
    public static final String RESULT_TYPE_SDK = "1";
    public static final String PM_CATEGORY_IN_CB = "IN_CB";
    public static final String PM_CATEGORY_STANDARD = "STANDARD";
    public static final String PM_CATEGORY_CUSTOMIZE = "CUSTOMIZE";
    public static final String RECEIPT_DISPLAY = "1";//显示发票
    public static final String RECEIPT_HIDE = "0";//不显示发票

    /**
     * Builder.build passes its own paraMap here, but only after checkPara has run.
     */
    public SPMerchantParam(Map<String, String> paraMap) {
        super(paraMap);
    }

    /**
     * Returns the paraMap field itself, so a caller that changes it changes what every later
     * getter returns.
     */
    @Override
    public Map<String, String> getParaMap() {
        return paraMap;
    }

    public String getBillingDetail() {
        return getMapValue(KEY_BILLING_DETAIL);
    }

    public String getBizType() {
        return getMapValue(KEY_BIZ_TYPE);
    }

    public String getCallbackUrl() {
        return getMapValue(KEY_CALLBACK_URL);
    }

    public String getCurrency() {
        return getMapValue(KEY_CURRENCY);
    }

    public String getCustId() {
        return getMapValue(KEY_USER_ID);
    }

    public String getDescription() {
        return getMapValue(KEY_DESCRIPTION);
    }

    public String getExtra() {
        return getMapValue(KEY_EXTRA);
    }

    /**
     * Joins the two ids with an underscore: merchant "m1" and order "o9" give "m1_o9". Java string
     * concatenation turns a missing value into "null", as in "null_o9".
     */
    public String getId() {
        return getMerchantId() + "_" + getOrderId();
    }

    public String getLanguage() {
        return getMapValue(KEY_LANGUAGE);
    }

    public String getOrderId() {
        return getMapValue(KEY_ORDER_ID);
    }

    public String getProductCode() {
        return getMapValue(KEY_PRODUCT_CODE);
    }

    public String getReceipt() {
        return getMapValue(KEY_RECEIPT);
    }

    public String getResultPageShowType() {
        String value = getMapValue(KEY_RESULT_TYPE);
        // A missing or empty result type falls back to RESULT_TYPE_SDK.
        return TextUtils.isEmpty(value) ? RESULT_TYPE_SDK : value;
    }

    public String getSubject() {
        return getMapValue(KEY_PRODUCT_NAME);
    }

    /**
     * Passes the stored expire-time string to toLong with 0L as the fallback. setExpireTime stores
     * plain decimal seconds, so 600 is held as "600".
     */
    public long getTimeoutInSeconds() {
        return RunningTaskTopActivitySetter.toLong(getMapValue(KEY_EXPIRE_TIME), 0L);
    }

    public String getTotalAmount() {
        return getMapValue(KEY_TOTAL_AMOUNT);
    }

    public String getUserDetail() {
        return getMapValue(KEY_USER_DETAIL);
    }

    /**
     * Collects parameters into the paraMap inherited from SPBaseParams.Builder. Each setter puts
     * one key and returns this so calls chain, and a later put for the same key replaces the
     * earlier value.
     */
    public static class Builder extends SPBaseParams.Builder<Builder> {

        /**
         * True until a setter or addParams has put a key; checkPara rejects this same state first.
         */
        public boolean isEmpty() {
            return paraMap.size() == 0;
        }

        public Builder setBillingDetail(String detail) {
            paraMap.put(KEY_BILLING_DETAIL, detail);
            return this;
        }

        public Builder setBizType(String bizType) {
            paraMap.put(KEY_BIZ_TYPE, bizType);
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            paraMap.put(KEY_CALLBACK_URL, callbackUrl);
            return this;
        }

        public Builder setCurrency(String currency) {
            paraMap.put(KEY_CURRENCY, currency);
            return this;
        }

        public Builder setDescription(String description) {
            paraMap.put(KEY_DESCRIPTION, description);
            return this;
        }

        /**
         * Stores the seconds as a decimal string so that checkPara can read it back with
         * Long.parseLong. Zero and negative values are stored here but are rejected in checkPara
         * when a token is present.
         */
        public Builder setExpireTime(long seconds) {
            paraMap.put(KEY_EXPIRE_TIME, "" + seconds);
            return this;
        }

        public Builder setLanguage(String language) {
            paraMap.put(KEY_LANGUAGE, language);
            return this;
        }

        public Builder setOrderId(String orderId) {
            paraMap.put(KEY_ORDER_ID, orderId);
            return this;
        }

        /**
         * RECEIPT_DISPLAY and RECEIPT_HIDE are the two flag values this class defines; any string
         * is stored as given.
         */
        public Builder setReceipt(String receiptFlag) {
            paraMap.put(KEY_RECEIPT, receiptFlag);
            return this;
        }

        /**
         * Stored under KEY_EXTRA and read by getExtra. SPRechargeService passes that value as the
         * last argument of onRechargeResponse.
         */
        public Builder setReference(String ref) {
            paraMap.put(KEY_EXTRA, ref);
            return this;
        }

        public Builder setShowResult(String showResult) {
            paraMap.put(KEY_RESULT_TYPE, showResult);
            return this;
        }

        public Builder setSubject(String subject) {
            paraMap.put(KEY_PRODUCT_NAME, subject);
            return this;
        }

        public Builder setTotalAmount(String amount) {
            paraMap.put(KEY_TOTAL_AMOUNT, amount);
            return this;
        }

        public Builder setUserDetail(String userDetail) {
            paraMap.put(KEY_USER_DETAIL, userDetail);
            return this;
        }

        /**
         * set the id for merchant's user
         **/
        public Builder setUserId(String userId) {
            paraMap.put(KEY_USER_ID, userId);
            return this;
        }

        /**
         * Re-declared to return this typed as Builder, so a chain can go on to this class's own
         * setters.
         */
        @Override
        public Builder addParams(Map<String, String> params) {
            super.addParams(params);
            return this;
        }

        @Override
        public SPMerchantParam build() {
            checkPara();
            return new SPMerchantParam(paraMap);
        }

        @Override
        public Builder setCountryCode(String countryCode) {
            super.setCountryCode(countryCode);
            return this;
        }

        @Override
        public Builder setMerchantId(String merchantId) {
            super.setMerchantId(merchantId);
            return this;
        }

        @Override
        public Builder setToken(String token) {
            super.setToken(token);
            return this;
        }

        /**
         * Checks run in a fixed order, and the first failure returns whatever processInvalidPara
         * returns for its message, so later checks are not reached. Keys tested with isParasEmpty
         * must be present and non-empty. Subject only needs the key to be present, so an empty
         * subject passes.
         */
        @Override
        protected boolean checkPara() {
            if (this.paraMap.size() == 0) {
                return SPBaseParams.processInvalidPara("Invalid request params");
            }

            if (isParasEmpty(KEY_BIZ_TYPE)) {
                return processInvalidPara("bizType is not present or empty");
            }

            if (isParasEmpty(KEY_MERCHANT_ID)) {
                return processInvalidPara("merchantId is not present or empty");
            }

            if (isParasEmpty(KEY_ORDER_ID)) {
                return processInvalidPara("orderId is not present or empty");
            }

            if (isParasEmpty(KEY_TOTAL_AMOUNT)) {
                return processInvalidPara("totalAmount is not present or empty");
            }

            if (isParasEmpty(KEY_CURRENCY)) {
                return processInvalidPara("currency is not present");
            }

            if (!paraMap.containsKey(KEY_PRODUCT_NAME)) {
                return processInvalidPara("subject is not present");
            }

            if (isParasEmpty(KEY_USER_ID)) {
                return processInvalidPara("custId is not present");
            }

            // A missing token does not return. Checking goes on to the country-code step and skips
            // the buildType, expire-time and amount checks in the else branch.
            if (isParasEmpty(KEY_TOKEN)) {
                processInvalidPara("token is not present");
            } else {
                if (SPConfigManager.getBuildType() == null) {
                    return processInvalidPara("You must set the buildType by SPConfigManager.setBuildType or pass the valid value by SPRecharge.init.");
                }

                // Expire time is optional. When present it must parse as a long and be above zero:
                // "600" passes, while "0" and "10m" fail.
                if (paraMap.containsKey(KEY_EXPIRE_TIME)) {
                    long timeout = 0;
                    try {
                        timeout = Long.parseLong(paraMap.get(KEY_EXPIRE_TIME));
                    } catch (Exception e) {
                        return processInvalidPara("The format timeoutInSeconds must be an integer.");
                    }
                    if (timeout <= 0) {
                        return processInvalidPara("The value of timeoutInSeconds must be an integer greater than 0.");
                    }
                }

                // The failure message states the rule AmountValidator is asked to enforce: above
                // zero, with at most two decimal places.
                if (AmountValidator.isValidAmount(paraMap.get(KEY_TOTAL_AMOUNT)) == false) {
                    return processInvalidPara("The amount is invalid. It must be greater than 0 and only supports numbers up to 2 decimals.");
                }
            }

            // Fills a missing or empty country code from the device, using the application context
            // held by AppContext.
            if (isParasEmpty(KEY_COUNTRY_CODE)) {
                setCountryCode(DeviceUtils.getCountryCode(AppContext.getContext()));
            }

            return true;
        }
    }

    /**
     * Saves the merchant id, the order id, and a JSON copy of every parameter plus buildType into
     * KeyValueStore. It is called from SPRechargeService.initData, and any exception thrown here
     * is caught and ignored.
     */
    public void startStats() {
        try {
            KeyValueStore.putString("key_merchant_id", getMerchantId());
            KeyValueStore.putString("key_merchant_order_id", getOrderId());
            JSONObject jsonObject = new JSONObject(paraMap);
            jsonObject.put("buildType", SPConfigManager.getBuildType());
            KeyValueStore.putString("key_merchant_param", jsonObject.toString());
        } catch (Exception e) {

        }
    }

    @Override
    public String toString() {
        // lastKey and lastVal track the entry being appended. If one throws, for example through
        // toString on a null value, the catch reports that entry through TraceReporter and the
        // text built so far is still returned.
        Object lastKey = null, lastVal = null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> item : paraMap.entrySet()) {
                lastKey = item.getKey();
                lastVal = item.getValue();
                sb.append("[").append(item.getKey().toString()).append(", ").append(item.getValue().toString()).append("], ");
            }
        } catch (Exception e) {
            Map<String, String> stats = new HashMap<>();
            stats.put("key", lastKey != null ? lastKey.toString() : "null");
            stats.put("val", lastVal != null ? lastVal.toString() : "null");
            TraceReporter.report(null, stats, this);
        }
        return sb.toString();
    }

    /**
     * Returns null when the JSON parses to a null or empty map, or when parsing or building
     * throws. Otherwise the map goes through Builder, so checkPara applies exactly as it does for
     * hand-built params.
     */
    public static SPMerchantParam createFromJsonString(String json) {
        SPMerchantParam merchantParam = null;
        try {
            Map<String, String> map = JsonUtils.parseMap(json);
            if (map != null && map.size() > 0) {
                merchantParam = new SPMerchantParam.Builder().addParams(map).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return merchantParam;
    }
}
