/*
 * Reads each JSON array element as a KeyUtil-normalized string; ConfigData.getNetworks uses it for
 * the networks entry list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class StringArrayMapper implements JsonUtils.ArrayItemReader {
    StringArrayMapper() {
    }

    @Override
    public final Object itemAt(JSONArray array, int i) {
        // optString converts non-string elements to text before normalization.
        return KeyUtil.normalize(array.optString(i));
    }
}
