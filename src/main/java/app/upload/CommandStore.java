/*
 * Persists pending uploads as JSON strings in a private SharedPreferences file named
 * cloud_commands, keyed by message id, behind a lazily created singleton. init must run before any
 * other method, because preferences stays null until then; UploadManager.start makes that call.
 * Get, remove and save are synchronized on the instance, while the key and presence queries read
 * without locking.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.apm.exception.ApmConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommandStore
{
    private volatile SharedPreferences preferences;

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance then.
     */
    private static abstract class CommandStoreHolder
    {
        private static final CommandStore instance = new CommandStore();
    }

    public static CommandStore getInstance()
    {
        return CommandStoreHolder.instance;
    }

    public void init()
    {
        preferences = ApmConfig.getContext().getSharedPreferences("cloud_commands", Context.MODE_PRIVATE);
    }

    /**
     * Returns a copy of the key set, so callers can remove entries while iterating it.
     */
    public List getAllKeys()
    {
        final Map<String, ?> all = preferences.getAll();
        return new ArrayList(all.keySet());
    }

    public boolean containsCommand(String commandId)
    {
        return preferences.contains(commandId);
    }

    public boolean hasCommands()
    {
        return preferences.getAll().size() > 0;
    }

    public synchronized PendingUpload getCommand(String commandId)
    {
        // A missing key reads as "", which the empty check turns into null.
        String cmdJson = preferences.getString(commandId, "");
        if (!TextUtils.isEmpty(cmdJson)) {
            return PendingUpload.fromJson(cmdJson);
        }
        return null;
    }

    public synchronized void removeCommand(String commandId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(commandId);
        // commit writes synchronously, so the next read sees the removal.
        editor.commit();
    }

    public synchronized void saveCommand(PendingUpload pending)
    {
        String messageId = pending.getCloudMessage().getMessageId();
        SharedPreferences.Editor editor = preferences.edit();
        // Saving the same message id again overwrites the earlier record, which is how updated
        // retry counts are kept.
        editor.putString(messageId, pending.toJson());
        editor.commit();
    }
}
