/*
 * Builds a TargetEntry for each key of a JSON object, passing the string given at construction,
 * the key and that key's nested object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class TargetFactory implements JsonUtils.KeyValueMapper {
    /**
     * Despite its name, Placement2 fills this with the app key.
     */
    private String placement;

    TargetFactory(String placement) {
        this.placement = placement;
    }

    @Override
    public final Object valueFor(JSONObject source, String key) {
        // Every entry made by one factory shares this string, while key and object vary per entry.
        return new TargetEntry(this.placement, key, source.optJSONObject(key));
    }
}
