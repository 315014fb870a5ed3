/*
 * Compresses a byte array with GZIP in memory, returning null for null or empty input and the
 * unchanged input if compression throws.
 */
package com.volcengine.vegame.common.sdkreporter.compression;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipCompressor {
    public static byte[] compress(byte[] data) {
        try {
            if (data == null || data.length == 0) return null;
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 GZIPOutputStream gzipOut = new GZIPOutputStream(baos)) {
                gzipOut.write(data);
                // Closing here writes the GZIP trailer before the bytes are read.
                gzipOut.close();
                return baos.toByteArray();
            }
        } catch (Throwable ignored) {
            return data;
        }
    }
}
