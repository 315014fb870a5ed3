// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics.bean;

/** One tracked event, kept in the local database by {@link EventAnalyticsBeanDao}. */
public class EventAnalyticsBean {

    private Long id;
    private String eventCode;
    private String gameId;
    private String goodsId;
    private String pageName;
    /** When the event happened, in ms since the epoch. */
    private long timestamp;

    public EventAnalyticsBean() {
    }

    public EventAnalyticsBean(Long id, String eventCode, String gameId, String goodsId, String pageName,
                              long timestamp) {
        this.id = id;
        this.eventCode = eventCode;
        this.gameId = gameId;
        this.goodsId = goodsId;
        this.pageName = pageName;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
