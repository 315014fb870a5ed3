package app.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public abstract class ClipboardUtils {

    /**
     * Returns the first clip item coerced to text. Returns null when the clipboard is empty, or
     * when a missing item or null text makes the read throw.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
            CharSequence text = null;
            try {
                text = clipData.getItemAt(0).coerceToText(context);
                return text.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("ClipData", text);
        // Set the clipboard's primary clip.
        clipboardManager.setPrimaryClip(clip);
    }
}
