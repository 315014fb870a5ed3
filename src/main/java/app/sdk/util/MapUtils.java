package app.sdk.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MapUtils {
    /**
     * Returns null both for a missing key and for a key mapped to null.
     */
    public static Object getOrNull(Map map, Object key) {
        Object value = null;
        if (map != null && map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }

    /**
     * 复制 map，每个 key 经 StringCodec.format 处理
     */
    public static HashMap encodeKeys(Map map) {
        HashMap result = new HashMap();

        if (map != null) {
            Set keys = map.keySet();
            for (String key : (Set<String>) keys) {
                String value = (String) map.get(key);
                String encodedKey = StringCodec.format(key);
                result.put(encodedKey, value);
            }
        }
        return result;
    }

    /**
     * Never returns null. Empty or malformed input yields an empty map.
     */
    public static Map parseJsonMap(String jsonString) {
        Map result = new HashMap();
        if (TextUtils.isEmpty(jsonString)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json.opt(key);
                if (value != null) {
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns "" if serialization fails.
     */
    public static String toJsonString(Map map) {
        String json = "";
        try {
            json = new JSONObject(map).toString();
        } catch (Exception e) {
        }

        return json;
    }
}
