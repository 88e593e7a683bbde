/*
 * Creates this session's single CountryBeanDao from a shared configuration map and registers it,
 * so the session can route CountryBean operations to it. clear empties that DAO's identity scope.
 */
package com.jaltefen.yoco.beans.selectcountry;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig countryBeanDaoConfig;

    private final CountryBeanDao countryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one through the
        // map's config. If the map has no CountryBeanDao entry, get returns null and clone throws
        // NullPointerException.
        countryBeanDaoConfig = daoConfigMap.get(CountryBeanDao.class).clone();
        countryBeanDaoConfig.initIdentityScope(type);

        countryBeanDao = new CountryBeanDao(countryBeanDaoConfig, this);

        registerDao(CountryBean.class, countryBeanDao);
    }
    
    public void clear() {
        countryBeanDaoConfig.clearIdentityScope();
    }

    public CountryBeanDao getCountryBeanDao() {
        return countryBeanDao;
    }

}
