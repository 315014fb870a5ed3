// Stand-in for AntiFakerAndroidChecker (com.snail.antifake.jni, names as minified), which no registry here serves.
package com.snail.antifake.jni;

import java.lang.reflect.Method;

/** Reads Android system properties. */
public final class PropertiesGet {

    private PropertiesGet() {
    }

    /**
     * The value of system property key (≈ getString), read through android.os.SystemProperties;
     * empty when it is unset or cannot be read.
     */
    public static String a(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
