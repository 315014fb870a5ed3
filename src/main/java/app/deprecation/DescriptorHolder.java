/*
 * Keeps one empty anonymous a_3 instance, created once at class load, and returns that same
 * instance on every call.
 */
package app.deprecation;

public abstract class DescriptorHolder {
    private static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 emptyDescriptor =
            new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3() { };

    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 getEmptyDescriptor() {
        return emptyDescriptor;
    }
}
