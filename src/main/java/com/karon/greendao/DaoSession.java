// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Owns one DAO per entity type, all sharing this session's database and identity scopes. Create it
 * through DaoMaster.newSession so that daoConfigMap already holds every DAO class the constructor
 * looks up.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one carries the identity scope that caches
     * loaded entities by key for one table.
     */
    private final DaoConfig nor_brandDaoConfig;
    private final DaoConfig nor_seriesDaoConfig;
    private final DaoConfig nor_series_groupDaoConfig;
    private final DaoConfig nor_modelDaoConfig;
    private final DaoConfig nor_cityDaoConfig;
    private final DaoConfig eva_seriesDaoConfig;
    private final DaoConfig eva_series_groupDaoConfig;
    private final DaoConfig eva_modelDaoConfig;
    private final DaoConfig eva_color_bodyDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller of one session
     * shares the same DAO and the same cache.
     */
    private final nor_brandDao nor_brandDao;
    private final nor_seriesDao nor_seriesDao;
    private final nor_series_groupDao nor_series_groupDao;
    private final nor_modelDao nor_modelDao;
    private final nor_cityDao nor_cityDao;
    private final eva_seriesDao eva_seriesDao;
    private final eva_series_groupDao eva_series_groupDao;
    private final eva_modelDao eva_modelDao;
    private final eva_color_bodyDao eva_color_bodyDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the scope that initIdentityScope creates
        // is not set on the master's shared config that other sessions also start from.
        nor_brandDaoConfig = daoConfigMap.get(nor_brandDao.class).clone();
        // This must run before the DAO constructors below, because each DAO takes its identity
        // scope from the config at the moment it is built.
        nor_brandDaoConfig.initIdentityScope(type);

        nor_seriesDaoConfig = daoConfigMap.get(nor_seriesDao.class).clone();
        nor_seriesDaoConfig.initIdentityScope(type);

        nor_series_groupDaoConfig = daoConfigMap.get(nor_series_groupDao.class).clone();
        nor_series_groupDaoConfig.initIdentityScope(type);

        nor_modelDaoConfig = daoConfigMap.get(nor_modelDao.class).clone();
        nor_modelDaoConfig.initIdentityScope(type);

        nor_cityDaoConfig = daoConfigMap.get(nor_cityDao.class).clone();
        nor_cityDaoConfig.initIdentityScope(type);

        eva_seriesDaoConfig = daoConfigMap.get(eva_seriesDao.class).clone();
        eva_seriesDaoConfig.initIdentityScope(type);

        eva_series_groupDaoConfig = daoConfigMap.get(eva_series_groupDao.class).clone();
        eva_series_groupDaoConfig.initIdentityScope(type);

        eva_modelDaoConfig = daoConfigMap.get(eva_modelDao.class).clone();
        eva_modelDaoConfig.initIdentityScope(type);

        eva_color_bodyDaoConfig = daoConfigMap.get(eva_color_bodyDao.class).clone();
        eva_color_bodyDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach the session it belongs to.
        nor_brandDao = new nor_brandDao(nor_brandDaoConfig, this);
        nor_seriesDao = new nor_seriesDao(nor_seriesDaoConfig, this);
        nor_series_groupDao = new nor_series_groupDao(nor_series_groupDaoConfig, this);
        nor_modelDao = new nor_modelDao(nor_modelDaoConfig, this);
        nor_cityDao = new nor_cityDao(nor_cityDaoConfig, this);
        eva_seriesDao = new eva_seriesDao(eva_seriesDaoConfig, this);
        eva_series_groupDao = new eva_series_groupDao(eva_series_groupDaoConfig, this);
        eva_modelDao = new eva_modelDao(eva_modelDaoConfig, this);
        eva_color_bodyDao = new eva_color_bodyDao(eva_color_bodyDaoConfig, this);

        // Maps each entity class to its DAO. Session-level calls such as insert(entity) or
        // load(Class, key) find the DAO from the object's class, so a class missing here has no
        // DAO to route to.
        registerDao(nor_brand.class, nor_brandDao);
        registerDao(nor_series.class, nor_seriesDao);
        registerDao(nor_series_group.class, nor_series_groupDao);
        registerDao(nor_model.class, nor_modelDao);
        registerDao(nor_city.class, nor_cityDao);
        registerDao(eva_series.class, eva_seriesDao);
        registerDao(eva_series_group.class, eva_series_groupDao);
        registerDao(eva_model.class, eva_modelDao);
        registerDao(eva_color_body.class, eva_color_bodyDao);
    }

    /**
     * Empties every table's identity scope, for example after rows were changed with raw SQL.
     * Objects already handed out keep their old values, and the next load builds new objects from
     * the database.
     */
    public void clear() {
        nor_brandDaoConfig.getIdentityScope().clear();
        nor_seriesDaoConfig.getIdentityScope().clear();
        nor_series_groupDaoConfig.getIdentityScope().clear();
        nor_modelDaoConfig.getIdentityScope().clear();
        nor_cityDaoConfig.getIdentityScope().clear();
        eva_seriesDaoConfig.getIdentityScope().clear();
        eva_series_groupDaoConfig.getIdentityScope().clear();
        eva_modelDaoConfig.getIdentityScope().clear();
        eva_color_bodyDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance built in the constructor; every call on the same session gets the same
     * object.
     */
    public nor_brandDao getNor_brandDao() {
        return nor_brandDao;
    }

    public nor_seriesDao getNor_seriesDao() {
        return nor_seriesDao;
    }

    public nor_series_groupDao getNor_series_groupDao() {
        return nor_series_groupDao;
    }

    public nor_modelDao getNor_modelDao() {
        return nor_modelDao;
    }

    public nor_cityDao getNor_cityDao() {
        return nor_cityDao;
    }

    public eva_seriesDao getEva_seriesDao() {
        return eva_seriesDao;
    }

    public eva_series_groupDao getEva_series_groupDao() {
        return eva_series_groupDao;
    }

    public eva_modelDao getEva_modelDao() {
        return eva_modelDao;
    }

    public eva_color_bodyDao getEva_color_bodyDao() {
        return eva_color_bodyDao;
    }

}
