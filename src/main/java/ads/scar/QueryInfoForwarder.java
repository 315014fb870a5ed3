/*
 * Adapts the ads library's query-info callback to a QueryInfoListener, tagging each success with
 * the id given at construction, while failures pass on only the message.
 */
package ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.QueryInfoListener;

public class QueryInfoForwarder extends QueryInfoGenerationCallback {
    private String adId;
    private QueryInfoListener callback;

    public QueryInfoForwarder(String adId, QueryInfoListener callback) {
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        this.callback.onFailure(message);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // The listener gets the id, the query string and the whole QueryInfo object.
        this.callback.onQueryInfo(this.adId, queryInfo.getQuery(), queryInfo);
    }
}
