package app.sdk.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public abstract class IntentUtils {

    /**
     * URI query parameters go in first, then extras. An extra with the same key as a query
     * parameter overwrites it.
     */
    public static JSONObject toJson(Intent intent) {
        JSONObject json = new JSONObject();

        if (intent != null) {
            try {
                json = putUriParams(intent.getData(), json);
                json = putBundleParams(intent.getExtras(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }


    public static JSONObject putUriParams(Uri uri, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }

        if (uri != null) {
            try {
                Set<String> queryParametersSet = uri.getQueryParameterNames();
                if (queryParametersSet != null) {
                    Iterator<String> iterator = queryParametersSet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // For a repeated query key, getQueryParameter yields only its first value.
                        params.put(key, uri.getQueryParameter(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Null values and empty strings are skipped, and other values are stored as they are. Any
     * exception silently stops the copy, keeping the keys added so far.
     */
    public static JSONObject putBundleParams(Bundle bundle, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }

        if (bundle != null) {
            try {
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = bundle.get(key);
                    if (value == null) {
                        continue;
                    }

                    if (value instanceof String) {
                        if (!TextUtils.isEmpty((String) value)) {
                            params.put(key, bundle.get(key));
                        }
                    } else {
                        params.put(key, bundle.get(key));
                    }
                }
            } catch (Exception e) {
            }
        }
        return params;
    }

}
