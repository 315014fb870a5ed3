/*
 * Keeps one lazily created instance that saves the chosen language string to the key-value store
 * and then walks its listener list.
 */
package config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import storage.KeyValueStore;
import helper.ItemDataHelper;

public class LanguageManager {
    /**
     * A copy-on-write list lets setLanguage iterate by index while other threads add or remove
     * entries.
     */
    private List listeners = new CopyOnWriteArrayList();

    /**
     * The holder's static field is initialized only when getInstance first touches it, and JVM
     * class initialization runs once.
     */
    private abstract static class InstanceHolder {
        private static LanguageManager instance = new LanguageManager();
    }

    public static LanguageManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setLanguage(String language) {
        // The language is persisted before any listener is visited.
        KeyValueStore.putString("key_shareit_pm_language", language);
        for (int i = 0; i < listeners.size(); i++) {
            if (!(listeners.get(i) == null)) {
                ItemDataHelper.handle(listeners.get(i));
                throw null;
            }
        }
    }
}
