package ioutils;

import java.io.Closeable;

public abstract class IoUtils {
    /**
     * Closes the stream, if any, and ignores what closing throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
