/*
 * Persists string config values in three places: the key-value preferences, a properties file
 * under the external storage root, and one under DCIM. Reads reconcile them: the preference wins,
 * then the external file, then the DCIM file, and the winning value is copied into every place
 * that differs. The file paths are built lazily from the package name with dots turned into
 * underscores, and file access is skipped without write-external-storage permission.
 */
package config;

import android.os.Environment;
import android.text.TextUtils;

import com.talnero.ift.permission.PermissionsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import com.quamedex.libbase.context.DFContextHolder;

import ioutils.IoUtils;
import storage.KeyValueStore;
import logging.Logger;

/**
 * Store local  cloud config
 */

public abstract class SPConfigStore {

    private static String configDataVersion = "1.0";
    private static String externalConfigPath;
    private static String dcimConfigPath;

    /**
     * A missing value makes parseInt throw on null, and a non-numeric value fails the same way;
     * both yield defValue. A stored "3" gives 3.
     */
    public static int getInt(String key, int defValue) {
        int value = defValue;
        try {
            value = Integer.parseInt(getString(key));
        } catch (Exception e) {
        }
        return value;
    }

    public static String getString(String key) {
        return getStringOrDefault(key, null);
    }

    /**
     * Fast path: all three sources agree and are non-empty. Otherwise the first non-empty source
     * is written back to the others. Example: preference empty, external "x", DCIM missing leads
     * to the preference and the DCIM file being set to "x", and "x" is returned.
     */
    public static String getStringOrDefault(String key, String defaultValue) {
        // Every read runs initPaths, which also rewrites the configDataVersion marker.
        initPaths();

        String valInPref = getPrefValue(key);
        String valInExternal = readFromFile(key, externalConfigPath);
        String valInDCIM = readFromFile(key, dcimConfigPath);
        Logger.info("SPConfigStore", "key=" + key + " valInPref=" + valInPref + " valInExternal=" + valInExternal + " valInDCIM=" + valInDCIM);

        if (!TextUtils.isEmpty(valInPref) && TextUtils.equals(valInPref, valInExternal) && TextUtils.equals(valInPref, valInDCIM)) {
            return valInPref;
        }

        if (!TextUtils.isEmpty(valInPref)) {
            if (!TextUtils.equals(valInPref, valInExternal))
                writeToFile(key, valInPref, externalConfigPath);
            if (!TextUtils.equals(valInPref, valInDCIM))
                writeToFile(key, valInPref, dcimConfigPath);
            return valInPref;
        }
        if (!TextUtils.isEmpty(valInExternal)) {
            if (!TextUtils.equals(valInExternal, valInPref))
                putPrefValue(key, valInExternal);
            if (!TextUtils.equals(valInExternal, valInDCIM))
                writeToFile(key, valInExternal, dcimConfigPath);
            return valInExternal;
        }
        if (!TextUtils.isEmpty(valInDCIM)) {
            if (!TextUtils.equals(valInDCIM, valInPref))
                putPrefValue(key, valInDCIM);
            if (!TextUtils.equals(valInDCIM, valInExternal))
                writeToFile(key, valInDCIM, externalConfigPath);
            return valInDCIM;
        }
        return defaultValue;
    }

    /**
     * A missing or unreadable file yields empty Properties, so it reads as having no keys.
     */
    private static Properties loadProperties(File file) {
        Properties config = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            config.load(fis);
        } catch (Throwable e) {
            Logger.error("SPConfigStore", "getProperty failed, file path:" + file.getAbsolutePath(), e);
            config = new Properties();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return config;
    }

    /**
     * Each path is computed once. If building one throws, it stays null, file operations on it are
     * skipped, and the next call tries again.
     */
    private static void initPaths() {
        try {
            if (externalConfigPath == null) {
                String baseId = DFContextHolder.getCurrentApplication().getPackageName();
                String processName = !TextUtils.isEmpty(baseId) ? baseId.replace(".", "_") : baseId;
                File filesDir = new File(Environment.getExternalStorageDirectory(), ".SHAREitPm" + File.separator + ".shareitpm_cfg_" + processName);
                externalConfigPath = filesDir.getAbsolutePath();
            }

            if (dcimConfigPath == null) {
                String baseId = DFContextHolder.getCurrentApplication().getPackageName();
                String processName = !TextUtils.isEmpty(baseId) ? baseId.replace(".", "_") : baseId;
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".shareitpm_cfg_" + processName);

                dcimConfigPath = file.getAbsolutePath();
            }
            putValue("configDataVersion", configDataVersion);
            Logger.info("SPConfigStore", "mExternalConfigPath=" + externalConfigPath + " mDCIMConfigPath=" + dcimConfigPath);
        } catch (Exception e) {
            Logger.error("SPConfigStore", "init config file path", e);
        }
    }

    /**
     * Read-modify-write of the whole properties file keeps other keys intact. A directory at the
     * path is deleted and replaced by a file before writing.
     */
    private static void writeToFile(String key, String value, String path) {
        if (isAccessDenied()) return;
        if (path == null) {
            Logger.info("SPConfigStore", "putValToFile filepath is empty");
            return;
        }

        FileOutputStream fos = null;
        try {
            File idFile = new File(path);
            if (!idFile.exists() || idFile.isDirectory()) {
                Logger.info("SPConfigStore", "putValToFile file is not exist");
                idFile.getParentFile().mkdirs();
                if (idFile.isDirectory()) {
                    idFile.delete();
                }
                idFile.createNewFile();
            }

            Properties config = loadProperties(idFile);
            config.put(key, value);
            fos = new FileOutputStream(path);
            config.store(fos, "sdk_config");
        } catch (Throwable e) {
            Logger.error("SPConfigStore", "putValToFile failed, file path:" + path, e);
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    private static String getPrefValue(String key) {
        return KeyValueStore.getString(key);
    }

    /**
     * An empty key is ignored, and a null or empty value is stored as "". Before paths are
     * initialized, only the preference is written because the file writes see null paths.
     */
    public static void putValue(String key, String value) {
        if (TextUtils.isEmpty(key))
            return;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        putPrefValue(key, value);
        writeToFile(key, value, externalConfigPath);
        writeToFile(key, value, dcimConfigPath);
    }

    private static boolean isAccessDenied() {
        return !PermissionsManager.getInstance().hasWriteExternalStoragePermission(DFContextHolder.getCurrentApplication());
    }

    /**
     * Returns "" when permission is denied and null when the path, the file or the key is absent.
     * The caller treats both as empty.
     */
    private static String readFromFile(String key, String path) {
        if (isAccessDenied()) return "";
        if (path == null) {
            Logger.info("SPConfigStore", "getValFromFile filepath is empty");
            return null;
        }

        File idFile = new File(path);
        if (!idFile.exists()) {
            Logger.info("SPConfigStore", "getValFromFile file is not exist");
            return null;
        }

        try {
            Properties config = loadProperties(idFile);
            String value = config.getProperty(key);
            if (TextUtils.isEmpty(value)) {
                Logger.info("SPConfigStore", "getValFromFile id is empty!");
                return null;
            }
            return value;
        } catch (Throwable e) {
            Logger.error("SPConfigStore", "getValFromFile failed, file path:" + path, e);
        }
        return null;
    }


    private static void putPrefValue(String key, String value) {
        KeyValueStore.putString(key, value);
    }
}
