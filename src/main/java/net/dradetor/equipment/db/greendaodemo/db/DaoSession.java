/*
 * Builds the three DAOs of one session from the configs DaoMaster registered, cloning each so the
 * identity scope set up here belongs to this session alone. registerDao lets the base session find
 * a DAO by entity class, and the getters hand out the same DAO instances for the session's life.
 */
package net.dradetor.equipment.db.greendaodemo.db;

import java.util.Map;

import net.dradetor.equipment.db.greendao.entry.NameOrPlace;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.db.greendao.entry.Recipient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own copy of the DaoConfig and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pF300DataDaoConfig;
    private final DaoConfig nameOrPlaceDaoConfig;
    private final DaoConfig recipientDaoConfig;

    private final PF300DataDao pF300DataDao;
    private final NameOrPlaceDao nameOrPlaceDao;
    private final RecipientDao recipientDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's map untouched, so sessions opened with different scope
        // types keep separate caches; a DAO class missing from the map makes get return null and
        // this line throw.
        pF300DataDaoConfig = daoConfigMap.get(PF300DataDao.class).clone();
        pF300DataDaoConfig.initIdentityScope(type);

        nameOrPlaceDaoConfig = daoConfigMap.get(NameOrPlaceDao.class).clone();
        nameOrPlaceDaoConfig.initIdentityScope(type);

        recipientDaoConfig = daoConfigMap.get(RecipientDao.class).clone();
        recipientDaoConfig.initIdentityScope(type);

        // Each DAO is created only after its config has an identity scope.
        pF300DataDao = new PF300DataDao(pF300DataDaoConfig, this);
        nameOrPlaceDao = new NameOrPlaceDao(nameOrPlaceDaoConfig, this);
        recipientDao = new RecipientDao(recipientDaoConfig, this);

        // Maps entity class to DAO for the session's generic insert, load and delete calls.
        registerDao(PF300Data.class, pF300DataDao);
        registerDao(NameOrPlace.class, nameOrPlaceDao);
        registerDao(Recipient.class, recipientDao);
    }

    public PF300DataDao getPF300DataDao() {
        return pF300DataDao;
    }

    public NameOrPlaceDao getNameOrPlaceDao() {
        return nameOrPlaceDao;
    }

    public RecipientDao getRecipientDao() {
        return recipientDao;
    }
}
