// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** greenDAO master of the analytics database: its schema and the sessions to work on it. */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        EventAnalyticsBeanDao.createTable(db, ifNotExists);
        GoodsExposureBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EventAnalyticsBeanDao.class);
        registerDaoClass(GoodsExposureBeanDao.class);
    }

    /** A session without an identity cache: events are written and read back, not kept in memory. */
    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates the tables the first time. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
