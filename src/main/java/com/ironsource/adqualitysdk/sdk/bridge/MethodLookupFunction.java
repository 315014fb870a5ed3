/*
 * Bridge entry points that find methods matching a MethodSpec through AdIdentifier, and that
 * create new MethodSpec matcher builders.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodLookupFunction extends BridgeFunction {
    public static Method getMethod(List<Object> list) {
        MethodSpec methodSpec = getArg(list, 1, MethodSpec.class);
        // A Class first argument is searched directly. Any other object is searched by its runtime
        // class, so it must be non-null.
        return list.get(0) instanceof Class ? AdIdentifier.findMethod(getArg(list, 0, Class.class), methodSpec) : AdIdentifier.findMethod(getArg(list, 0, Object.class).getClass(), methodSpec);
    }

    public static List<Method> getMethods(List<Object> list) {
        MethodSpec methodSpec = getArg(list, 1, MethodSpec.class);
        return list.get(0) instanceof Class ? AdIdentifier.findMethods(getArg(list, 0, Class.class), methodSpec) : AdIdentifier.findMethods(getArg(list, 0, Object.class).getClass(), methodSpec);
    }

    public static MethodSpec.MatcherBuilder newMatcher() {
        return new MethodSpec.MatcherBuilder();
    }
}
