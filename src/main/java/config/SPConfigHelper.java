/*
 * Loads, refreshes and applies the cloud config for each build type. The constructor reads the
 * persisted config JSON through SPConfigStore, parses it into a CloudConfig, pushes its URL lists
 * into SPConfigManager and caches it in configMap. initConfig schedules a background task that
 * waits out low memory, asks UpdatePolicy whether a refresh is due, then requests the config from
 * the endpoint list, starting at the saved index and rotating on failure. A successful answer is
 * persisted, applied the same way, and handed to PreloadManager. Outcomes are reported as stats
 * events.
 */
package config;

import android.text.TextUtils;

import com.talnero.ift.core.base.common.TaskScheduler;

import app.sdk.util.MemoryUtils;
import app.sdk.util.NetworkUtils2;
import app.sdk.util.UrlEncoder;

import app.stats.RequestParams;
import app.stats.StatsManager;

import model.CloudConfig;
import request.CloudConfigRequest;
import network.NetClient;
import response.RequestResult;
import storage.KeyValueStore;
import appinfo.AppInfo;
import preload.PreloadManager;
import logging.Logger;
import context.AppContext;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

public class SPConfigHelper {

    private static SPConfigHelper mSPConfigHelper;
    /**
     * Cached config per build type; getConfigBean and getConfigVersion read the entry for the
     * current build type.
     */
    private Map<String, CloudConfig> configMap = new ConcurrentHashMap<String, CloudConfig>();

    /**
     * Loads the stored config for the build type current at construction, so getConfigBean has a
     * value before any network fetch.
     */
    private SPConfigHelper() {
        String buildType = SPConfigManager.getBuildType();
        CloudConfig configBean = loadConfig(buildType);
        PreloadManager.getInstance();
        Logger.info("SPConfigHelper", "buildType=" + buildType + " SPConfigHelper configBean " + (configBean == null ? "null" : configBean.toString()));
    }

    /**
     * Moves to the next config URL with wraparound and records it in SPConfigManager. With 3 URLs,
     * index 2 becomes (2+1)%3 = 0, and an index past the end, such as 5, resets to 0. With no URL
     * list the index is returned unchanged, and setConfigUrlIndex ignores it because it is out of
     * range.
     */
    private int advanceUrlIndex(int curIndex, String buildType) {
        int index = curIndex;
        List<String> configUrls = SPConfigManager.getInstance().getConfigUrls(buildType);
        if (configUrls != null && configUrls.size() > 0) {
            if (index > configUrls.size() - 1) {
                index = 0;
            } else {
                index += 1;
                index = index % configUrls.size();
            }
        }
        SPConfigManager.getInstance().setConfigUrlIndex(index, buildType);
        return index;
    }

    /**
     * Suffixes the key with the build type, e.g. "spCloudConfig" + "Prod" gives
     * "spCloudConfigProd", so each build type keeps its own stored values.
     */
    private String buildKey(String key, String buildType) {
        return key + buildType;
    }

    private void startPreload(CloudConfig result) {

        if (result == null || !result.isEnabled()) {
            Logger.info("SPConfigHelper", "startPreload disable preload");
            return;
        }
        PreloadManager.getInstance().preload(result);
    }

    /**
     * The persisted index is read here and defaults to 0 when missing or not a number.
     * setConfigUrls must run before setConfigUrlIndex because the index is accepted only if it is
     * within the current config URL list. Each URL setter ignores null or empty lists, so built-in
     * defaults stay when the config lacks them.
     */
    private void applyConfig(CloudConfig configBean, String buildType) {
        int configUrlIndex = SPConfigStore.getInt(buildKey("spCloudConfigUrlIndex", buildType), 0);
        Logger.info("SPConfigHelper", "buildType=" + buildType + " read configUrlIndex=" + configUrlIndex + (configBean != null && configBean.getCounterUrls() != null ? configBean.getCounterUrls().toString() : ""));

        configBean.setDefaultConfigUrls(SPConfigManager.getInstance().getDefaultConfigUrls(buildType));
        SPConfigManager.getInstance().setCounterUrls(configBean.getCounterUrls(), buildType);
        SPConfigManager.getInstance().setGateWayUrls(configBean.getGateWayUrls(), buildType);
        SPConfigManager.getInstance().setStatUrls(configBean.getStatUrls(), buildType);
        SPConfigManager.getInstance().setConfigUrls(configBean.getConfigUrls(), buildType);
        SPConfigManager.getInstance().setConfigUrlIndex(configUrlIndex, buildType);
        configMap.put(buildType, configBean);
    }

    /**
     * Reads whatever JSON is stored for the build type and parses it into a fresh CloudConfig,
     * which is then applied and cached.
     */
    private CloudConfig loadConfig(String buildType) {
        String configJson = SPConfigStore.getString(buildKey("spCloudConfig", buildType));
        CloudConfig configBean = new CloudConfig();
        configBean.parse(configJson);
        applyConfig(configBean, buildType);
        return configBean;
    }

    /**
     * Created on first call; construction loads the persisted config for the current build type.
     */
    public static SPConfigHelper getInstance() {
        if (mSPConfigHelper == null) {
            synchronized (SPConfigHelper.class) {
                mSPConfigHelper = new SPConfigHelper();
            }
        }
        return mSPConfigHelper;
    }

    /**
     * Sends a single status value under the same stats path that the per-attempt fetch reports
     * use.
     */
    private static void reportConfigStatus(String event) {
        Map<String, String> params = new RequestParams()
                .put("status", event)
                .getParams();
        StatsManager.getInstance().trackBillingEvent(AppContext.get(), "VE_Stub", "/Counter/Config/0", params);
    }

    /**
     * Prod always fetches. Other build types fetch only when the "key_enable_cloud_config" flag is
     * set in the key-value store.
     */
    private boolean isCloudConfigEnabled() {
        String buildType = SPConfigManager.getBuildType();
        if ("Prod".equals(buildType)) {
            return true;       //return cloud config switch always true
        }
        return KeyValueStore.getBoolean("key_enable_cloud_config");
    }

    public CloudConfig getConfigBean() {
        return configMap.get(SPConfigManager.getBuildType());
    }

    /**
     * delayMill postpones the task. type selects both the update interval and the stored
     * last-update timestamp used by UpdatePolicy.
     */
    public void initConfig(long delayMill, final int type) {
        if (!isCloudConfigEnabled()) {
            Logger.info("SPConfigHelper", "cancel cloud config buildType=" + SPConfigManager.getBuildType());
            return;
        }

        Logger.info("SPConfigHelper", "init config tid＝" + Thread.currentThread().getId() + " type=" + type);
        TaskScheduler.schedule(new TaskScheduler.TaskCallback() {
            // Low-memory back-off state: the task sleeps 40s, then 80s, then 160s, up to 280s in
            // total.
            private int retryCnt = 0;
            long retryDelay = 40 * 1000l;

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void run() {
                // Checked again at run time because the build type or the flag can change during
                // the scheduled delay.
                if (!isCloudConfigEnabled()) {
                    Logger.info("SPConfigHelper", "cancel req cloud config buildType=" + SPConfigManager.getBuildType());
                    return;
                }

                boolean isLowMemory = MemoryUtils.isLowMemory(AppContext.get());
                while (isLowMemory && retryCnt < 3) {
                    try {
                        Thread.sleep(retryDelay);
                        retryDelay *= 2;
                    } catch (Exception e) {

                    }
                    retryCnt++;
                    isLowMemory = MemoryUtils.isLowMemory(AppContext.get());
                    Logger.info("SPConfigHelper", "retryCnt" + retryCnt + " isLowMemory=" + isLowMemory);
                }

                // Once three retries have been used the run ends with a lowMemory report and no
                // fetch.
                if (retryCnt >= 3) {
                    reportConfigStatus("lowMemory: " + retryCnt);
                    return;
                }

                String buildType = SPConfigManager.getBuildType();
                // Reloads from storage so the policy uses the most recently persisted interval.
                CloudConfig configBean = loadConfig(buildType);
                UpdatePolicy updatePolicy = new UpdatePolicy(configBean);

                Logger.info("SPConfigHelper", "getConfig configBean " + (configBean == null ? "null" : configBean.toString()));

                //check net work status
                if (!NetworkUtils2.isNetworkAvailable(AppContext.get())) {
                    Logger.info("SPConfigHelper", "network is no available");
                    return;
                }

                // When no refresh is due, preloading still starts from the stored config.
                if (!updatePolicy.shouldUpdate(type)) {
                    Logger.info("SPConfigHelper", "doesn't need config");
                    reportConfigStatus("noNeedRefresh");
                    startPreload(configBean);
                    return;
                }
                Logger.info("SPConfigHelper", "start get config tid=" + Thread.currentThread().getId());
                // The start index comes from the current build type. If it lies past the URL list
                // it is wrapped to 0, e.g. saved index 4 with 2 URLs.
                int startIndex = SPConfigManager.getInstance().getConfigUrlIndex();
                List<String> configUrls = SPConfigManager.getInstance().getConfigUrls(buildType);
                if (configUrls != null && configUrls.size() > 0 && startIndex >= configUrls.size()) {
                    startIndex = advanceUrlIndex(startIndex, buildType);
                }
                int index = startIndex;
                boolean isFinish = false;
                boolean isSuccess = false;
                CloudConfig result = null;
                // Each URL is tried at most once per run: the loop stops on the first response
                // with a non-empty bizCode, or when rotation returns to startIndex. Example with 2
                // URLs and start 1: a failure moves to 0, another failure moves to 1, which equals
                // start, so the loop finishes.
                while (!isFinish) {
                    try {
                        isSuccess = false;
                        CloudConfigRequest commonRequest = new CloudConfigRequest(buildType);

                        AppInfo appIdentity = AppInfo.get(AppContext.get());
                        commonRequest.setAppId(appIdentity.appId);
                        commonRequest.setAppVersion(appIdentity.appVersion);
                        RequestResult response = NetClient.execute(commonRequest);
                        result = (CloudConfig) commonRequest.parseResponse(response.getBody());
                        // A non-empty bizCode counts as an answer even without data. The update
                        // time is recorded in both cases, so the next attempt waits a full
                        // interval.
                        if (!TextUtils.isEmpty(result.getBizCode())) {
                            if (result.isSuccess() && result.hasData()) {
                                isSuccess = true;
                                // The JSON and the working index are persisted before applyConfig,
                                // so later loads start from the URL that answered.
                                SPConfigStore.putValue(buildKey("spCloudConfig", buildType), result.toJson().toString());
                                SPConfigStore.putValue(buildKey("spCloudConfigUrlIndex", buildType), index + "");
                                applyConfig(result, buildType);
                                Logger.info("SPConfigHelper", "get config success: " + result.toString());
                            } else {
                                Logger.info("SPConfigHelper", "get config no data. " + result.toString());
                            }
                            UpdatePolicy.recordUpdateTime(type);
                            isFinish = true;
                        } else {
                            // An empty bizCode is treated like a failed endpoint and rotates to
                            // the next URL.
                            index = advanceUrlIndex(index, buildType);
                            Logger.info("SPConfigHelper", "get config failed. nextIndex: " + index + " msg: " + response.toString());
                            if (index == startIndex) {
                                isFinish = true;
                            }
                        }
                        // One stats event is sent per attempt, with the current and start indices
                        // and whether the loop has finished.
                        Map<String, String> params = new RequestParams()
                                .put("configVersion", SPConfigHelper.getInstance().getConfigVersion())
                                .put("cur_index", index + "")
                                .put("start_index", startIndex + "")
                                .put("is_download_success", isSuccess ? "true" : "false")
                                .put("is_finish", isFinish ? "true" : "fase")
                                .put("is_enable", result.isEnabled() + "")
                                .put("bizCode", result.getBizCode())
                                .getParams();
                        params.put("url", UrlEncoder.encode(commonRequest.getUrl()));
                        StatsManager.getInstance().trackBillingEvent(AppContext.get(), "VE_Stub", "/Counter/Config/0", params);
                    } catch (Exception e) {
                        // An exception anywhere in the attempt moves to the next URL the same way
                        // an empty bizCode does.
                        e.printStackTrace();
                        index = advanceUrlIndex(index, buildType);
                        Logger.info("SPConfigHelper", "get config failed for exception. nextIndex: " + index + " msg: " + e.getMessage());
                        if (index == startIndex) {
                            isFinish = true;
                        }
                    }
                }

                Logger.info("SPConfigHelper", "getConfig finish " + (getConfigBean() == null ? " empty" : getConfigBean().toString()));
                // Uses the last parsed result, which may be null; startPreload skips null or
                // disabled configs.
                startPreload(result);
            }
        }, delayMill);

    }

    /**
     * Returns an empty string when no config is cached for the current build type.
     */
    public String getConfigVersion() {
        CloudConfig configBean = configMap.get(SPConfigManager.getBuildType());
        return (configBean != null) ? configBean.getConfigVersion() : "";
    }

}
