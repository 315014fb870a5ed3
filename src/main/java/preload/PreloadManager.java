/*
 * Downloads the files listed in a remote preload configuration into the cache, and later answers
 * WebView requests from that cache. preload runs runPreload, which fetches and parses the
 * configuration, saves its version, passes it to collectDownloads and reports the outcome to
 * StatsManager. collectDownloads drops entries that are already cached with a matching md5.
 * startDownloads runs the remaining entries one after another in a single TaskRunner task, and
 * downloadFile stores each body and verifies it. The read path finds entries under the same
 * UrlDigest.toKey key that the write path stores them under, so both paths must derive keys the
 * same way.
 */
package preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cipher.PreloadRequest;

import config.CloudConfig;
import config.PreloadConfig;

import com.talnero.ift.base.core.task.TaskRunner;

import app.sdk.util.UrlEncoder;

import app.stats.RequestParams;
import app.stats.StatsManager;

import cache.CacheManager;

import net.NetClient;

import logging.Logger;

import context.AppContext;

import digest.UrlDigest;

import ioutils.IoUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
执行离线化下载等功能。
**/
public class PreloadManager {

    private static String TAG = "preload.SPPreloadManager";

    private final int readTimeoutMs = 30 * 1000;

    /**
     * Connect timeout of 15 000 ms. Together with the 30 000 ms read timeout, it bounds how long
     * one stuck file can delay the files queued behind it.
     */
    private final int connectTimeoutMs = 15 * 1000;

    /**
     * Created lazily by getInstance, although the public constructor still lets callers build
     * separate instances.
     */
    private static PreloadManager instance;

    public PreloadManager() {
    }

    /**
     * Measures wall-clock time from construction. downloadFile creates one per file and logs the
     * elapsed milliseconds when it finishes or gives up.
     */
    private static class ElapsedTimer {

        public long startTime;

        public ElapsedTimer() {
            startTime = System.currentTimeMillis();
        }

        public void logElapsed() {
            long duration = System.currentTimeMillis() - startTime;
            Logger.i(TAG, "duration=" + duration);
        }

    }

    /**
     * 收集所有下载任务
     */
    private void collectDownloads(PreloadConfig preloadConfig) {
        try {
            // Without a config that reports data, no task is scheduled at all.
            if (preloadConfig == null || !preloadConfig.hasData()) {
                return;
            }
            // Keyed by cache key, so two entries whose URLs give the same key collapse into one
            // download, and the later entry replaces the earlier one.
            Map<String, PreloadConfig.FileEntry> downloads = new HashMap<>();
            for (int i = 0; i < preloadConfig.getFiles().size(); ++i) {
                PreloadConfig.FileEntry entry = preloadConfig.getFiles().get(i);
                if (entry == null || TextUtils.isEmpty(entry.getUrl())) {
                    continue;
                }
                String urlKey = UrlDigest.toKey(entry.getUrl());
                // An entry whose URL yields no key could never be stored or looked up, so it is
                // skipped.
                if (TextUtils.isEmpty(urlKey)) {
                    Logger.i(TAG, "cache has file don't need download. " + entry.getUrl());
                    continue;
                }

                // 缓存中已有文件且md5一致时无需下载
                InputStream cached = CacheManager.getInstance().get(urlKey);
                // A cached copy is kept only when the entry has an md5 and that md5 matches. A
                // cached copy with no md5 in the entry, or with a different md5, is downloaded
                // again. The stream is closed either way.
                if (cached != null) {
                    try {
                        if (!TextUtils.isEmpty(entry.getMd5())
                            && entry.getMd5().equals(UrlDigest.md5(cached))) {
                            Logger.i(TAG, "cache has file don't need download. " + entry.getUrl());
                            continue;
                        }
                    } finally {
                        IoUtils.closeQuietly(cached);
                    }
                }

                downloads.put(urlKey, entry);
            }
            // Each call schedules at most one task, which holds every pending file.
            if (downloads.size() > 0) {
                startDownloads(downloads);
            } else {
                Logger.i(TAG, "don't need to download file");
            }
        } catch (Exception exp) {
            // Any failure while scanning abandons the whole list, so nothing is downloaded for
            // this config.
            Logger.i(TAG, "collect downloads exp=" + exp.getMessage());
        }
    }

    /**
     * 下载所有文件
     */
    private void startDownloads(final Map<String, PreloadConfig.FileEntry> downloads) {
        if (downloads == null
            || downloads.size() == 0) {
            return;
        }
        Logger.i(TAG, "doWork tid=" + Thread.currentThread().getId());
        // The files are walked in the HashMap's unspecified iteration order. This method returns
        // as soon as the task is handed over, so runPreload does not wait for the downloads.
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                Log.d(TAG, "start download tid=" + Thread.currentThread().getId());
                Iterator<Map.Entry<String, PreloadConfig.FileEntry>> it
                    = downloads.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PreloadConfig.FileEntry> item = it.next();
                    String urlKey = item.getKey();
                    PreloadConfig.FileEntry entry = item.getValue();
                    Logger.i(TAG, "start url=" + entry);
                    // downloadFile catches its own exceptions, so one failed file does not stop
                    // the loop.
                    downloadFile(urlKey, entry);
                }
            }

            @Override
            public void onFinish(Exception e) {

            }
        });
    }

    /**
     * 根据url,download文件, 并写入cache
     */
    private void downloadFile(String urlKey, PreloadConfig.FileEntry entry) {
        if (entry == null) {
            return;
        }
        HttpURLConnection conn = null;
        // Started before connecting, so the logged duration includes connection setup and failed
        // responses.
        ElapsedTimer timer = new ElapsedTimer();
        try {
            URL url = new URL(entry.getUrl());
            conn = (HttpURLConnection) url.openConnection();

            //设置连接时间
            conn.setConnectTimeout(connectTimeoutMs);
            //设置读取时间
            conn.setReadTimeout(readTimeoutMs);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            //开启连接
            int code = conn.getResponseCode();
            // Only 200 is accepted. For any other status nothing is written, and whatever the
            // cache already holds under this key is left untouched.
            if (HttpURLConnection.HTTP_OK != code) {
                Logger.i(TAG, "download failed. url=" + entry.getUrl());
                timer.logElapsed();
                return;
            }
            InputStream is = conn.getInputStream();

            // The body is written before it is checked, and the md5 is then recomputed from what
            // the cache returns for the key.
            CacheManager.getInstance().put(urlKey, is);
            is.close();

            // 校验md5是否一致
            if (!TextUtils.isEmpty(entry.getMd5())) {
                // A mismatch, or any error while hashing, removes the stored file so it is not
                // served. Entries without an md5 keep whatever was stored, unchecked.
                try {
                    String calcMd5;
                    if (!entry.getMd5().equals(
                        calcMd5 = UrlDigest.md5(CacheManager.getInstance().get(urlKey)))) {
                        Logger.i(TAG,"invalid file and remove it from cache. "
                            + entry.getUrl() + " md5=" + entry.getMd5() + " calcMd5=" + calcMd5);
                        CacheManager.getInstance().remove(urlKey);
                    }
                } catch (Exception exp) {
                    Logger.i(TAG, "md5 check failed and remove it from cache. " + entry.getUrl());
                    CacheManager.getInstance().remove(urlKey);
                }
            }
            Logger.i(TAG, "download successed, save to cache. url=" + entry.getUrl());
        } catch (Exception e) {
            Logger.i(TAG, "download exp=" + e.getMessage() + ". url=" + entry.getUrl());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        timer.logElapsed();
    }

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The report is sent on every run that reaches it. Success is false when there is no preload
     * URL or the fetched config reports failure or no data. An exception earlier in the method
     * skips the report.
     */
    private void runPreload(CloudConfig config) {
        try {
            Logger.i(TAG, "preload start");
            boolean isSuccess = false;
            String version = "";
            String preloadUrl = "";
            if (config != null && !TextUtils.isEmpty(config.getPreloadUrl())) {
                preloadUrl = config.getPreloadUrl();
                PreloadRequest request = new PreloadRequest();
                request.setUrl(config.getPreloadUrl());
                // The request runs and is parsed on the calling thread, so preload blocks until
                // the configuration arrives.
                PreloadConfig preloadConfig
                    = (PreloadConfig) request.parse(NetClient.create(request).execute());
                if (preloadConfig.isSuccess()
                    && preloadConfig.hasData()) {
                    isSuccess = true;
                    version = preloadConfig.getVersion();
                    // Saved before any download starts, so the version is recorded even if every
                    // file later fails.
                    PreloadRequest.saveVersion(preloadConfig.getVersion());
                    Logger.i(TAG, "get preload success: " + preloadConfig.toString());

                    // 开始解析离线包下载列表
                    collectDownloads(preloadConfig);
                } else {
                    Logger.i(TAG, "get preload failed. " + preloadConfig.toString());
                }
            }

            Map<String, String> params = new RequestParams()
                .add("is_preload_success", isSuccess ? "true" : "false")
                .add("preload_version", version)
                .build();
            params.put("url", UrlEncoder.encode(preloadUrl));
            StatsManager.getInstance().report(AppContext.get(),
                "VE_Stub", "/Counter/Preload/0", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截请求
     */
    public WebResourceResponse shouldInterceptRequest(Context context, WebResourceRequest request) {
        // Returning null lets the WebView load the resource normally.
        if (request != null && request.getUrl() != null) {
            return getCachedResponse(context, request.getUrl().toString());
        }
        return null;
    }

    /**
     * 根据url过滤,获取需要响应cache内容的repsonse
     */
    public WebResourceResponse getCachedResponse(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // A cache miss, or any exception during lookup, falls through to null.
            InputStream is = CacheManager.getInstance().get(UrlDigest.toKey(url));
            if (is != null) {
                Logger.i(TAG, "intercept hit cache  url=" + url);
                // Only the body is cached, so the MIME type is guessed from the URL's file
                // extension. The cache stream is passed to the response for the WebView to read.
                return new WebResourceResponse(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)),
                    "", is);
            }
        } catch (Exception exp) {

        }
        return null;
    }

    /**
     * 1. 检查是否需要离线包
     * 2. 下载离线包
     * 3. 上报日志
     */
    public void preload(CloudConfig config
    ) {
        // Fetching, scanning and reporting all run on the caller's thread; only the downloads go
        // to TaskRunner.
        runPreload(config);
    }

}
