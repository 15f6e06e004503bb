/*
 * Maps StudyTable objects to rows of the STUDY_TABLE SQLite table and back for the greenDAO base
 * class. Properties gives each field's column index and name, createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared insert or update statement, and readEntity
 * rebuilds an entity from a cursor. serviceWordId is the key in the _id column; if it is null on
 * insert, SQLite assigns a row id and updateKeyAfterInsert copies it back into the entity. The
 * column order in createTable, Properties, bindValues and readEntity has to stay in step.
 */
package com.rentavio.meowword.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentavio.meowword.db.bean.StudyTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STUDY_TABLE".
*/
public class StudyTableDao extends AbstractDao<StudyTable, Long> {

    /**
     * The SQL strings below spell the table name out instead of reading this constant, so renaming
     * the table means changing both.
     */
    public static final String TABLENAME = "STUDY_TABLE";

    /**
     * Properties of entity StudyTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based column positions that readEntity adds to its offset, while
         * bindValues uses one-based slots, so ordinal n binds at n+1: HeadWord is ordinal 5, read
         * at offset+5 and bound at slot 6. Only this property is marked as the primary key, and it
         * maps to _id.
         */
        public final static Property ServiceWordId = new Property(0, Long.class, "serviceWordId", true, "_id");
        public final static Property IntentType = new Property(1, int.class, "intentType", false, "INTENT_TYPE");
        public final static Property PracticeType = new Property(2, int.class, "practiceType", false, "PRACTICE_TYPE");
        public final static Property StudyTime = new Property(3, Long.class, "studyTime", false, "STUDY_TIME");
        public final static Property ErrorNum = new Property(4, int.class, "errorNum", false, "ERROR_NUM");
        public final static Property HeadWord = new Property(5, String.class, "headWord", false, "HEAD_WORD");
        public final static Property TranCn = new Property(6, String.class, "tranCn", false, "TRAN_CN");
        public final static Property BookId = new Property(7, String.class, "bookId", false, "BOOK_ID");
        public final static Property ReViewTotalSize = new Property(8, int.class, "reViewTotalSize", false, "RE_VIEW_TOTAL_SIZE");
        public final static Property WorkRank = new Property(9, String.class, "workRank", false, "WORK_RANK");
        public final static Property IsFamiliarWords = new Property(10, int.class, "isFamiliarWords", false, "IS_FAMILIAR_WORDS");
        public final static Property Temp01 = new Property(11, String.class, "temp01", false, "TEMP01");
        public final static Property Temp02 = new Property(12, String.class, "temp02", false, "TEMP02");
        public final static Property Temp03 = new Property(13, String.class, "temp03", false, "TEMP03");
        public final static Property Temp04 = new Property(14, String.class, "temp04", false, "TEMP04");
        public final static Property Temp05 = new Property(15, String.class, "temp05", false, "TEMP05");
        public final static Property Type01 = new Property(16, int.class, "type01", false, "TYPE01");
        public final static Property Type02 = new Property(17, int.class, "type02", false, "TYPE02");
        public final static Property Type03 = new Property(18, int.class, "type03", false, "TYPE03");
        public final static Property Type04 = new Property(19, int.class, "type04", false, "TYPE04");
        public final static Property Type05 = new Property(20, int.class, "type05", false, "TYPE05");
    };


    public StudyTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its cloned config and itself.
     */
    public StudyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the create succeeds on a database that already has the table; with
        // false SQLite raises an error if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for the SQLite rowid, which is why a null id gets
        // a generated value. Java int fields map to NOT NULL columns, while Long and String fields
        // allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serviceWordId
                "\"INTENT_TYPE\" INTEGER NOT NULL ," + // 1: intentType
                "\"PRACTICE_TYPE\" INTEGER NOT NULL ," + // 2: practiceType
                "\"STUDY_TIME\" INTEGER," + // 3: studyTime
                "\"ERROR_NUM\" INTEGER NOT NULL ," + // 4: errorNum
                "\"HEAD_WORD\" TEXT," + // 5: headWord
                "\"TRAN_CN\" TEXT," + // 6: tranCn
                "\"BOOK_ID\" TEXT," + // 7: bookId
                "\"RE_VIEW_TOTAL_SIZE\" INTEGER NOT NULL ," + // 8: reViewTotalSize
                "\"WORK_RANK\" TEXT," + // 9: workRank
                "\"IS_FAMILIAR_WORDS\" INTEGER NOT NULL ," + // 10: isFamiliarWords
                "\"TEMP01\" TEXT," + // 11: temp01
                "\"TEMP02\" TEXT," + // 12: temp02
                "\"TEMP03\" TEXT," + // 13: temp03
                "\"TEMP04\" TEXT," + // 14: temp04
                "\"TEMP05\" TEXT," + // 15: temp05
                "\"TYPE01\" INTEGER NOT NULL ," + // 16: type01
                "\"TYPE02\" INTEGER NOT NULL ," + // 17: type02
                "\"TYPE03\" INTEGER NOT NULL ," + // 18: type03
                "\"TYPE04\" INTEGER NOT NULL ," + // 19: type04
                "\"TYPE05\" INTEGER NOT NULL );"); // 20: type05
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyTable entity) {
        // The statement is reused across entities, and null fields below are skipped instead of
        // bound, so clearing first is what makes those slots NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long serviceWordId = entity.getServiceWordId();
        // A null id leaves slot 1 NULL, so SQLite assigns the rowid on insert.
        if (serviceWordId != null) {
            stmt.bindLong(1, serviceWordId);
        }
        // Primitive ints are always bound; a field never set is stored as 0.
        stmt.bindLong(2, entity.getIntentType());
        stmt.bindLong(3, entity.getPracticeType());
 
        Long studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(4, studyTime);
        }
        stmt.bindLong(5, entity.getErrorNum());
 
        String headWord = entity.getHeadWord();
        if (headWord != null) {
            stmt.bindString(6, headWord);
        }
 
        String tranCn = entity.getTranCn();
        if (tranCn != null) {
            stmt.bindString(7, tranCn);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(8, bookId);
        }
        stmt.bindLong(9, entity.getReViewTotalSize());
 
        String workRank = entity.getWorkRank();
        if (workRank != null) {
            stmt.bindString(10, workRank);
        }
        stmt.bindLong(11, entity.getIsFamiliarWords());
 
        String temp01 = entity.getTemp01();
        if (temp01 != null) {
            stmt.bindString(12, temp01);
        }
 
        String temp02 = entity.getTemp02();
        if (temp02 != null) {
            stmt.bindString(13, temp02);
        }
 
        String temp03 = entity.getTemp03();
        if (temp03 != null) {
            stmt.bindString(14, temp03);
        }
 
        String temp04 = entity.getTemp04();
        if (temp04 != null) {
            stmt.bindString(15, temp04);
        }
 
        String temp05 = entity.getTemp05();
        if (temp05 != null) {
            stmt.bindString(16, temp05);
        }
        // The five spare int slots bind at 17 to 21, right after the five spare text slots at 12
        // to 16.
        stmt.bindLong(17, entity.getType01());
        stmt.bindLong(18, entity.getType02());
        stmt.bindLong(19, entity.getType03());
        stmt.bindLong(20, entity.getType04());
        stmt.bindLong(21, entity.getType05());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyTable entity) {
        stmt.clearBindings();
 
        Long serviceWordId = entity.getServiceWordId();
        if (serviceWordId != null) {
            stmt.bindLong(1, serviceWordId);
        }
        stmt.bindLong(2, entity.getIntentType());
        stmt.bindLong(3, entity.getPracticeType());
 
        Long studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(4, studyTime);
        }
        stmt.bindLong(5, entity.getErrorNum());
 
        String headWord = entity.getHeadWord();
        if (headWord != null) {
            stmt.bindString(6, headWord);
        }
 
        String tranCn = entity.getTranCn();
        if (tranCn != null) {
            stmt.bindString(7, tranCn);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(8, bookId);
        }
        stmt.bindLong(9, entity.getReViewTotalSize());
 
        String workRank = entity.getWorkRank();
        if (workRank != null) {
            stmt.bindString(10, workRank);
        }
        stmt.bindLong(11, entity.getIsFamiliarWords());
 
        String temp01 = entity.getTemp01();
        if (temp01 != null) {
            stmt.bindString(12, temp01);
        }
 
        String temp02 = entity.getTemp02();
        if (temp02 != null) {
            stmt.bindString(13, temp02);
        }
 
        String temp03 = entity.getTemp03();
        if (temp03 != null) {
            stmt.bindString(14, temp03);
        }
 
        String temp04 = entity.getTemp04();
        if (temp04 != null) {
            stmt.bindString(15, temp04);
        }
 
        String temp05 = entity.getTemp05();
        if (temp05 != null) {
            stmt.bindString(16, temp05);
        }
        stmt.bindLong(17, entity.getType01());
        stmt.bindLong(18, entity.getType02());
        stmt.bindLong(19, entity.getType03());
        stmt.bindLong(20, entity.getType04());
        stmt.bindLong(21, entity.getType05());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset+0; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudyTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The values go by position
        // into the 21-argument constructor, so their order must match both the column indexes and
        // the constructor's parameters; a NULL in a Long or text column becomes null.
        StudyTable entity = new StudyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serviceWordId
            cursor.getInt(offset + 1), // intentType
            cursor.getInt(offset + 2), // practiceType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // studyTime
            cursor.getInt(offset + 4), // errorNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headWord
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tranCn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bookId
            cursor.getInt(offset + 8), // reViewTotalSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // workRank
            cursor.getInt(offset + 10), // isFamiliarWords
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // temp01
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // temp02
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // temp03
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // temp04
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // temp05
            cursor.getInt(offset + 16), // type01
            cursor.getInt(offset + 17), // type02
            cursor.getInt(offset + 18), // type03
            cursor.getInt(offset + 19), // type04
            cursor.getInt(offset + 20) // type05
        );
        // A fresh object every call; the overload below fills an existing one in place instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudyTable entity, int offset) {
        // Fills the given instance through its setters with the same column mapping as the
        // constructor path, so it allocates nothing.
        entity.setServiceWordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The int columns are NOT NULL in the schema, so getInt here does not run into NULL
        // values.
        entity.setIntentType(cursor.getInt(offset + 1));
        entity.setPracticeType(cursor.getInt(offset + 2));
        entity.setStudyTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setErrorNum(cursor.getInt(offset + 4));
        entity.setHeadWord(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranCn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReViewTotalSize(cursor.getInt(offset + 8));
        entity.setWorkRank(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsFamiliarWords(cursor.getInt(offset + 10));
        entity.setTemp01(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTemp02(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTemp03(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTemp04(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTemp05(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType01(cursor.getInt(offset + 16));
        entity.setType02(cursor.getInt(offset + 17));
        entity.setType03(cursor.getInt(offset + 18));
        entity.setType04(cursor.getInt(offset + 19));
        entity.setType05(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudyTable entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates or deletes of the same object
        // reach this row; the returned value serves as the key.
        entity.setServiceWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudyTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getServiceWordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StudyTable entity) {
        // False while the id is still null, i.e. neither set by the caller nor assigned by an
        // insert; the entity itself must be non-null here.
        return entity.getServiceWordId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the greenDAO base class that StudyTable objects are mutable, so it may set
        // their fields, including the key after insert.
        return true;
    }
    
}
