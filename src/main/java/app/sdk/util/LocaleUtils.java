package app.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import com.quamedex.libbase.context.DFContextHolder;

public abstract class LocaleUtils {

    /**
     * From API 26 up, returns a context whose configuration uses getCurrentLocale(). On API 25 and
     * below, base comes back unchanged.
     */
    public static Context wrapContext(Context base) {
        if (Build.VERSION.SDK_INT <= 25) {
            return base;
        }

        Locale locale = getCurrentLocale();
        if (locale == null) {
            return base;
        }

        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /**
     * Falls back to the default JVM locale when no app context is set.
     */
    public static Locale getCurrentLocale() {
        if (DFContextHolder.getCurrentApplication() != null) {
            return DFContextHolder.getCurrentApplication().getResources().getConfiguration().locale;
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * "en-US" becomes language en, country US. Any input that does not split into exactly two
     * parts, like "en" or "zh-Hans-CN", is used whole as the language.
     */
    public static Locale parseLocale(String lang) {
        String[] arr = lang.split("-");
        if (arr.length == 2) {
            return new Locale(arr[0], arr[1]);
        } else {
            return new Locale(lang);
        }
    }

    public static void setLocale(Context cxt, String lang) {
        Resources resources = cxt.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = parseLocale(lang);
        configuration.setLocale(configuration.locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
