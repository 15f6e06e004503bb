package com.rentavio.meowword.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the schema: creates and drops all tables, registers every DAO and hands out
 * sessions. Raise SCHEMA_VERSION when a table changes; MyDataBaseHelper then migrates.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** Creates the tables of all three DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        StudyTableDao.createTable(db, ifNotExists);
        WordConfigBeanDao.createTable(db, ifNotExists);
        WordTableDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all three DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        StudyTableDao.dropTable(db, ifExists);
        WordConfigBeanDao.dropTable(db, ifExists);
        WordTableDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO class must be registered here: DaoSession looks each one up in daoConfigMap.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(StudyTableDao.class);
        registerDaoClass(WordConfigBeanDao.class);
        registerDaoClass(WordTableDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database at SCHEMA_VERSION and creates all tables the first time. Subclasses
     * decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

}
