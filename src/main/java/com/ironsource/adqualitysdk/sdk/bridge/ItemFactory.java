/*
 * Turns each element of a JSON array into an ItemEntry for Placement2's item list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class ItemFactory implements JsonUtils.ArrayItemReader {
    ItemFactory() {
    }

    @Override
    public final Object itemAt(JSONArray array, int i) {
        // optJSONObject gives null for an element that is not an object, and that null is passed
        // on to ItemEntry.
        return new ItemEntry(array.optJSONObject(i));
    }
}
