package app.sdk.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {


    /**
     * Recursively turns nested arrays into lists and objects into maps. JSONObject.NULL elements
     * are kept unchanged.
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = convertToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Never returns null: empty or unparsable input yields an empty map.
     */
    public static Map parseMap(String json) {
        Map map = new HashMap();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            map = toMap(new JSONObject(json));
        } catch (Exception e) {
            return map;
        }
        return map;
    }

    /**
     * 将 JSONObject 解析为 map
     */
    public static Map toMap(JSONObject object) throws JSONException {
        Map map = new HashMap();
        // JSONObject.NULL gives an empty map instead of being iterated.
        if (object == JSONObject.NULL) {
            return map;
        } else {
            return convertToMap(object);
        }
    }

    public static JSONObject fromMap(Map map) {
        return new JSONObject(map);
    }

    /**
     * Any input that is not a JSONObject, including null, yields a new empty object.
     */
    public static JSONObject toJsonObject(Object object) {
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        } else {
            return new JSONObject();
        }
    }

    /**
     * Uses the same recursion as toList. JSON null values stay as JSONObject.NULL in the map.
     */
    public static Map convertToMap(JSONObject object) throws JSONException {
        Map map = new HashMap();

        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = convertToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Unlike parseMap, this returns null for empty or unparsable input.
     */
    public static JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * The object is created on the first put. Before that, toJsonString gives "" and getJson gives
     * null.
     */
    public static class JsonBuilder {

        private JSONObject json;

        /**
         * A pair that JSONObject rejects is logged and skipped. The builder is still returned, so
         * chaining continues.
         */
        public JsonBuilder put(String key, Object value) {
            if (json == null) {
                json = new JSONObject();
            }
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public String toJsonString() {
            return json != null ? json.toString() : "";
        }

        public JSONObject getJson() {
            return json;
        }
    }

}
