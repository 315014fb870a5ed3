/*
 * Copies one package's files, as listed in the bundled AssetsConfig.json, from that package's
 * folder under /sdcard/Android/data (reached through a storage-access tree URI) into
 * /sdcard/Android/data/<this app>/<pkg>, then reports the outcome through HomeCopyFileCallBack.
 * copyAssetsFileByPkg parses the config and walks the source tree on the calling thread; it
 * submits each file or subtree to a 20-thread pool and then blocks until the pool drains or
 * MAX_TIMEOUT passes. Workers and callers share the volatile isShutDownService flag: a full disk,
 * a top-level JSON error or shutdownNowCopy sets it, which stops the workers and suppresses the
 * success callback.
 */
package app.dravarix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import app.dravarix.helper.compat.BuildCompat;
import app.dravarix.helper.utils.FileUtils;
import app.dravarix.report.dlog.DLogger;
import app.dravarix.report.dlog.IConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsDataConfig {
    /**
     * Created eagerly, so every caller of getInstance shares one pool and one stop flag.
     */
    private static AssetsDataConfig sInstance = new AssetsDataConfig();

    /**
     * Written by the caller, by workers and by shutdownNowCopy, and read by workers, hence
     * volatile; copyAssetsFileByPkg clears it at the start of each run.
     */
    private volatile boolean isShutDownService = false;

    /**
     * Replaced at the start of every copy run, because the pool of a previous run has been shut
     * down and would reject new tasks.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(20);

    /**
     * 600 seconds; it bounds awaitTermination and also sets the 602000 ms (600 * 1000 + 2000)
     * threshold used in the timeout log.
     */
    private int MAX_TIMEOUT = 60 * 10;//单位秒

    private List<ExecutorService> serviceList = new ArrayList<>();

    public static AssetsDataConfig getInstance(){
        return sInstance;
    }

    private AssetsDataConfig() {
    }

    /**
     * 拷贝资源文件
     */
    public void copyAssetsFileByPkg(final String pkg, final Context context, final HomeCopyFileCallBack homeCopyFileCallBack) {
        // All tasks of this run go into this new pool, which is shut down once the walk below has
        // submitted everything.
        executorService = Executors.newFixedThreadPool(20);
        isShutDownService = false;
        //1.加载拷贝配置文件
        String json = null;
        try {
            json = loadJSONFromAsset(context);
        } catch (IOException exception) {
            StackTraceElement stackTraceElement = exception.getStackTrace()[0];
            DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，加载AssetsConfig.json文件异常:" + stackTraceElement);
            homeCopyFileCallBack.OnCopyFailureBack("10504",10504);
            exception.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            //解析json文件
            try {
                long startTimef = System.currentTimeMillis();
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                AtomicBoolean isHavaPgk = new AtomicBoolean(false);
                while (keys.hasNext()) {
                    //2.获取对应包名资源配置
                    String key = String.valueOf(keys.next());
                    // Only the first key equal to pkg is used, and the loop stops there.
                    if (key.equals(pkg)) {
                        JSONObject pkgjsonObject = jsonObject.getJSONObject(key);

                        // The tree URI points at the game's own data folder, so the whole walk
                        // below is rooted there.
                        DocumentFile file = getDoucmentFileReconstruct(context, "/sdcard/Android/data/", pkg);

                        isHavaPgk.set(true);

                        // Directory listing happens on this thread; only the copying runs on the
                        // pool, so every submit finishes before the shutdown call.
                        this.recursionJSONObject(pkgjsonObject, file, pkg, context, homeCopyFileCallBack);

                        break;
                    }
                }

                if (isHavaPgk.get() == false) {
                    DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，没有该游戏的资源配置！");
                    homeCopyFileCallBack.OnCopyFailureBack("10502", 10502);
                    return;
                }

                //阻塞线程池主线程比子线程晚执行
                executorService.shutdown();
                try {
                    // A false result means the timeout passed; both branches report 10509, and the
                    // first also logs the elapsed time once it exceeds 602000 ms.
                    if (!executorService.awaitTermination(MAX_TIMEOUT, TimeUnit.SECONDS)) {
                        if (System.currentTimeMillis() - startTimef > MAX_TIMEOUT * 1000 + 2000) {
                            homeCopyFileCallBack.OnCopyFailureBack("10509", 10509);
                            long totalTime = System.currentTimeMillis() - startTimef;
                            DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，超时！" + totalTime);
                        } else {
                            homeCopyFileCallBack.OnCopyFailureBack("10509", 10509);
                            DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，超时！");
                        }
                        return;
                    }
                    // For these two packages, one file and one directory are removed from the
                    // copied tree under this app's folder once copying ends.
                    if(pkg.equals("com.netease.party") || pkg.equals("com.netease.party_toutiao_cps")){
                        BoxSDK.getInstance().deleteSingleFile("/sdcard/Android/data/"+context.getPackageName()+"/"+pkg+"/files/NeoX/Documents/c29fZm9vdHByaW50");
                        BoxSDK.getInstance().deleteDirectory("/sdcard/Android/data/"+context.getPackageName()+"/"+pkg+"/files/NeoX/Documents/data");
                    }
                    DLogger.i(IConfig.TAG_AssetsI, "拷贝资源结束！用时" + (System.currentTimeMillis() - startTimef) / 1000 + "秒");
                    // Set when a worker hit a full disk (already reported as 10507) or when
                    // shutdownNowCopy ran, so no success is reported.
                    if (isShutDownService) {
                        return;
                    }
                    homeCopyFileCallBack.OnCopySuccessBack();
                } catch (InterruptedException e) {
                    StackTraceElement stackTraceElement = e.getStackTrace()[0];
                    DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，线程池异常:" + stackTraceElement);
                    homeCopyFileCallBack.OnCopyFailureBack("10501", 10501);
                    e.printStackTrace();
                }
            } catch (JSONException exception) {
                StackTraceElement stackTraceElement = exception.getStackTrace()[0];
                DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，json文件解析异常:" + stackTraceElement);
                isShutDownService = true;
                executorService.shutdownNow();
                homeCopyFileCallBack.OnCopyFailureBack("10503", 10503);
                exception.printStackTrace();
            }
        } else {
            DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，AssetsConfig.json文件不存在！");
            homeCopyFileCallBack.OnCopyFailureBack("10506", 10506);
        }
    }

    /**
     * 从本地json组装成json字符串
     */
    public String loadJSONFromAsset(Context context) throws IOException {
        // Sizes the buffer from available() and fills it with a single read call, then decodes the
        // bytes as UTF-8.
        String json = null;

        InputStream is = context.getAssets().open("AssetsConfig.json");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");

        return json;
    }

    /**
     * 获取文件夹对应的DocumentFile实例
     */
    private DocumentFile getDoucmentFileReconstruct(Context ctx, String fromPath, String pkg) {
        // Drops a trailing slash, so "/sdcard/Android/data/" becomes "/sdcard/Android/data".
        if (fromPath.endsWith("/")) {
            fromPath = fromPath.substring(0, fromPath.length() - 1);
        }
        String ctxPath = fromPath.replace("/storage/emulated/0/", "").replace("/", "%2F");
        String root = "content://com.android.externalstorage.documents/tree/primary%3A";
        // On HarmonyOS the data segment is spelled with a lowercase "android"; elsewhere it is
        // spelled "Android".
        if (BuildCompat.isHarmonyOS()) {
            root += "android%2Fdata%2F" + pkg;
        } else {
            root += "Android%2Fdata%2F" + pkg;
        }

        String rootTer = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F" + pkg;

        DocumentFile dirDocument = DocumentFile.fromTreeUri(ctx, Uri.parse(BuildCompat.isT() ? rootTer : root));
        return dirDocument;
    }

    /**
     * 遍历json对象查找资源
     */
    public void recursionJSONObject(JSONObject obj, DocumentFile srcPath, String pkg, Context ctx, HomeCopyFileCallBack homeCopyFileCallBack) throws JSONException {
        // Each key names a child folder of srcPath, except "rest": "0", which selects the plain
        // files directly in srcPath. For example {"files":{"res":{},"rest":"0"}} copies the files
        // directly in files and everything under files/res.
        Iterator<String> iterator = obj.keys();

        while (iterator.hasNext()) {
            String name = String.valueOf(iterator.next());
            if (name.equals("rest")) {
                // A "rest" value other than "0" copies nothing.
                if (obj.getString(name).equals("0")) {
                    // Each named non-directory entry becomes its own pool task.
                    java.util.Arrays.stream(srcPath.listFiles()).filter(file -> {
                        //只处理文件
                        if (!TextUtils.isEmpty(file.getName()) && !file.isDirectory()) {
                            return true;
                        } else {
                            return false;
                        }
                    }).forEach(file -> {
                        DocumentFile childDirectory = file;
                        this.submitErgodicTask(pkg, ctx, homeCopyFileCallBack, childDirectory);
                    });
                }
            } else {
                // getJSONObject throws JSONException when the value is not an object, which aborts
                // this level of the walk.
                JSONObject value = obj.getJSONObject(name);
                //如果不是文件
                if (value.length() >= 1) {
                    // A non-empty object means a deeper folder rule, so the walk descends into
                    // each child whose name matches exactly and whose listing
                    // ListUtils.isArrayNotEmpty accepts.
                    java.util.Arrays.stream(srcPath.listFiles()).filter(file -> {
                        if (name.equals(file.getName()) && ListUtils.isArrayNotEmpty(file.listFiles())) {
                            return true;
                        } else {
                            return false;
                        }
                    }).forEach(file -> {
                        DocumentFile childDirectory = file;
                        // The checked JSONException cannot leave a forEach lambda, so deeper
                        // levels use the wrapper, which logs a bad nested entry and leaves its
                        // siblings to go on.
                        recursionJSONObjectSafely(value, pkg, ctx, homeCopyFileCallBack, childDirectory);
                    });
                } else {
                    //空配置：拷贝该目录下的全部内容
                    java.util.Arrays.stream(srcPath.listFiles()).filter(file -> {
                        // An empty object {} means the whole folder, so every named child is
                        // submitted, whether file or directory.
                        return name.equals(file.getName()) && ListUtils.isArrayNotEmpty(file.listFiles());
                    }).forEach(file -> {
                        java.util.Arrays.stream(file.listFiles()).filter(child -> {
                            return !TextUtils.isEmpty(child.getName());
                        }).forEach(child -> {
                            this.submitCopyTask(pkg, ctx, homeCopyFileCallBack, child);
                        });
                    });
                }
            }
        }
    }
    private void recursionJSONObjectSafely(JSONObject value, String pkg, Context context, HomeCopyFileCallBack homeCopyFileCallBack, DocumentFile documentFile) {
        try{
            recursionJSONObject(value,documentFile,pkg,context,homeCopyFileCallBack);
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
        }
    }

    /**
     * submitErgodicTask and submitCopyTask submit the same work; the destination root is
     * /sdcard/Android/data/<this app>/<pkg>.
     */
    private void submitErgodicTask(String pkg, Context context, HomeCopyFileCallBack homeCopyFileCallBack, DocumentFile documentFile3) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Skips the work when the worker thread already carries an interrupt, as after
                // shutdownNow.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                ergodicDocumentFile(documentFile3, pkg, "/sdcard/Android/data/" + context.getPackageName() + "/" + pkg, context, homeCopyFileCallBack);
            }
        });
    }

    /**
     * 拷贝资源的线程
     */
    private void submitCopyTask(String pkg, Context ctx, HomeCopyFileCallBack userActivity, DocumentFile childDirectory) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                ergodicDocumentFile(childDirectory, pkg, "/sdcard/Android/data/" + ctx.getPackageName() + "/" + pkg, ctx, userActivity);
            }
        });
    }

    /**
     * Walks one submitted entry depth-first on one worker thread, so each task copies its whole
     * subtree in sequence.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void ergodicDocumentFile(DocumentFile srcPath, String pkg, String destPath, Context ctx, HomeCopyFileCallBack homeCopyFileCallBack) {
        // Checked on every recursive call, so a stop request ends the walk at the next entry.
        if (isShutDownService)
            return;
        if (srcPath == null)
            return;
        //文件夹
        if (srcPath.isDirectory()) {
            //是空文件夹
            if (srcPath.listFiles().length <= 0)
                return;
            java.util.Arrays.stream(srcPath.listFiles()).filter(file -> {
                //名称非空
                if (!TextUtils.isEmpty(file.getName())) {
                    return true;
                } else {
                    return false;
                }
            }).forEach(file -> {
                this.ergodicDocumentFileAction(pkg, destPath, ctx, homeCopyFileCallBack, file);
            });
            //文件
        } else if (srcPath.isFile()) {
            Uri uri = srcPath.getUri();
            //无效文件
            if (TextUtils.isEmpty(uri.getPath()))
                return;
            // The destination is the text after the last occurrence of pkg in the URI path. For a
            // path ending ".../com.g/files/a.bin" the piece is "/files/a.bin", so the file goes to
            // destPath + "/files/a.bin".
            String[] data = uri.getPath().split(pkg);
            if (data.length > 0) {
                String destFile = destPath + data[data.length - 1];
                File journalFile = new File(destFile);
                if (!journalFile.getParentFile().exists()) {
                    journalFile.getParentFile().mkdirs();
                }

                // The written name comes from the document's display name after its last "/",
                // placed in the parent folder derived above.
                String fullName = srcPath.getName();
                int lastIndex = fullName.lastIndexOf("/");
                String fileName = fullName.substring(lastIndex + 1);
                File des = new File(journalFile.getParentFile(), fileName);

                FileOutputStream fileOutputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    // FileOutputStream truncates any existing file; the provider's stream is cast
                    // to FileInputStream to get a channel, so the provider must return a
                    // file-backed stream.
                    fileOutputStream = new FileOutputStream(des);
                    FileChannel outPutChanel = fileOutputStream.getChannel();
                    fileInputStream = (FileInputStream) ctx.getContentResolver().openInputStream(srcPath.getUri());
                    FileChannel inPutChanel = fileInputStream.getChannel();
                    // Copies inPutChanel.size() bytes into the destination, starting at position
                    // 0.
                    outPutChanel.transferFrom(inPutChanel, 0, inPutChanel.size());

                    int extIndex = fullName.lastIndexOf(".");
                    // The extension runs from the last dot; ".mp4" and ".mp4_hash_list" files
                    // trigger a media-scan broadcast that carries the source URI.
                    if (fullName.contains(".")) {
                        String ext = fullName.substring(extIndex);
                        if (ext.equals(".mp4") || ext.equals(".mp4_hash_list")) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(srcPath.getUri());
                            ctx.sendBroadcast(intent);
                        }
                    }
                } catch (IOException e) {
                    // After a stop request, IO errors are ignored. Otherwise a free-space reading
                    // of 0 reports 10507 and sets the flag, which halts the other workers; any
                    // other IO error is logged and the walk goes on.
                    if (!isShutDownService) {
                        if (getSDCardMemorySize() == 0) {
                            homeCopyFileCallBack.OnCopyFailureBack("10507", 10507);
                            DLogger.v(IConfig.TAG_AssetsE, "资源拷贝失败，空间不足！");
                            isShutDownService = true;
                            e.printStackTrace();
                        } else {

                            StackTraceElement stackTraceElement = e.getStackTrace()[0];
                            DLogger.v(IConfig.TAG_AssetsW, "拷贝文件IOException:" + stackTraceElement + ",file:" + des.getAbsolutePath());
                            e.printStackTrace();
                        }
                    }
                } finally {
                    // Each stream is closed in its own try block, so a failure closing the input
                    // still lets the output close.
                    try {
                        if (fileInputStream != null) fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        }
    }

    /**
     * Free space on the SD root in whole megabytes. The long division runs before the widening to
     * double, so 128 free blocks of 4096 bytes give 524288 / 1024 / 1024 = 0, which counts as a
     * full disk.
     */
    private double getSDCardMemorySize() {
        String path = FileUtils.getSDCardRoot();

        StatFs sf = new StatFs(path);
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getAvailableBlocksLong();
        return blockCount * blockSize / 1024 / 1024;
    }

    private void ergodicDocumentFileAction(String pkg, String destPath, Context context, HomeCopyFileCallBack homeCopyFileCallBack, DocumentFile file) {
        ergodicDocumentFile(file, pkg, destPath, context, homeCopyFileCallBack);
    }

    /**
     * Only raises the flag: running workers stop at their next entry, queued tasks return at once,
     * and a caller still blocked in awaitTermination waits for the pool to drain, then skips the
     * success callback.
     */
    public void shutdownNowCopy(Context ctx) {
        isShutDownService = true;
    }
}
