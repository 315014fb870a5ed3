/*
 * Reads one JSONArray element as a string and returns it after KeyUtil.decodeValue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class StringArrayReader implements JsonUtils.ArrayItemReader {
    @Override
    public final Object itemAt(JSONArray jsonArray, int index) {
        return KeyUtil.decodeValue(jsonArray.optString(index));
    }
}
