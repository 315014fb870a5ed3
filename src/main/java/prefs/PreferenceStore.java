package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file of the app (BeylaSettings is "sp_beyla_settings").
 */
public class PreferenceStore {
    protected final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
