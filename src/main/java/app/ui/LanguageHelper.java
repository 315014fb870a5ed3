/*
 * Keeps the app language as static state, limited to the codes in a fixed table, and applies it
 * through LocaleUtils.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.util.LocaleUtils;

import logging.Logger;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class LanguageHelper {

    private static Locale currentLocale = Locale.getDefault();
    private static String currentLanguage;
    private static String defaultLanguage = "en";

    /**
     * Only the keys are read, as the accepted language codes.
     */
    private static Map supportedLanguages = new LinkedHashMap();

    static {
        currentLanguage = defaultLanguage;
        supportedLanguages.put("en", "");
        supportedLanguages.put("hi", "");
    }

    public static Locale getLocale() {
        return currentLocale;
    }

    /**
     * Re-reads the system default into the cached locale, then reapplies the chosen language,
     * which is never empty after static setup.
     */
    public static void refreshLocale(Context context) {
        currentLocale = Locale.getDefault();
        if (!TextUtils.isEmpty(currentLanguage)) {
            LocaleUtils.setLocale(context, currentLanguage);
        }
    }

    public static void setLanguage(Context context, String languageCode) {
        String language;
        Logger.i("SPLanguageProfileHelper", "setLanguage languageCode=" + languageCode);
        // Empty or unknown codes fall back to the default, so "fr" becomes "en".
        if (TextUtils.isEmpty(languageCode) || !supportedLanguages.containsKey(languageCode)) {
            language = defaultLanguage;
        } else {
            language = languageCode;
        }
        // If the language is unchanged, the locale update is skipped.
        if (!language.equals(currentLanguage)) {
            currentLanguage = language;
            LocaleUtils.setLocale(context, language);
        }
    }
}
