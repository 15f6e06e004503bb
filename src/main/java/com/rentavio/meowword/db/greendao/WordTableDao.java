/*
 * Maps WordTable objects to the WORD_TABLE table for greenDAO. It creates and drops the table,
 * binds a bean into a statement, and rebuilds beans from cursor rows. The columns are _id, a text
 * rank, a sync flag stored as an integer, and the word's JSON text. As in WordConfigBeanDao, a
 * null id is left unbound so SQLite picks it, and the new row id is written back after insert.
 */
package com.rentavio.meowword.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentavio.meowword.db.bean.WordTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORD_TABLE".
*/
public class WordTableDao extends AbstractDao<WordTable, Long> {

    /**
     * Property ordinal n is cursor offset n and bind index n + 1, as in StudyTableDao.
     */
    public static final String TABLENAME = "WORD_TABLE";

    /**
     * Properties of entity WordTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The rank is TEXT here, while WORD_CONFIG_BEAN stores it as INTEGER. SQL ordering on this
         * column is text order, so "10" sorts before "9".
         */
        public final static Property WordRank = new Property(1, String.class, "wordRank", false, "WORD_RANK");
        public final static Property IsSync = new Property(2, boolean.class, "isSync", false, "IS_SYNC");
        public final static Property Json = new Property(3, String.class, "json", false, "JSON");
    };


    public WordTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_SYNC is NOT NULL, and bindValues always writes 0 or 1 into it.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD_RANK\" TEXT," + // 1: wordRank
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 2: isSync
                "\"JSON\" TEXT);"); // 3: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordTable entity) {
        // Clearing first stops a null wordRank or json from keeping the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wordRank = entity.getWordRank();
        if (wordRank != null) {
            stmt.bindString(2, wordRank);
        }
        // A boolean is stored as 1 or 0.
        stmt.bindLong(3, entity.getIsSync() ? 1L: 0L);
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, on the raw Android statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WordTable entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordTable readEntity(Cursor cursor, int offset) {
        WordTable entity = new WordTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wordRank
            cursor.getShort(offset + 2) != 0, // isSync
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordRank(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // This uses the same nonzero-means-true rule as the constructor path above.
        entity.setIsSync(cursor.getShort(offset + 2) != 0);
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordTable entity, long rowId) {
        // The bean takes SQLite's row id here, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WordTable entity) {
        // A null id counts as not yet inserted. A null entity throws here, while getKey returns
        // null for it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows UPDATE statements for WordTable rows.
        return true;
    }
    
}
