/*
 * Case-maps and formats with Locale.US so results don't shift with the device's default locale; a
 * null value throws NullPointerException.
 */
package util.text;

import java.util.Locale;

public abstract class Strings {
    public static String toLower(String value) {
        return value.toLowerCase(Locale.US);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String toUpper(String value) {
        return value.toUpperCase(Locale.US);
    }
}
