/*
 * Keeps one greenDAO session on a local analytics database and sends inserts, queries and deletes
 * of event and goods-exposure records through it. init must run first. Until then session is null,
 * every call does nothing, and queryEvents returns null.
 */
package com.quamedex.libcommon.manager

import android.content.Context
import com.ccj.client.android.analytics.bean.DaoMaster
import com.ccj.client.android.analytics.bean.DaoSession
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper

/**
 * 数据库管理器
 * @description 数据库管理器
 */
object AnalyticsDbManager {

    /**
     * Set only by init. Calling init again replaces it with a session on a new helper.
     */
    private var session: DaoSession? = null

    class AnalyticsOpenHelper(private val context: Context, private val dbName: String) :
        DaoMaster.OpenHelper(context, dbName) {
        override fun onCreate(db: Database?) {
            super.onCreate(db)
        }
    }

    fun init(context: Context) {
        val helper: DatabaseOpenHelper = AnalyticsOpenHelper(context, "dataTracking.db")
        val db: Database = helper.writableDb
        val daoMaster = DaoMaster(db)
        session = daoMaster.newSession()
    }

    fun insertEvent(bean: EventAnalyticsBean) {
        session?.eventAnalyticsBeanDao?.let {
            it.insert(bean)
        }
    }


    fun insertGoodsExposure(bean: GoodsExposureBean) {
        session?.goodsExposureBeanDao?.let {
            it.insert(bean)
        }
    }

    /**
     * Returns at most limit event rows with no ordering applied, so SQLite decides which rows come
     * back. The result is typed List<*>, so callers must cast it.
     */
    fun queryEvents(limit: Int): List<*>? {
        val qb: QueryBuilder<EventAnalyticsBean>? = session?.eventAnalyticsBeanDao?.queryBuilder()
        return qb?.limit(limit)?.list()
    }

    fun deleteEvent(bean: EventAnalyticsBean) {
        session?.eventAnalyticsBeanDao?.let {
            it.delete(bean)
        }
    }


}
