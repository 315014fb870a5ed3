/*
 * Wraps the nested JSON object stored under a key in a JsonWrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonObjectParser implements JsonCollections.KeyValueMapper {

    @Override
    public final Object valueFor(JSONObject object, String key) {
        // optJSONObject yields null when the key is missing or does not hold an object.
        return new JsonWrapper(object.optJSONObject(key));
    }
}
