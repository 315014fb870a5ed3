/*
 * Records a location request with its timing, thread and stack, and renders it as JSON or as text.
 */
package trace.info;

import org.json.JSONObject;

public class LocInfo extends ThreadInfo {
    public String request;

    public LocInfo() {
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("start_time", this.startTime);
            json.put("end_time", this.endTime);
            json.put("thread_name", this.threadName);
            json.put("thread_stack", this.formatStack());
            json.put("request", this.request);
            return json;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Unlike toJson, a null threadStack throws here.
        return "LocInfo{request=" + this.request + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", threadName=" + this.threadName + ", threadStack=" + this.formatStack() + "}";
    }
}
