/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading it through a
 * RandomAccessFile in large chunks and closing it in finally.
 */
package com.quamedex.libcommon.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileHashUtils {

    /**
     * Returns "" for a null or missing file and when hashing or reading fails, so callers cannot
     * tell these cases apart from the result.
     */
    public static String computeMd5(File file) {
        RandomAccessFile raf = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (file != null && file.exists()) {
                raf = new RandomAccessFile(file, "r");
            } else {
                return "";
            }
            // Reads in 10 MB blocks, so large files are hashed without holding them in memory
            // whole.
            byte[] buffer = new byte[1024 * 1024 * 10];
            int len;
            while ((len = raf.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, md.digest());
            StringBuilder md5 = new StringBuilder(bigInt.toString(16));
            // BigInteger drops leading zeros, so a digest starting with byte 0x0a would print 31
            // characters; zeros are prepended back up to 32.
            while (md5.length() < 32) {
                md5.insert(0, "0");
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
