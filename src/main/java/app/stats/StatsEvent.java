/*
 * Holds one analytics event: its type, the merchant id and the event JSON as extra info, plus a
 * retry count and whether it came from the database. New events come from the two-argument
 * constructor, which takes the merchant id from a stored merchant-parameter JSON. Events read back
 * from the database go through fromCursor, which marks them as database events and keeps their row
 * id so they can later be deleted by id. toContentValues builds the row for the other direction.
 */
package app.stats;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import storage.KeyValueStore;

import org.json.JSONObject;

public class StatsEvent {

    private String extraInfo;
    private String merchantId;
    private String recordId;
    private int retryCount;
    private String type;
    private boolean fromDb = false;

    /**
     * Only type, merchant id and extra info are written; retry count, row id and the fromDb flag
     * are not part of the row.
     */
    public static ContentValues toContentValues(StatsEvent statsEvent) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", statsEvent.getType());
        contentValues.put("merchant_id", statsEvent.getMerchantId());

        String info = statsEvent.getExtraInfo();
        contentValues.put("extra_info", info);
        return contentValues;
    }

    /**
     * Reads _id, merchant_id and extra_info from the cursor's current row; type is not read, so
     * getType returns null and retryCount starts at 0 for loaded events.
     */
    public static StatsEvent fromCursor(Cursor cursor) {
        StatsEvent statsEvent = new StatsEvent();
        statsEvent.setFromDb(true);
        statsEvent.setRecordId(cursor.getString(cursor.getColumnIndex("_id")));
        statsEvent.setMerchantId(cursor.getString(cursor.getColumnIndex("merchant_id")));
        statsEvent.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra_info")));
        return statsEvent;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFromDb(boolean fromDb) {
        this.fromDb = fromDb;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getType() {
        return this.type;
    }

    public boolean isFromDb() {
        return this.fromDb;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject(this.extraInfo).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public StatsEvent() {
    }

    public StatsEvent(String type, String json) {
        this.type = type;
        this.extraInfo = json;

        // merchantId stays an empty string when the stored parameter is missing, unparsable or has
        // no merchantId.
        String param = KeyValueStore.getString("key_merchant_param");
        this.merchantId = "";
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject paramJson = new JSONObject(param);
                this.merchantId = paramJson.optString("merchantId", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
