/*
 * Builds one DAO for each of the three entity tables on a single database and registers each one
 * with the base session so it can be looked up by entity class. Each DAO gets its own clone of the
 * shared config and its own identity scope of the requested type. clear() empties those three
 * caches.
 */
package com.rentavio.meowword.db.greendao;

import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.bean.WordTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig studyTableDaoConfig;
    private final DaoConfig wordConfigBeanDaoConfig;
    private final DaoConfig wordTableDaoConfig;

    private final StudyTableDao studyTableDao;
    private final WordConfigBeanDao wordConfigBeanDao;
    private final WordTableDao wordTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map's config unchanged, so another session built from the same
        // map gets a separate identity scope; a map without this DAO's entry makes the clone call
        // throw NullPointerException.
        studyTableDaoConfig = daoConfigMap.get(StudyTableDao.class).clone();
        studyTableDaoConfig.initIdentityScope(type);

        wordConfigBeanDaoConfig = daoConfigMap.get(WordConfigBeanDao.class).clone();
        wordConfigBeanDaoConfig.initIdentityScope(type);

        wordTableDaoConfig = daoConfigMap.get(WordTableDao.class).clone();
        wordTableDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, since each takes its
        // config and this session.
        studyTableDao = new StudyTableDao(studyTableDaoConfig, this);
        wordConfigBeanDao = new WordConfigBeanDao(wordConfigBeanDaoConfig, this);
        wordTableDao = new WordTableDao(wordTableDaoConfig, this);

        registerDao(StudyTable.class, studyTableDao);
        registerDao(WordConfigBean.class, wordConfigBeanDao);
        registerDao(WordTable.class, wordTableDao);
    }
    
    /**
     * Drops cached entities from all three identity scopes without touching the database, so later
     * loads read rows fresh.
     */
    public void clear() {
        studyTableDaoConfig.clearIdentityScope();
        wordConfigBeanDaoConfig.clearIdentityScope();
        wordTableDaoConfig.clearIdentityScope();
    }

    public StudyTableDao getStudyTableDao() {
        return studyTableDao;
    }

    public WordConfigBeanDao getWordConfigBeanDao() {
        return wordConfigBeanDao;
    }

    public WordTableDao getWordTableDao() {
        return wordTableDao;
    }

}
