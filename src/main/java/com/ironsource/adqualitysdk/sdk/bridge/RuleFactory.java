/*
 * Builds a RuleEntry for each key of a JSON object, from that key's nested object, for
 * Placement2's rule map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class RuleFactory implements JsonUtils.KeyValueMapper {
    RuleFactory() {
    }

    @Override
    public final Object valueFor(JSONObject source, String key) {
        // The key itself is not passed on, only its object, or null when the value is not an
        // object.
        return new RuleEntry(source.optJSONObject(key));
    }
}
