/*
 * Decides whether a config refresh is due for a given type by comparing the time since the last
 * recorded request with the config's update interval.
 */
package config;

import model.CloudConfig;
import storage.KeyValueStore;
import logging.Logger;

public class UpdatePolicy {
    private static String updateTimeKeyPrefix = "spCloudConfigUpdateTime";
    private CloudConfig configBean;

    public UpdatePolicy(CloudConfig bean) {
        configBean = bean;
    }

    /**
     * Stores the current time as the last cloud config request time
     */
    public static void recordUpdateTime(int type) {
        KeyValueStore.putLong(buildUpdateTimeKey(type), System.currentTimeMillis());
    }

    /**
     * Example: build type "Prod" and type 1 give "spCloudConfigUpdateTimeProd1", so each build
     * type and request type is timed separately.
     */
    private static String buildUpdateTimeKey(int type) {
        return updateTimeKeyPrefix + SPConfigManager.getBuildType() + type;
    }

    /**
     * @return need update
     */
    public boolean shouldUpdate(int type) {

        long startTime = KeyValueStore.getLong(buildUpdateTimeKey(type));

        long currentTime = System.currentTimeMillis();

        Logger.info("SPUpdateConfigPolicy", "type=" + type + " startTime=" + startTime + " currentTime=" + currentTime + " updateInterval=" + (configBean != null ? configBean.getUpdateInterval(type) * 1000L : 0L));

        return currentTime - startTime >= (configBean != null ? configBean.getUpdateInterval(type) * 1000L : 0L);
    }
}
