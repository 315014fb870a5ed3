package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamedex.libbase.context.DFContextHolder;

/**
 * The embedded cashier's own key-value store: a SharedPreferences file of the application.
 */
public abstract class KeyValueStore {
    private static SharedPreferences preferences() {
        return DFContextHolder.getCurrentApplication().getSharedPreferences("sp_key_value_store", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never stored.
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
