/*
 * A process-wide registry of endpoint URL lists (gateway, counter, stat, config and default
 * config), each keyed by build type and seeded with built-in Test and Prod defaults. The static
 * build type decides which lists getUrl reads and sets the log level. Config URLs also have a
 * current index per build type, which SPConfigHelper moves to rotate between endpoints; it also
 * replaces the lists with those from a downloaded config.
 */
package config;

import android.text.TextUtils;
import android.util.Log;

import app.sdk.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.CloudConfig;
import logging.Logger;

public class SPConfigManager {

    /**
     * Stays "Prod" until setBuildType changes it.
     */
    private static String buildType = "Prod";

    private Map<String, List<String>> gateWayUrls;
    private Map<String, List<String>> counterUrls;
    private Map<String, List<String>> statUrls;
    private Map<String, List<String>> configUrls;
    /**
     * The baseline config endpoints, kept apart from configUrls so they remain after a downloaded
     * config replaces that list.
     */
    private Map<String, List<String>> defaultConfigUrls;
    /**
     * Current config url index per build type
     */
    private Map<String, Integer> configUrlIndexes;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    private static volatile SPConfigManager mInstance = null;


    /**
     * Public, so each direct construction gets its own maps, separate from the shared instance
     * returned by getInstance.
     */
    public SPConfigManager() {
        this.gateWayUrls = new HashMap<String, List<String>>();
        this.counterUrls = new HashMap<String, List<String>>();
        this.statUrls = new HashMap<String, List<String>>();
        this.configUrls = new HashMap<String, List<String>>();
        this.defaultConfigUrls = new HashMap<String, List<String>>();
        this.configUrlIndexes = new HashMap<String, Integer>();
        initDefaults();
    }

    public static String getBuildType() {
        return buildType;
    }

    public static SPConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (SPConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new SPConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * "Prod" lowers logging to WARN; any other value, including null, enables VERBOSE.
     */
    public static synchronized void setBuildType(String type) {
        buildType = type;
        if (isProd()) {
            Logger.setLevel(Log.WARN);
        } else {
            Logger.setLevel(Log.VERBOSE);
        }
    }

    public static boolean isProd() {
        return buildType != null && buildType.equals("Prod");
    }

    public String getUrl(String name) {
        return getUrlFor(name, buildType);
    }

    /**
     * Gateway, counter and stat lookups return the first entry. A config lookup returns the entry
     * at the current index and falls back to the first when the index is out of range, e.g. index
     * 5 with 2 URLs gives entry 0. An unknown name, or a mode with no list, yields "".
     */
    public String getUrlFor(String name, String mode) {
        if (mode == null) {
            Log.e("SPConfigManager", "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }
        if ("gateWay".equals(name)) {
            if (this.gateWayUrls.containsKey(mode)) {
                List<String> strings = this.gateWayUrls.get(mode);
                if (strings.size() > 0) {
                    return strings.get(0);
                }
            }
        } else if ("counterUrl".equals(name)) {
            if (this.counterUrls.containsKey(mode)) {
                List<String> strings = this.counterUrls.get(mode);
                if (strings.size() > 0) {
                    return strings.get(0);
                }
            }
        } else if ("statUrl".equals(name)) {
            if (this.statUrls.containsKey(mode)) {
                List<String> strings = this.statUrls.get(mode);
                if (strings.size() > 0) {
                    return strings.get(0);
                }
            }
        } else if ("configUrl".equals(name) && this.configUrls.containsKey(mode)) {
            List<String> strings = this.configUrls.get(mode);
            // A build type with no recorded index starts at 0.
            if (!this.configUrlIndexes.containsKey(mode)) {
                this.configUrlIndexes.put(mode, 0);
            }
            int currentIndex = this.configUrlIndexes.get(mode).intValue();
            if (strings.size() > 0) {
                return (currentIndex < 0 || currentIndex >= strings.size()) ? strings.get(0) : strings.get(currentIndex);
            }
        }
        return "";
    }

    /**
     * An index outside the list, or a type with no config list, is ignored and the previous index
     * is kept. With 2 URLs, index 2 is dropped.
     */
    public synchronized void setConfigUrlIndex(int index, String type) {
        if (!(this.configUrls.get(type) == null || index < 0 || index >= this.configUrls.get(type).size())) {
            this.configUrlIndexes.put(type, index);
        }
    }

    public void requestConfig(long delay, int type) {
        SPConfigHelper.getInstance().initConfig(delay, type);
    }

    /**
     * Replaces the whole list for that name and type with a one-element list.
     */
    public void addUrl(String name, String type, String url) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
            List<String> urls = new ArrayList<String>();
            urls.add(url);
            setUrls(name, type, urls);
        }
    }

    /**
     * Empty type, null or empty lists, and unknown names are ignored. For "configUrl" the same
     * list becomes both the active and the default config list.
     */
    public void setUrls(String name, String type, List<String> listUrls) {
        if (!TextUtils.isEmpty(type) && listUrls != null && listUrls.size() != 0) {
            if ("gateWay".equals(name)) {
                this.gateWayUrls.put(type, listUrls);
            } else if ("counterUrl".equals(name)) {
                this.counterUrls.put(type, listUrls);
            } else if ("statUrl".equals(name)) {
                this.statUrls.put(type, listUrls);
            } else if ("configUrl".equals(name)) {
                this.configUrls.put(type, listUrls);
                this.defaultConfigUrls.put(type, listUrls);
            }
        }
    }

    /**
     * Null or empty lists are ignored, so existing or default URLs stay. The same rule applies to
     * the other URL setters below.
     */
    public void setCounterUrls(List<String> listUrls, String type) {
        if (listUrls != null && listUrls.size() > 0) {
            this.counterUrls.put(type, listUrls);
        }
    }

    /**
     * Reads the index for the static current build type, not a passed type, and returns 0 when
     * none is recorded.
     */
    public synchronized int getConfigUrlIndex() {
        return this.configUrlIndexes.containsKey(buildType) ? this.configUrlIndexes.get(buildType).intValue() : 0;
    }

    /**
     * Returns the stored list itself, or null when the type has none.
     */
    public List getConfigUrls(String type) {
        return this.configUrls.get(type);
    }

    public void setConfigUrls(List<String> listUrls, String type) {
        if (listUrls != null && listUrls.size() > 0) {
            this.configUrls.put(type, listUrls);
        }
    }

    public List getDefaultConfigUrls(String type) {
        return this.defaultConfigUrls.containsKey(type) ? this.defaultConfigUrls.get(type) : null;
    }

    public void setGateWayUrls(List<String> listUrls, String type) {
        if (listUrls != null && listUrls.size() > 0) {
            this.gateWayUrls.put(type, listUrls);
        }
    }

    /**
     * Each group is seeded only when its map is empty. Defaults must be filled before configUrls,
     * because configUrls gets new ArrayList copies of them. The copies keep later edits to one
     * list from reaching the other.
     */
    public void initDefaults() {
        List<String> urls;
        List<String> urls2;

        if (this.gateWayUrls.size() == 0) {
            urls = new ArrayList<String>();
            urls2 = new ArrayList<String>();
            urls.add(PhoneNumberFormatter.format("https://p^123-gate-uat.shareitp^123.in/aggregate-p^123-gate/", "^123"));
            this.gateWayUrls.put("Test", urls);
            urls2.add(PhoneNumberFormatter.format("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            this.gateWayUrls.put("Prod", urls2);
        }

        if (this.counterUrls.size() == 0) {
            urls = new ArrayList<String>();
            urls2 = new ArrayList<String>();
            urls.add(PhoneNumberFormatter.formatAll("https://ca@123-uat.shareitp^1abc.in/index.html#/", new String[]{"^1abc", "@123"}));
            this.counterUrls.put("Test", urls);
            urls2.add(PhoneNumberFormatter.formatAll("https://ca@123.shareitp^1abc.in/index.html#/", new String[]{"^1abc", "@123"}));
            this.counterUrls.put("Prod", urls2);
        }

        if (this.statUrls.size() == 0) {
            urls = new ArrayList<String>();
            urls2 = new ArrayList<String>();
            urls.add(PhoneNumberFormatter.format("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            this.statUrls.put("Test", urls);
            urls2.add(PhoneNumberFormatter.format("https://report.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            this.statUrls.put("Prod", urls2);
        }

        if (this.defaultConfigUrls.size() == 0) {
            List<String> urls3;

            urls = new ArrayList<String>();
            urls3 = new ArrayList<String>();
            urls2 = new ArrayList<String>();
            urls.add(PhoneNumberFormatter.format("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            urls2.add(PhoneNumberFormatter.format("https://p^1abc-gate-uat.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            // The Test default list ends up with two endpoints, the same count as the Prod list.
            urls.addAll(urls2);
            this.defaultConfigUrls.put("Test", urls);
            urls3.add(PhoneNumberFormatter.format("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            urls3.add(PhoneNumberFormatter.format("https://p^1abc-gate.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            this.defaultConfigUrls.put("Prod", urls3);
        }

        if (this.configUrls.size() == 0) {
            this.configUrls.put("Test", new ArrayList(this.defaultConfigUrls.get("Test")));
            this.configUrls.put("Prod", new ArrayList(this.defaultConfigUrls.get("Prod")));
        }
    }

    public void setStatUrls(List<String> listUrls, String type) {
        if (listUrls != null && listUrls.size() > 0) {
            this.statUrls.put(type, listUrls);
        }
    }

    /**
     * Allows by default when no config is cached for the current build type.
     */
    public boolean isAllowed() {
        CloudConfig configBean = SPConfigHelper.getInstance().getConfigBean();
        return configBean != null ? configBean.isAllowed() : true;
    }
}
