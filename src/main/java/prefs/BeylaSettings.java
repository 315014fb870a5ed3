/*
 * A PreferenceStore opened with the name "sp_beyla_settings".
 */
package prefs;

import android.content.Context;

import prefs.PreferenceStore;

public class BeylaSettings extends PreferenceStore {
    public BeylaSettings(Context context) {
        super(context, "sp_beyla_settings");
    }
}
