/*
 * Maps CountryBean objects to rows of the COUNTRY_BEAN table for greenDAO, which calls these hooks
 * when it inserts or loads entities. Writing goes through bindValues, which puts each non-null
 * field into the statement parameter one past its Property ordinal. Reading goes through
 * readEntity, which reads the column at offset plus that ordinal. The table has no primary key, so
 * the key type is Void and the key hooks report that no key exists. Column order must stay
 * identical across createTable, Properties, both bindValues overloads and both readEntity methods.
 */
package com.jaltefen.yoco.beans.selectcountry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CountryBeanDao extends AbstractDao<CountryBean, Void> {

    public static final String TABLENAME = "COUNTRY_BEAN";

    /**
     * Properties of entity CountryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false argument marks the column as not a primary key, which matches the plain
         * INTEGER ID column created below.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Country_lc = new Property(2, String.class, "country_lc", false, "COUNTRY_LC");
        public final static Property Country_zh = new Property(3, String.class, "country_zh", false, "COUNTRY_ZH");
        public final static Property SortLetters = new Property(4, String.class, "sortLetters", false, "SORT_LETTERS");
    }


    public CountryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CountryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"COUNTRY_CODE\" TEXT," + // 1: country_code
                "\"COUNTRY_LC\" TEXT," + // 2: country_lc
                "\"COUNTRY_ZH\" TEXT," + // 3: country_zh
                "\"SORT_LETTERS\" TEXT);"); // 4: sortLetters
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryBean entity) {
        // Clearing first matters because a null field binds nothing; without it, a reused
        // statement would keep the value bound for the previous entity in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so id at ordinal 0 goes to slot 1, and sortLetters at
            // ordinal 4 goes to slot 5.
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String country_lc = entity.getCountry_lc();
        if (country_lc != null) {
            stmt.bindString(3, country_lc);
        }
 
        String country_zh = entity.getCountry_zh();
        if (country_zh != null) {
            stmt.bindString(4, country_zh);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(5, sortLetters);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's own
     * SQLiteStatement; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String country_lc = entity.getCountry_lc();
        if (country_lc != null) {
            stmt.bindString(3, country_lc);
        }
 
        String country_zh = entity.getCountry_zh();
        if (country_zh != null) {
            stmt.bindString(4, country_zh);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(5, sortLetters);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CountryBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal: with offset 0 the values come from
        // columns 0 to 4, and with offset 5 from columns 5 to 9. A SQL NULL becomes a Java null
        // rather than 0 or an empty string.
        CountryBean entity = new CountryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country_lc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country_zh
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sortLetters
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CountryBean entity, int offset) {
        // Overwrites every field of an existing entity in place, and sets a field to null when its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry_lc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_zh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortLetters(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CountryBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CountryBean entity) {
        return null;
    }

    /**
     * Returns false for every entity, so the base class treats no CountryBean as having a key.
     */
    @Override
    public boolean hasKey(CountryBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
