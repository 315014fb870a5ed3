/*
 * Writes a stats JSONObject as text into stats.txt in the directory from c_2.f(context), creating
 * that directory when needed. Returns the file, or null when the input is null or writing fails.
 */
package diagnostics;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public abstract class StatsDumper {

    /**
     * 写埋点到文件
     *
     * @param context   context
     * @param statsInfo JSON 对象
     * @return 文件信息
     */
    public static File writeStats(Context context, JSONObject statsInfo) {
        if (statsInfo == null) {
            return null;
        }
        String cacheFilePath = com.monitor.cloudmessage.utils.c_2.f(context).getAbsolutePath();
        String fileName = cacheFilePath + File.separator + "stats.txt";
        BufferedWriter writer = null;
        FileWriter fileWriter = null;
        try {
            File file = new File(cacheFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Opening with FileWriter overwrites the previous stats.txt rather than appending to
            // it.
            fileWriter = new FileWriter(fileName);
            writer = new BufferedWriter(fileWriter);
            writer.write(statsInfo.toString());
            // The finally block closes and flushes the writer before the caller can read this
            // File.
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
        return null;
    }
}
