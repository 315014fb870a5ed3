/*
 * Reads each JSON array element as a KeyUtil-normalized string for Placement2's label list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class StringListMapper implements JsonUtils.ArrayItemReader {
    StringListMapper() {
    }

    @Override
    public final Object itemAt(JSONArray array, int i) {
        // Same conversion as StringArrayMapper, used here for labels.
        return KeyUtil.normalize(array.optString(i));
    }
}
