package app.sdk.util;

import android.util.Log;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LogUtils2 {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * JSON text is pretty-printed with a four-space indent, and text that fails to parse is logged
     * unchanged. Each line, title first, becomes its own debug entry with a border prefix.
     */
    public static void logBlock(String tag, String text, String title) {
        try {
            if (text.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(text);
                text = jsonObject.toString(4);
            } else if (text.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(text);
                text = jsonArray.toString(4);
            }
        } catch (Exception e) {
        }
        String[] lines = (title + LINE_SEPARATOR + text).split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
    }

    /*****************************log file utils*****************************/

    public static FileOutputStream logStream = null;

    private static String logFileName = "vendorPmSDK.txt";
}
