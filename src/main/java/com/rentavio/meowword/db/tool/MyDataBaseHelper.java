package com.rentavio.meowword.db.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.rentavio.meowword.db.greendao.DaoMaster;
import com.rentavio.meowword.db.greendao.StudyTableDao;
import com.rentavio.meowword.db.greendao.WordConfigBeanDao;
import com.rentavio.meowword.db.greendao.WordTableDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the database through DaoMaster and keeps data across schema upgrades.
 */
public class MyDataBaseHelper extends DaoMaster.OpenHelper {
    /**
     * Creates a database helper.
     *
     * @param context context used to open or create the database
     * @param name    name of the database file, or null for an in-memory database
     * @param factory
     */
    public MyDataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    /**
     * MigrationHelper keeps rows only for the listed DAOs while all tables are dropped and
     * recreated; add a DAO class to the list for its rows to survive.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 通过 MigrationHelper 迁移表结构，重建表时保留已有数据
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, WordTableDao.class, WordConfigBeanDao.class, StudyTableDao.class);
    }


}
