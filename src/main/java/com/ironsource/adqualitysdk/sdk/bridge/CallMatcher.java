/*
 * Decides whether a method call satisfies a rule assembled through Builder: an optional type test
 * on the call, then an optional Callback whose result gives the verdict. Builder mutates a single
 * CallMatcher and build returns that same object, so building twice yields one shared instance.
 * Each with...Type call replaces the type test set before it, so only the last one counts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class CallMatcher {

    /**
     * Null means no callback; matches then returns true as soon as the type test passes.
     */
    private Callback handler;
    /**
     * Null makes every call pass the type test.
     */
    private TypeMatcher typeMatcher;

    public static final class Builder {
        private CallMatcher matcher = new CallMatcher();

        public final Builder withHandler(Callback handler) {
            matcher.handler = handler;
            return this;
        }

        public final Builder withInstanceOf(Class<?> instanceOf) {
            matcher.typeMatcher = new InstanceOfMatcher(instanceOf);
            return this;
        }

        public final Builder withExactType(Class<?> exactType) {
            matcher.typeMatcher = new ExactTypeMatcher(exactType);
            return this;
        }

        public final Builder withAssignableType(Class<?> assignableType) {
            matcher.typeMatcher = new AssignableTypeMatcher(assignableType);
            return this;
        }

        public final CallMatcher build() {
            return matcher;
        }
    }

    /**
     * The handler receives a copy of args with the MethodCall inserted at index 0, so args [a, b]
     * becomes [call, a, b] and the caller's list is left unchanged; a failed type test returns
     * false without invoking the handler.
     */
    public final boolean matches(MethodCall call, CallContext context, BridgeCall commandCall, List<Object> args) {
        if (typeMatcher == null || typeMatcher.matches(call)) {
            if (handler != null) {
                List<Object> callArgs = new ArrayList<Object>(args);
                callArgs.add(0, call);
                return handler.invoke(context, commandCall, callArgs)
                        .isTrue();
            }
            return true;
        }
        return false;
    }

    abstract static class TypeMatcher {

        TypeMatcher(Class<?> type) {
            this.type = type;
        }

        private Class<?> type;

        final Class<?> getType() {
            return type;
        }

        abstract boolean matches(MethodCall call);
    }

    /**
     * Tests the receiver object of the call, whereas the other two matchers test the type reported
     * by call.getMethod().
     */
    static final class InstanceOfMatcher extends TypeMatcher {
        InstanceOfMatcher(Class<?> type) {
            super(type);
        }

        @Override
        final boolean matches(MethodCall call) {
            return getType().isInstance(call.getReceiver());
        }
    }

    /**
     * Requires the method's type to equal the configured class exactly; subclasses do not match.
     */
    static final class ExactTypeMatcher extends TypeMatcher {
        ExactTypeMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(MethodCall call) {
            return getType().equals(call.getMethod().getType());
        }
    }

    /**
     * Accepts the configured class or any subtype of it. Example: configured with Object, every
     * non-primitive method type passes.
     */
    static final class AssignableTypeMatcher extends TypeMatcher {
        AssignableTypeMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(MethodCall call) {
            return getType().isAssignableFrom(call.getMethod().getType());
        }
    }
}
