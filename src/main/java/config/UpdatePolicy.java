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
    public static void recordUpdateTime(int updateInterval) {
        KeyValueStore.putLong(buildUpdateTimeKey(updateInterval), System.currentTimeMillis());
    }

    private static String buildUpdateTimeKey(int updateInterval) {
        return updateTimeKeyPrefix + SPConfigManager.getBuildType() + updateInterval;
    }

    /**
     * @return need update
     */
    public boolean shouldUpdate(int updateInterval) {

        long startTime = KeyValueStore.getLong(buildUpdateTimeKey(updateInterval));

        long currentTime = System.currentTimeMillis();

        Logger.info("SPUpdateConfigPolicy", "type=" + updateInterval + " startTime=" + startTime + " currentTime=" + currentTime + " updateInterval=" + (configBean != null ? configBean.getUpdateInterval(updateInterval) * 1000L : 0L));

        return currentTime - startTime >= (configBean != null ? configBean.getUpdateInterval(updateInterval) * 1000L : 0L);
    }
}
