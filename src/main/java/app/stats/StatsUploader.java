/*
 * Uploads one event: reads the token from the stored merchant JSON, fills an UploadRequest with
 * merchant id, encoded extra info and token, sends it through NetClient and reports whether the
 * parsed response succeeded.
 */
package app.stats;

import android.text.TextUtils;

import app.net.NetClient;
import app.request.UploadRequest;
import app.response.CreateTradeResult;
import app.sdk.log.Logger;
import app.sdk.util.TextEncoder;
import app.store.KeyValueStore;

import org.json.JSONObject;

final class StatsUploader {

    public boolean upload(StatsEvent statsEvent) {
        // Kept when the merchant JSON is missing, unparsable or has no token.
        String token = "YOUR_STATS_TOKEN";

        Logger.debug("Stats.SPUploadTask", "try to doWork");
        // Any exception from building, sending or parsing ends in false, which StatsManager
        // handles as a failed upload.
        try {
            String param = KeyValueStore.getString("key_merchant_param");
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramJson = new JSONObject(param);
                    token = paramJson.optString("token", "YOUR_STATS_TOKEN");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            UploadRequest uploadRequest = new UploadRequest();

            String merchantId = statsEvent.getMerchantId();
            // A blank merchant id is sent as the literal "empty".
            if (TextUtils.isEmpty(merchantId)) {
                merchantId = "empty";
            }
            uploadRequest.setMerchantId(merchantId);
            uploadRequest.setExtraInfo(TextEncoder.encode(statsEvent.getExtraInfo()));
            uploadRequest.setToken(token);
            CreateTradeResult resp = uploadRequest.parseResponse(NetClient.send(uploadRequest).execute());

            Logger.i("Stats.SPUploadTask", "shareit stats, " + uploadRequest.toString());
            return resp.isSuccess();
        } catch (Exception e) {
        }
        return false;
    }
}
