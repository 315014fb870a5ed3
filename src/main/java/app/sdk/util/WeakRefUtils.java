package app.sdk.util;

import java.lang.ref.WeakReference;

public abstract class WeakRefUtils {

    /**
     * False for a null reference or one whose referent has been cleared.
     */
    public static boolean isAlive(WeakReference weakRef) {
        return weakRef != null && weakRef.get() != null;
    }
}
