// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO access to table "EVENT_ANALYTICS_BEAN". */
public class EventAnalyticsBeanDao extends AbstractDao<EventAnalyticsBean, Long> {

    public static final String TABLENAME = "EVENT_ANALYTICS_BEAN";

    /** Columns, read by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property EventCode = new Property(1, String.class, "eventCode", false, "EVENT_CODE");
        public static final Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public static final Property GoodsId = new Property(3, String.class, "goodsId", false, "GOODS_ID");
        public static final Property PageName = new Property(4, String.class, "pageName", false, "PAGE_NAME");
        public static final Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
    }

    public EventAnalyticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_ANALYTICS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EVENT_CODE\" TEXT," +
                "\"GAME_ID\" TEXT," +
                "\"GOODS_ID\" TEXT," +
                "\"PAGE_NAME\" TEXT," +
                "\"TIMESTAMP\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventAnalyticsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getEventCode());
        bindText(stmt, 3, entity.getGameId());
        bindText(stmt, 4, entity.getGoodsId());
        bindText(stmt, 5, entity.getPageName());
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventAnalyticsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getEventCode());
        bindText(stmt, 3, entity.getGameId());
        bindText(stmt, 4, entity.getGoodsId());
        bindText(stmt, 5, entity.getPageName());
        stmt.bindLong(6, entity.getTimestamp());
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public EventAnalyticsBean readEntity(Cursor cursor, int offset) {
        return new EventAnalyticsBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, EventAnalyticsBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setEventCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventAnalyticsBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventAnalyticsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EventAnalyticsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
