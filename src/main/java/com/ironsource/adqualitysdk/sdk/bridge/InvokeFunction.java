/*
 * Bridge entry points that reach Java objects through reflection. lookupMethod and invokeMethod
 * turn a positional argument list into a target class, an optional instance, a ClassFilter and,
 * for invokeMethod, one extra argument, and pass these to ClassLookup. readField reads a static
 * value, or reads from an instance through the shared reflector. invokeWrapped and invokeList bind
 * a listener built from a Resolver to an object. invokeSingle and invokeAll unwrap the values of
 * the resulting MethodCall objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class InvokeFunction extends BridgeFunction {
    public static List<Object> lookupMethod(List<Object> list) {
        Object objClass;
        Object target;
        ClassFilter filter;
        Class targetClass = null;
        // Accepted forms are (Class, filter), (instance, filter), (Class, filter, x) with x
        // ignored, (Class, instance, filter) and (instance, filter, x) with x ignored. Any other
        // size leaves class, instance and filter null.
        switch (list.size()) {
            case 2:
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    objClass = targetClass;
                    target = null;
                } else {
                    target = getArg(list, 0, Object.class);
                    // A null instance in the two-argument form leaves targetClass null instead of
                    // failing.
                    if (target != null) {
                        targetClass = target.getClass();
                        objClass = targetClass;
                    } else {
                        objClass = null;
                    }
                }
                filter = getArg(list, 1, ClassFilter.class);
                break;
            case 3:
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    if (list.get(1) instanceof ClassFilter) {
                        objClass = targetClass;
                        target = null;
                        filter = getArg(list, 1, ClassFilter.class);
                    } else {
                        target = getArg(list, 1, Object.class);
                        filter = getArg(list, 2, ClassFilter.class);
                        objClass = targetClass;
                    }
                } else {
                    target = getArg(list, 0, Object.class);
                    // In the three-argument instance form the instance must be non-null, because
                    // getClass is called on it directly.
                    targetClass = target.getClass();
                    filter = getArg(list, 1, ClassFilter.class);
                    objClass = targetClass;
                }
                break;
            default:
                objClass = null;
                filter = null;
                target = null;
                break;
        }
        Lookup.getInstance().getReflector();
        return ClassLookup.findClass(targetClass, target, filter);
    }

    public static Object invokeMethod(List<Object> list) {
        Object objClass;
        Object target;
        Object arg2;
        ClassFilter filter;
        Class targetClass = null;
        // Same forms as lookupMethod, except that the trailing argument is kept as arg2: (Class,
        // filter, arg2), (instance, filter, arg2) and the four-argument (Class, instance, filter,
        // arg2). The (Class, instance, filter) form has no arg2.
        switch (list.size()) {
            case 2:
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    objClass = targetClass;
                    target = null;
                } else {
                    target = getArg(list, 0, Object.class);
                    if (target != null) {
                        targetClass = target.getClass();
                        objClass = targetClass;
                    } else {
                        objClass = null;
                    }
                }
                filter = getArg(list, 1, ClassFilter.class);
                arg2 = null;
                break;
            case 3:
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    if (list.get(1) instanceof ClassFilter) {
                        filter = getArg(list, 1, ClassFilter.class);
                        objClass = targetClass;
                        target = null;
                        arg2 = getArg(list, 2, Object.class);
                    } else {
                        target = getArg(list, 1, Object.class);
                        filter = getArg(list, 2, ClassFilter.class);
                        arg2 = null;
                        objClass = targetClass;
                    }
                } else {
                    target = getArg(list, 0, Object.class);
                    targetClass = target.getClass();
                    objClass = targetClass;
                    filter = getArg(list, 1, ClassFilter.class);
                    arg2 = getArg(list, 2, Object.class);
                }
                break;
            case 4:
                targetClass = getArg(list, 0, Class.class);
                objClass = targetClass;
                target = getArg(list, 1, Object.class);
                arg2 = getArg(list, 3, Object.class);
                filter = getArg(list, 2, ClassFilter.class);
                break;
            default:
                objClass = null;
                target = null;
                arg2 = null;
                filter = null;
                break;
        }
        Lookup.getInstance().getReflector();
        // arg2 is null in the two-argument forms and in (Class, instance, filter); otherwise it is
        // the last list element.
        return ClassLookup.findInstance(targetClass, target, filter, arg2);
    }

    public static Resolver.ListCursor newWrapper(List<Object> list) {
        // The second argument is unboxed, so it must be a non-null Integer.
        return new Resolver.ListCursor(getArg(list, 0, List.class), getArg(list, 1, Integer.class).intValue());
    }

    public final <T> MethodCall<T> invokeWrapped(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
        // Argument 0 is the object to bind to and argument 1 the Resolver. Every argument from
        // index 2 on is captured once and replayed on each listener call.
        Object arg = getArg(list, 0, Object.class);
        final Resolver resolver = getArg(list, 1, Resolver.class);
        final List<Object> listArgsFrom = argsFrom(list, 2);
        // Without a Resolver nothing is bound and null is returned, which invokeSingle passes on
        // as a null value.
        if (resolver != null) {
            // The hook forwards getId, getLine and getUri to the resolver, so the bound listener
            // reports the resolver's identity.
            return Lookup.getInstance().getReflector().bind(arg, resolver.resolve(new ListenerHook() {
                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final String getId() {
                    return resolver.getId();
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final int getLine() {
                    return resolver.getLine();
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final Object invoke(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
                    // Each callback is evaluated with the triggering call's source first, followed
                    // by the captured extra arguments. The list passed into invoke itself is not
                    // used.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(bridgeCall.getSrc());
                    arrayList.addAll(listArgsFrom);
                    return bridgeCall.eval(arrayList);
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final String getUri() {
                    return resolver.getUri();
                }
            }));
        }
        return null;
    }

    public static String readField(List<Object> list) {
        // A Class first argument reads the named static value. For an instance, a List second
        // argument is converted to a JSONArray and handled like one, and anything else is read as
        // a String name.
        if (list.get(0) instanceof Class) {
            return Lookup.getInstance().getReflector().staticValue(getArg(list, 0, Class.class), getArg(list, 1, String.class));
        }
        Object arg = getArg(list, 0, Object.class);
        return list.get(1) instanceof List ? Lookup.getInstance().getReflector().invokeArray(arg, new JSONArray(getArg(list, 1, List.class))) : list.get(1) instanceof JSONArray ? Lookup.getInstance().getReflector().invokeArray(arg, getArg(list, 1, JSONArray.class)) : Lookup.getInstance().getReflector().invokeString(arg, getArg(list, 1, String.class));
    }

    public final Object invokeSingle(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
        // Yields the bound call's value, or null when no Resolver was supplied.
        MethodCall methodCall = invokeWrapped(callContext2, bridgeCall, list);
        if (methodCall != null) {
            return methodCall.getValue();
        }
        return null;
    }

    public final List<MethodCall> invokeList(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
        Object arg = getArg(list, 0, Object.class);
        final Resolver resolver = getArg(list, 1, Resolver.class);
        final List<Object> listArgsFrom = argsFrom(list, 2);
        if (resolver != null) {
            // Same argument layout and hook as invokeWrapped, but bindAll returns a list of
            // MethodCall objects rather than a single one.
            return Lookup.getInstance().getReflector().bindAll(arg, resolver.resolve(new ListenerHook() {
                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final String getId() {
                    return resolver.getId();
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final int getLine() {
                    return resolver.getLine();
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final Object invoke(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(bridgeCall.getSrc());
                    arrayList.addAll(listArgsFrom);
                    return bridgeCall.eval(arrayList);
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.ListenerHook
                public final String getUri() {
                    return resolver.getUri();
                }
            }));
        }
        return null;
    }

    public final List<Object> invokeAll(CallContext2 callContext2, BridgeCall bridgeCall, List<Object> list) {
        List<Object> arrayList = new ArrayList<>();
        List<MethodCall> methodCalls = invokeList(callContext2, bridgeCall, list);
        // A null from invokeList, as when no Resolver is given, becomes an empty list. Null
        // entries are skipped, so the result can be shorter than the list of bindings.
        if (methodCalls == null) {
            return arrayList;
        }
        for (MethodCall methodCall : methodCalls) {
            if (methodCall != null) {
                arrayList.add(methodCall.getValue());
            }
        }
        return arrayList;
    }
}
