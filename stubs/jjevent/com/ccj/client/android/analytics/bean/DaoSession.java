// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** greenDAO session over the analytics database, holding one DAO per table. */
public class DaoSession extends AbstractDaoSession {

    private final EventAnalyticsBeanDao eventAnalyticsBeanDao;
    private final GoodsExposureBeanDao goodsExposureBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig eventConfig = daoConfigMap.get(EventAnalyticsBeanDao.class).clone();
        eventConfig.initIdentityScope(type);
        DaoConfig exposureConfig = daoConfigMap.get(GoodsExposureBeanDao.class).clone();
        exposureConfig.initIdentityScope(type);

        eventAnalyticsBeanDao = new EventAnalyticsBeanDao(eventConfig, this);
        goodsExposureBeanDao = new GoodsExposureBeanDao(exposureConfig, this);
        registerDao(EventAnalyticsBean.class, eventAnalyticsBeanDao);
        registerDao(GoodsExposureBean.class, goodsExposureBeanDao);
    }

    public EventAnalyticsBeanDao getEventAnalyticsBeanDao() {
        return eventAnalyticsBeanDao;
    }

    public GoodsExposureBeanDao getGoodsExposureBeanDao() {
        return goodsExposureBeanDao;
    }
}
