/*
 * Wraps a greenDAO session for two tables, word configuration rows (WordConfigBean) and study rows
 * (StudyTable). The constructor takes the DaoManager instance and initialises it with a Context,
 * and every method then reaches the session through that manager. Update, delete and batch-insert
 * methods catch exceptions and return false, while the single inserts and all queries let
 * exceptions propagate. After closeDb the manager reference is null, so the instance must not be
 * used again.
 */
package com.rentavio.meowword.db.tool;

import android.content.Context;
import android.util.Log;

import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.greendao.StudyTableDao;
import com.rentavio.meowword.db.greendao.WordConfigBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * describe：数据库操作管理类
 */

public class DbOperationUtils {


    /**
     * init must run before any method asks the manager for a session, so it happens here, before
     * the object can be used.
     */
    public DbOperationUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    private DaoManager mManager;


    private static final String TAG = DbOperationUtils.class.getSimpleName();

    /**
     * The reference is cleared after closing, so any later call on this instance fails with a
     * NullPointerException; create a new instance to reopen.
     */
    public void closeDb() {
        mManager.closeConnection();
        mManager = null;
    }


    /**
     * 插入词汇
     *
     * @param ident
     * @return
     */
    public boolean insertIdent(WordConfigBean ident) {
        // The insert returns the new row id, and -1 is taken as failure; exceptions are not caught
        // here, unlike in the update and delete methods.
        long rowId = mManager.getDaoSession().getWordConfigBeanDao().insert(ident);
        boolean isSuc = rowId != -1;
        Log.i(TAG, "insert ident :" + isSuc + "-->" + ident.toString());
        return isSuc;
    }


    /**
     * 插入多条词汇
     *
     * @param identList
     * @return
     */
    public boolean insertMultIdent(final List<WordConfigBean> identList) {
        boolean flag = false;
        try {
            // runInTx wraps all inserts in one transaction, so if any insertOrReplace throws,
            // nothing is committed, the exception is caught below and false is returned; an empty
            // list commits nothing and returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (WordConfigBean ident : identList) {
                        // insertOrReplace overwrites a row with the same key instead of failing,
                        // so if two entries share a key, the later one wins.
                        mManager.getDaoSession().insertOrReplace(ident);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 修改一条数据
     *
     * @param ident
     * @return
     */
    public boolean updateIdent(WordConfigBean ident) {
        boolean flag = false;
        try {
            // Any exception from the session is printed and turned into false, so true only means
            // nothing was thrown.
            mManager.getDaoSession().update(ident);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     *
     * @param ident
     * @return
     */
    public boolean deleteIdent(WordConfigBean ident) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(ident);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除所有词汇数据
     *
     * @return
     */
    public boolean deleteWordAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(WordConfigBean.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除所有学习数据
     *
     * @return
     */
    public boolean deleteStudyAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(StudyTable.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有词汇
     *
     * @return
     */
    public List<WordConfigBean> queryAllIdent() {
        return mManager.getDaoSession().loadAll(WordConfigBean.class);
    }

    /**
     * 根据id查询信息
     *
     * @param id
     * @return
     */
    public WordConfigBean queryIdentById(long id) {
        // load looks up by primary key and gives null when no row has that id.
        return mManager.getDaoSession().load(WordConfigBean.class, id);
    }

    /**
     * 通过原生语言查询
     *
     * @param where
     * @param selectionArgs
     * @return
     */
    public List<WordConfigBean> queryIdentByNativeSql(String where, String[] selectionArgs) {
        // The where text is appended to the entity's select statement as is, and each ? in it is
        // bound to the next element of selectionArgs.
        return mManager.getDaoSession().queryRaw(WordConfigBean.class, where, selectionArgs);
    }


    /**
     * 按 wordRank 查询词汇
     *
     * @param wordRank
     * @return
     */

    public List<WordConfigBean> queryIdentByNativeSql2(String wordRank) {

        // This builds a QueryBuilder filter (WordRank equal to the string), not raw SQL; no match
        // gives an empty list.
        List<WordConfigBean> data = mManager.getDaoSession().getWordConfigBeanDao().queryBuilder()
                .where(WordConfigBeanDao.Properties.WordRank.eq(wordRank)).build().list();


        return data;
    }


    /**
     * 查询此bookId是否存在
     *
     * @param bookId
     * @return
     */

    public boolean queryBookIdExist(String bookId) {

        // All matching rows are loaded only to check that the list is not empty.
        List<WordConfigBean> data = mManager.getDaoSession().getWordConfigBeanDao().queryBuilder()
                .where(WordConfigBeanDao.Properties.BookId.eq(bookId)).build().list();

        if (data.size() > 0) {
            return true;
        }

        return false;
    }


    /**
     * 按 bookId 和 wordRank 查询单条词汇，没有则返回 null
     *
     * @param bookId
     * @return
     */

    public WordConfigBean queryBookIdWorkRank(String bookId, int rank) {

        // The two conditions are joined with AND and no order is set, so if two rows have bookId
        // b1 and rank 3, whichever the database returns first is picked; no match gives null.
        List<WordConfigBean> data = mManager.getDaoSession().getWordConfigBeanDao().queryBuilder()
                .where(WordConfigBeanDao.Properties.BookId.eq(bookId), WordConfigBeanDao.Properties.WordRank.eq(rank)).build().list();

        if (data.size() > 0) {
            return data.get(0);
        }

        return null;
    }


    /**
     * 通过 Id 查询数据列表
     *
     * @param id
     * @return
     */


    public List<WordConfigBean> queryIdentByQueryBuilder(long id) {
        QueryBuilder<WordConfigBean> qb = mManager.getDaoSession().queryBuilder(WordConfigBean.class);
        return qb.where(WordConfigBeanDao.Properties.Id.eq(id)).list();
    }


    //===========================================================================
    //===========================================================================
    //===========================================================================
    //===========================================================================
    //==================================学习表====================================
    //===========================================================================
    //===========================================================================
    //===========================================================================
    //===========================================================================
    //===========================================================================


    /**
     * 新增学习数据
     *
     * @param studyTable
     * @return
     */
    public boolean insertStudy(StudyTable studyTable) {
        // Acts as an upsert keyed on serviceWordId: that value goes to the primary-key load, a
        // found row routes to updateStudy, and otherwise a plain insert runs.
        StudyTable table = queryStudyById(studyTable.getServiceWordId());
        if (table != null) {
            // The update path swallows exceptions and returns false, while the insert path below
            // lets them propagate and only maps -1 to false.
            return updateStudy(studyTable);
        } else {
            return mManager.getDaoSession().getStudyTableDao().insert(studyTable) != -1;
        }
    }


    /**
     * 查单个模型
     *
     * @param indexId
     * @return
     */

    public StudyTable queryStudyById(long indexId) {
        // Gives null when no row matches, and insertStudy relies on that null to choose the
        // insert.
        return mManager.getDaoSession().getStudyTableDao().load(indexId);
    }


    /**
     * 修改学习数据
     *
     * @param ident
     * @return
     */
    public boolean updateStudy(StudyTable ident) {
        boolean flag = false;
        try {
            mManager.getDaoSession().getStudyTableDao().update(ident);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    public List<StudyTable> queryStudyAll() {

        return mManager.getDaoSession().getStudyTableDao()
                .queryBuilder()
                .list();
    }


    public List<StudyTable> queryStudyNotFamiliar() {

        // Keeps only rows whose IsFamiliarWords value is 0.
        return mManager.getDaoSession().getStudyTableDao()
                .queryBuilder()
                .where(StudyTableDao.Properties.IsFamiliarWords.eq(0))
                .build().list();
    }


}
