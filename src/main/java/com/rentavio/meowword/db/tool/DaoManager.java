package com.rentavio.meowword.db.tool;

import android.content.Context;

import com.rentavio.meowword.db.greendao.DaoMaster;
import com.rentavio.meowword.db.greendao.DaoSession;

/**
 * describe：数据库连接管理类，全局唯一
 * Opens the database through MyDataBaseHelper on first use and hands out one DaoSession.
 * closeConnection() may be called any number of times; the next getDaoSession() opens again.
 */
public class DaoManager {

    public static final String DB_NAME = "meowword.db";

    private static final DaoManager INSTANCE = new DaoManager();

    private Context mContext;
    private MyDataBaseHelper mHelper;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context for the next open; an open session stays as it is.
     */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mHelper = new MyDataBaseHelper(mContext, DB_NAME, null);
            mDaoSession = new DaoMaster(mHelper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    public synchronized void closeConnection() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }
}
