/*
 * A process-wide singleton that records when a data payload reaches each stage by writing the
 * current time into the payload's DATA_DOCTOR object. Marking happens only while the listener list
 * is non-empty. The holder class creates the instance on the first getInstance call.
 */
package app.apm.data;

import app.apm.exception.ApmConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import logging.Logger;

import helper.ItemDataHelper;

public class DataManager {

    /**
     * Both flags start false.
     */
    private boolean enabled = false;
    private boolean running;
    /**
     * An untyped list; markEvent and onEvent do nothing while it is empty.
     */
    private List listeners = new ArrayList();

    private DataManager() {

    }

    private static abstract class SingletonHolder {
        private static final DataManager instance = new DataManager();
    }

    public static DataManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isRunning() {

        return running;
    }

    public boolean isEnabled() {

        return enabled;
    }

    /**
     * 在数据上记录事件发生的时间。
     *
     * @param event 某个时刻的事件。
     */
    public void markEvent(String event, JSONObject dataModel) {
        if (listeners.size() > 0) {
            if (dataModel != null) {
                try {
                    // Throws when the payload has no DATA_DOCTOR object; the exception is caught
                    // and logged only in debug mode.
                    JSONObject dataRoot = dataModel.getJSONObject("DATA_DOCTOR");
                    // For example, the event DATA_SEND_BEGIN stores the key DATA_SEND_BEGIN with
                    // the current milliseconds, so each stage adds its own key and a repeated
                    // stage overwrites its earlier time.
                    dataRoot.put(event, System.currentTimeMillis());
                    dataRoot.optInt("DATA_ID");
                    Iterator iterator = listeners.iterator();
                    if (iterator.hasNext()) {
                        ItemDataHelper.process(iterator.next());
                        throw null;
                    }
                } catch (Exception ex) {
                    if (ApmConfig.isDebugMode()) {
                        ex.printStackTrace();
                        Logger.log("tracer:", "Get DATA_DOCTOR Failed:" + dataModel.toString()
                                + " \n Exception:" + ex.getMessage());
                    }
                }
            }
        }
    }

    public void onEvent(String key, String event) {
        if (listeners.size() > 0) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                ItemDataHelper.process(iterator.next());
                throw null;
            }
        }
    }
}
