/*
 * Static bridge entry points that read or replace a call's info object, and copy or merge JSON
 * configuration objects taken from the argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class ConfigFunction extends BridgeFunction {
    public static JSONObject getDeviceInfo(BridgeCall bridgeCall) {
        return bridgeCall.getInfo();
    }

    public static Object updateParams(BridgeCall bridgeCall, List<Object> list) {
        bridgeCall.setInfo(getArg(list, 0, JSONObject.class));
        return null;
    }

    public static JSONObject getConfig(List<Object> list) {
        // The optional second argument is unboxed as copyJson's flag and defaults to true when
        // absent; applyConfig treats its third argument the same way.
        return JsonUtils.copyJson(getArg(list, 0, JSONObject.class), list.size() > 1 ? getArg(list, 1, Boolean.class).booleanValue() : true);
    }

    public static Object applyConfig(List<Object> list) {
        JsonUtils.putAllKeys(getArg(list, 0, JSONObject.class), getArg(list, 1, JSONObject.class), list.size() > 2 ? getArg(list, 2, Boolean.class).booleanValue() : true);
        return null;
    }
}
