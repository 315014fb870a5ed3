/*
 * Collects string key-value pairs for a request through chained calls; each add method stores its
 * value under a fixed key via put and returns the same instance.
 */
package app.stats;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private Map params = new HashMap();

    public Map getParams() {
        return this.params;
    }

    public RequestParams addDuration(long duration) {
        // The long is stored as its decimal text, so 1500 becomes "1500".
        return put("duration", duration + "");
    }

    public RequestParams addOrderId(String orderId) {
        return put("orderId", orderId);
    }

    public RequestParams put(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public RequestParams addPmNo(String pmNo) {
        return put("pmNo", pmNo);
    }

    public RequestParams addStatus(String status) {
        return put("status", status);
    }

    public RequestParams addTradeNo(String tradeno) {
        return put("tradeno", tradeno);
    }
}
