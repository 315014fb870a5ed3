/*
 * Collects the app's requested permissions and writes one line per permission to a text file.
 * dumpPermissions reads the requested list from PackageManager into the static
 * requestedPermissions field. It then calls checkPermissions, which maps each entry to the value
 * of e.a(context, permission). Each pair is formatted with %b into permission.txt, inside a
 * permissionInfo folder under the directory from c_2.f(context). checkPermissions reads only that
 * static field, so it returns an empty map until dumpPermissions has loaded it.
 */
package diagnostics;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class PermissionDumper {
    /**
     * Shared by both methods; it stays null until dumpPermissions assigns it, and each later dump
     * replaces it.
     */
    private static String[] requestedPermissions;

    /**
     * 查看当前app所有的权限
     *
     * @return key是requestedPermissions的元素，value是对应是否已授权
     */
    public static Map checkPermissions(Context context) {
        // With no loaded list the result is an empty map, never null.
        Map result = new HashMap<>();
        if (requestedPermissions != null) {
            for (String permission : requestedPermissions) {
                result.put(permission, com.monitor.cloudmessage.utils.e.a(context, permission));
            }
        }
        return result;
    }

    /**
     * 把当前所有的权限信息写文件
     *
     * @param context context
     * @return 文件信息
     */
    public static File dumpPermissions(Context context) {
        BufferedWriter writer = null;
        FileWriter fileWriter = null;
        try {
            try {
                requestedPermissions =
                        context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                                .requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Without package info no file is created and the caller gets null.
                return null;
            }
            String cacheFilePath =
                    com.monitor.cloudmessage.utils.c_2.f(context).getAbsolutePath() + File.separator + "permissionInfo";
            String fileName = cacheFilePath + File.separator + "permission.txt";
            File file = new File(cacheFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // FileWriter truncates any earlier permission.txt, so each dump replaces the previous
            // content.
            fileWriter = new FileWriter(cacheFilePath + File.separator + "permission.txt");
            writer = new BufferedWriter(fileWriter);

            Map permissionMap = checkPermissions(context);
            for (Map.Entry entry : (Set<Map.Entry>) permissionMap.entrySet()) {
                writer.write(String.format("permission: %s, result: %b\n", entry.getKey(), entry.getValue()));
            }
            // The File is returned before the finally block runs, but closing the writer there
            // flushes the buffered lines, so the file is complete when the caller receives it.
            return new File(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, so the caller gets null.
        return null;
    }
}
