/*
 * Implements AppDatabase on Room for a single `stones` table. createOpenHelper wraps a version-1
 * delegate in a RoomOpenHelper and passes it to the configured open-helper factory. The delegate
 * creates the table, checks the live schema against the expected column set and, on open, records
 * the database, starts invalidation tracking and notifies callbacks. The invalidation tracker
 * watches only `stones`, clearAllTables empties that table inside a transaction, and stoneDao
 * lazily creates one StoneDaoImpl that it then keeps in a volatile field.
 */
package com.pribetix.develop.branetec.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.stone.dao.StoneDao;
import app.stone.dao.StoneDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written only under the lock in stoneDao. Volatile makes a published instance visible to
     * threads that read the field without locking.
     */
    public volatile StoneDao _stoneDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The first hash string passed after the delegate is the same
        // value written into room_master_table when the tables are created.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, and id is an AUTOINCREMENT primary key. This column
                // list must match the one in onValidateSchema, or validation fails when the
                // database is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stones` (`name` TEXT NOT NULL, `urlPhoto` TEXT NOT NULL, `urlResult` TEXT NOT NULL, `detail` TEXT NOT NULL, `wikiUrl` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelected` INTEGER NOT NULL, `multiSelect` INTEGER NOT NULL, `textHeader` TEXT NOT NULL, `itemType` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash is stored in a single row whose key is 42; INSERT OR REPLACE
                // keeps it a single row on repeated runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72deeff7450a0550c8e9b3a1e5d7872d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `stones`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    // The loop only requires each registered callback to be non-null; a null entry
                    // throws NullPointerException, and no callback method is invoked.
                    for (int _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for (int _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and invalidation tracking started before any callback's onOpen
                // runs, so callbacks receive a database that is already tracked.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for (int _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // In each column, the fourth argument is the primary key position: 1 for id and 0
                // for every other column.
                HashMap _columnsStones = new HashMap(11);
                _columnsStones.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsStones.put("urlPhoto", new TableInfo.Column("urlPhoto", "TEXT", true, 0, null, 1));
                _columnsStones.put("urlResult", new TableInfo.Column("urlResult", "TEXT", true, 0, null, 1));
                _columnsStones.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, 1));
                _columnsStones.put("wikiUrl", new TableInfo.Column("wikiUrl", "TEXT", true, 0, null, 1));
                _columnsStones.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsStones.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStones.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsStones.put("multiSelect", new TableInfo.Column("multiSelect", "INTEGER", true, 0, null, 1));
                _columnsStones.put("textHeader", new TableInfo.Column("textHeader", "TEXT", true, 0, null, 1));
                _columnsStones.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysStones = new HashSet(0);
                HashSet _indicesStones = new HashSet(0);
                TableInfo _infoStones = new TableInfo("stones", _columnsStones, _foreignKeysStones, _indicesStones);
                // Reads the schema actually on disk. A mismatch returns false with the expected
                // and found descriptions, and RoomOpenHelper then rejects the database.
                TableInfo _existingStones = TableInfo.read(_db, "stones");
                if (!_infoStones.equals(_existingStones)) {
                    return new RoomOpenHelper.ValidationResult(false, "stones(com.pribetix.develop.branetec.data.StoneModel).\n Expected:\n" + _infoStones + "\n" + " Found:\n" + _existingStones);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "72deeff7450a0550c8e9b3a1e5d7872d", "7edcba333f2f96ec539262e43b43de75");
        Context context = config.context;
        String name = config.name;
        // Fails before any helper is built if the configuration carries no context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(name);
        builder.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        // No shadow tables or views, so changes are reported for `stones` alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stones");
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread. The DELETE commits only if setTransactionSuccessful
        // is reached; the finally block ends the transaction either way, so an exception rolls it
        // back.
        super.assertNotMainThread();
        try {
            super.beginTransaction();
            super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `stones`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // StoneDao requires no type converters, hence the empty list.
        _typeConvertersMap.put(StoneDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public StoneDao stoneDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating a StoneDaoImpl.
        if (this._stoneDao != null) {
            return this._stoneDao;
        } else {
            synchronized (this) {
                if (this._stoneDao == null) {
                    this._stoneDao = new StoneDaoImpl(this);
                }

                return this._stoneDao;
            }
        }
    }
}
