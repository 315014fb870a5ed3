/*
 * Reads each JSON array element as an int and maps it to an ad type through
 * ISAdQualityAdType.fromInt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class JsonAdTypeArrayParser implements JsonCollections.ArrayItemReader {

    @Override
    public final Object itemAt(JSONArray array, int index) {
        // optInt returns 0 for a missing or non-numeric element, and fromInt then maps that 0.
        return ISAdQualityAdType.fromInt(array.optInt(index));
    }
}
