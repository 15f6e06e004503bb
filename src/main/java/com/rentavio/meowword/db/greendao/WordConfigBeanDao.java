/*
 * Maps WordConfigBean objects to the WORD_CONFIG_BEAN table for greenDAO. It creates and drops the
 * table, binds a bean's fields into insert and update statements, and rebuilds beans from cursor
 * rows. Writing and reading use one fixed column order, and the nested content passes through a
 * ContentConverter so it sits in one TEXT column as JSON. Object fields map to nullable columns;
 * primitive fields map to NOT NULL INTEGER columns. DaoMaster creates this table and registers
 * this class, and after an insert the new row id is written back into the bean.
 */
package com.rentavio.meowword.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.bean.WordConfigBean.ContentBeanX;
import com.rentavio.meowword.db.bean.WordConfigBean.ContentConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORD_CONFIG_BEAN".
*/
public class WordConfigBeanDao extends AbstractDao<WordConfigBean, Long> {

    /**
     * Property ordinal n is cursor offset n and bind index n + 1, as in StudyTableDao. The nested
     * content goes into the CONTENT column as JSON text through contentConverter.
     */
    public static final String TABLENAME = "WORD_CONFIG_BEAN";

    /**
     * Properties of entity WordConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WordRank = new Property(1, int.class, "wordRank", false, "WORD_RANK");
        public final static Property HeadWord = new Property(2, String.class, "headWord", false, "HEAD_WORD");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property TranCn = new Property(4, String.class, "tranCn", false, "TRAN_CN");
        /**
         * This is declared as String because the column holds the converted JSON text, not the
         * ContentBeanX type of the bean's field.
         */
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ServiceWordId = new Property(6, long.class, "serviceWordId", false, "SERVICE_WORD_ID");
        public final static Property ReviewWordTotalSize = new Property(7, int.class, "reviewWordTotalSize", false, "REVIEW_WORD_TOTAL_SIZE");
        public final static Property Familiar = new Property(8, int.class, "familiar", false, "FAMILIAR");
    };

    /**
     * Each DAO has its own converter, but all converters share one static Gson.
     */
    private final ContentConverter contentConverter = new ContentConverter();

    public WordConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes _id the SQLite rowid alias, so an insert with no bound
        // id gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_CONFIG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD_RANK\" INTEGER NOT NULL ," + // 1: wordRank
                "\"HEAD_WORD\" TEXT," + // 2: headWord
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"TRAN_CN\" TEXT," + // 4: tranCn
                "\"CONTENT\" TEXT," + // 5: content
                "\"SERVICE_WORD_ID\" INTEGER NOT NULL ," + // 6: serviceWordId
                "\"REVIEW_WORD_TOTAL_SIZE\" INTEGER NOT NULL ," + // 7: reviewWordTotalSize
                "\"FAMILIAR\" INTEGER NOT NULL );"); // 8: familiar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordConfigBean entity) {
        // Statements are reused across entities. Clearing first makes sure a null field is written
        // as NULL instead of keeping the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, index 1 stays unbound (NULL), and SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordRank());
 
        String headWord = entity.getHeadWord();
        if (headWord != null) {
            stmt.bindString(3, headWord);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String tranCn = entity.getTranCn();
        if (tranCn != null) {
            stmt.bindString(5, tranCn);
        }
 
        ContentBeanX content = entity.getContent();
        if (content != null) {
            // The whole content tree is serialized on every insert or update, so any change inside
            // it, such as an option's localStatus, is saved.
            stmt.bindString(6, contentConverter.convertToDatabaseValue(content));
        }
        // Primitive fields are always bound, so their NOT NULL columns always get a value, which
        // is 0 when unset.
        stmt.bindLong(7, entity.getServiceWordId());
        stmt.bindLong(8, entity.getReviewWordTotalSize());
        stmt.bindLong(9, entity.getFamiliar());
    }

    /**
     * Same binding as the DatabaseStatement overload, on the raw Android statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WordConfigBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so this entity's columns can start at any
        // position in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordConfigBean readEntity(Cursor cursor, int offset) {
        WordConfigBean entity = new WordConfigBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // wordRank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headWord
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tranCn
            cursor.isNull(offset + 5) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 5)), // content
            cursor.getLong(offset + 6), // serviceWordId
            cursor.getInt(offset + 7), // reviewWordTotalSize
            cursor.getInt(offset + 8) // familiar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordConfigBean entity, int offset) {
        // Refreshes an existing bean in place, using the same offsets and null rules as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordRank(cursor.getInt(offset + 1));
        entity.setHeadWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTranCn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setServiceWordId(cursor.getLong(offset + 6));
        entity.setReviewWordTotalSize(cursor.getInt(offset + 7));
        entity.setFamiliar(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordConfigBean entity, long rowId) {
        // SQLite's new row id goes into the bean, so later update or delete calls can find this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordConfigBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WordConfigBean entity) {
        // A null id means the bean counts as not yet inserted. A null entity throws here, while
        // getKey returns null for it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}
