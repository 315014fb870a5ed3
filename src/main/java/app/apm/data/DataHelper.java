/*
 * Turns each stage of a monitored data item's life (database load, caller caching, receipt,
 * saving, send start and send end) into a named event stamped through DataManager.markEvent.
 * receiveData attaches a "DATA_DOCTOR" object to the payload, and every later mark and send result
 * is written into that object, so receiveData has to run before the other stages can record
 * anything for the same payload. Send payloads arrive as bytes that parse to an object with
 * optional "data" and "timer" arrays, and each element of those arrays is marked on its own.
 */
package app.apm.data;

import android.text.TextUtils;

import app.apm.exception.ApmConfig;

import com.bytedance.apm.util.p_2;

import java.util.List;

import model.DataItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * data流转相关方法集合
 */
public abstract class DataHelper {

    /**
     * 加载数据库缓存的接口
     *
     * @param dbData 从数据库缓存中加载的数据
     */
    public static void dispatchDbLoaded(List<DataItem> dbData) {
        // A null or empty list does nothing; otherwise each item's data object gets a
        // DATA_GET_FROM_DB mark.
        if (dbData != null && dbData.size() > 0) {
            for (DataItem data : dbData) {
                DataManager.getInstance().markEvent("DATA_GET_FROM_DB", data.data);
            }
        }
    }

    /**
     * 加载调用者数据的接口
     *
     * @param data 业务方传递过来的数据
     */
    public static void dispatchDataCache(JSONObject data) {
        // Any exception is printed and swallowed, so a failed mark never reaches the caller.
        try {
            DataManager.getInstance().markEvent("DATA_CACHE", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录数据接收的接口
     *
     * @param eventType 事件类型
     * @param data      事件
     */
    public static void receiveData(String eventType, String subType, JSONObject data, boolean sample, boolean saveDbImmediate, boolean uploadImmediate, int cnt) {
        try {
            // A fresh root object is built on every call: cnt becomes DATA_ID, DATA_PROCESS holds
            // whatever p_2.a returns for the app context, and the flags are copied as given.
            JSONObject dataRoot = new JSONObject();
            dataRoot.put("DATA_ID", cnt);
            dataRoot.put("DATA_PROCESS", p_2.a(ApmConfig.getContext()));
            dataRoot.put("DATA_TYPE", eventType);
            dataRoot.put("DATA_SUBTYPE", subType);
            dataRoot.put("DATA_SAMPLE", sample);
            dataRoot.put("DATA_SAVE_DB_IMMEDIATE", saveDbImmediate);
            dataRoot.put("DATA_UPLOAD_IMMEDIATE", uploadImmediate);
            // Any existing DATA_DOCTOR entry is replaced; if data is null, the resulting exception
            // is printed and nothing is marked.
            data.put("DATA_DOCTOR", dataRoot);
            DataManager.getInstance().markEvent("DATA_RECEIVE", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入到发送到发送缓存的接口
     *
     * @param jsonObject 将要发送的 json
     */
    public static void saveToSendDb(JSONObject jsonObject) {
        // A null payload is ignored; otherwise every element of its "data" and "timer" arrays gets
        // a DATA_SAVE_TO_SEND_DB mark.
        if (jsonObject != null) {
            dispatchEvents(jsonObject, "DATA_SAVE_TO_SEND_DB");
        }
    }

    /**
     * 保存到数据库缓存的接口
     *
     * @param cacheBatch 需要保存到数据库的数据
     */
    public static void dispatchDbSave(List<DataItem> cacheBatch) {
        if (cacheBatch != null && cacheBatch.size() > 0) {
            for (DataItem data : cacheBatch) {
                DataManager.getInstance().markEvent("DATA_SAVE_TO_DB", data.data);
            }
        }
    }

    /**
     * Single-item form of dispatchDbSave, using the same event name.
     */
    public static void dispatchSave(DataItem item) {
        if (item != null) {
            DataManager.getInstance().markEvent("DATA_SAVE_TO_DB", item.data);
        }
    }

    /**
     * 发送日志开始的接口
     *
     * @param sendJson 需要发送的json
     */
    public static void beginSend(byte[] sendJson) {
        if (sendJson != null) {
            // The bytes are decoded with the platform default charset; empty text is skipped, and
            // text that is not a JSON object is printed and dropped.
            String json = new String(sendJson);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dispatchEvents(jsonObject, "DATA_SEND_BEGIN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送日志结束的接口
     *
     * @param json        发送地址
     * @param sendJson    请求体
     * @param sendRetCode 请求后返回的retCode
     */
    public static void endSend(String json, byte[] sendJson, int sendRetCode) {
        if (sendJson != null) {
            String jsonStr = new String(sendJson);
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // The String parameter, the send address, is passed on so that it can be
                    // stored as DATA_SEND_URL.
                    dispatchSendEnd(jsonObject, sendRetCode, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static void dispatchSendEnd(JSONObject jsonObject, int sendRetCode, String json) {
        if (jsonObject != null) {
            try {
                // optJSONArray returns null when the key is missing or is not an array, so either
                // array may be absent.
                JSONArray dataArray = jsonObject.optJSONArray("data");
                JSONArray timerArray = jsonObject.optJSONArray("timer");

                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // A non-object element throws here and is caught by the outer handler,
                        // which also stops the remaining elements and the whole timer loop.
                        JSONObject data = dataArray.getJSONObject(i);
                        // An entry without DATA_DOCTOR skips the result stamping but is still
                        // passed to markEvent.
                        try {
                            JSONObject dataRoot = data.getJSONObject("DATA_DOCTOR");
                            // For example, sendRetCode 200 and the send address are stored next to
                            // the entry's stage timestamps.
                            dataRoot.put("DATA_SEND_RESULT", sendRetCode);
                            dataRoot.put("DATA_SEND_URL", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DataManager.getInstance().markEvent("DATA_SEND_END", data);
                    }
                }
                if (timerArray != null) {
                    for (int i = 0; i < timerArray.length(); i++) {
                        JSONObject timer = timerArray.getJSONObject(i);
                        try {
                            JSONObject dataRoot = timer.getJSONObject("DATA_DOCTOR");
                            dataRoot.put("DATA_SEND_RESULT", sendRetCode);
                            dataRoot.put("DATA_SEND_URL", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DataManager.getInstance().markEvent("DATA_SEND_END", timer);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shared by saveToSendDb and beginSend; unlike dispatchSendEnd, it adds nothing to an entry
     * before marking it.
     */
    private static void dispatchEvents(JSONObject jsonObject, String event) {
        if (jsonObject != null) {
            try {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                JSONArray timerArray = jsonObject.optJSONArray("timer");

                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        DataManager.getInstance().markEvent(event, data);
                    }
                }
                if (timerArray != null) {
                    for (int i = 0; i < timerArray.length(); i++) {
                        JSONObject timer = timerArray.getJSONObject(i);
                        DataManager.getInstance().markEvent(event, timer);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
