/*
 * Records a wake lock's flags and tag with timing, thread and stack, for output as JSON or as
 * text.
 */
package trace.info;

import org.json.JSONObject;

public class WakeLockInfo extends ThreadInfo {
    public int flags;
    public String tag;

    public WakeLockInfo() {
    }

    /**
     * Returns null if anything fails, such as a null threadStack; a null tag is left out of the
     * object.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("flags", this.flags);
            json.put("tag", this.tag);
            json.put("start_time", this.startTime);
            json.put("end_time", this.endTime);
            json.put("thread_name", this.threadName);
            json.put("thread_stack", this.formatStack());
            return json;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // formatStack runs with no guard here, so a null threadStack throws, unlike in toJson.
        return "WakeLockInfo{flags=" + this.flags + ", tag=" + this.tag + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", threadName=" + this.threadName + ", threadStack=" + this.formatStack() + "}";
    }
}
