/*
 * Adapts ObjectFormatter to throwables, rendering one as its full stack trace text.
 */
package errors;

import android.util.Log;

import formatter.ObjectFormatter;

public class ThrowableFormatter implements ObjectFormatter {
    @Override
    public String format(Object e) {
        // The argument must be a Throwable; any other type fails the cast with ClassCastException.
        return this.formatThrowable((Throwable)e);
    }

    public String formatThrowable(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
