/*
 * Holds one queued upload: its cloud message, an absolute expiry time in milliseconds, a WiFi-only
 * flag, a file type, a retry counter and per-file success flags. toJson and fromJson use the same
 * keys, with the message nested as the string from CloudMessage.toJson. CommandStore stores this
 * JSON, and UploadManager changes the counter and results between saves.
 */
package app.upload;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.CloudMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingUpload {

    private CloudMessage cloudMessage;
    private long expireTime;
    private boolean wifiOnly;
    private String fileType;

    private int retryCount;
    /**
     * Maps each file name to its Boolean upload result; earlier results stay when a file is
     * retried.
     */
    private Map fileResults;

    public PendingUpload(CloudMessage cloudMessage, long expireTime, boolean wifiOnly, String fileType) {
        this.cloudMessage = cloudMessage;
        this.expireTime = expireTime;
        this.wifiOnly = wifiOnly;
        this.fileType = fileType;
        this.fileResults = new HashMap();
        this.retryCount = 0;
    }

    public CloudMessage getCloudMessage() {
        return cloudMessage;
    }

    public String getMessageId() {
        return getCloudMessage().getMessageId();
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the live map, which UploadManager fills directly.
     */
    public Map getFileResults() {
        return fileResults;
    }

    public String getFileType() {
        return fileType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public static PendingUpload fromJson(String cmdJson) {
        // Null or empty input yields null.
        if (TextUtils.isEmpty(cmdJson)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(cmdJson);

            CloudMessage cloudMessage = CloudMessage.fromJson(obj.optString("cloudMessage"));
            // Missing fields default to 0, false or ""; a record without expireTime therefore
            // counts as already expired, since the current time exceeds 0.
            long expireTime = obj.optLong("expireTime");
            boolean wifiOnly = obj.optBoolean("wifiOnly");
            String fileType = obj.optString("fileType", "");
            int reTryCount = obj.optInt("retryCount");

            Map fileResults = new HashMap();
            JSONObject fileResultsJson = obj.optJSONObject("fileResults");
            if (null != fileResultsJson) {
                for (Iterator iterator = fileResultsJson.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    // A value that isn't a boolean reads back as false.
                    fileResults.put(key, fileResultsJson.optBoolean(key));
                }
            }

            PendingUpload pending = new PendingUpload(cloudMessage, expireTime, wifiOnly, fileType);
            // Restored counter and results replace the constructor's defaults of 0 and an empty
            // map.
            pending.retryCount = reTryCount;
            pending.fileResults = fileResults;
            return pending;

        } catch (JSONException e) {
        }

        // A parse failure returns null, the same as a missing record, and UploadManager then
        // discards that command.
        return null;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cloudMessage", cloudMessage.toJson());
            obj.put("expireTime", expireTime);
            obj.put("wifiOnly", wifiOnly);
            // With org.json, putting a null value removes the key, so a null fileType is omitted
            // and reads back as "".
            obj.put("fileType", fileType);
            obj.put("retryCount", retryCount);

            JSONObject fileResultsObj = new JSONObject();
            for (Iterator iterator = fileResults.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                fileResultsObj.put((String) entry.getKey(), entry.getValue());
            }

            obj.put("fileResults", fileResultsObj);
            // Pretty-printed with an indent of two; if any put throws, the compact form of the
            // fields added so far is returned instead.
            return obj.toString(2);

        } catch (JSONException e) {
        }

        return obj.toString();
    }
}
