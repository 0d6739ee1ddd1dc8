/*
 * Supplies the concrete NamazGhazaDatabase. It builds the SQLite open helper whose callback
 * creates or drops the namaz_rooze table, checks after a migration that the table still has the
 * expected eight-column layout, and passes create and open events on to the callbacks registered
 * on the builder. One of those is the callback in buildDatabase, which queues the insert of the
 * first row. The class also clears the table on request and creates the single DAO lazily on first
 * use.
 */
package com.valreto.nasim.platform.db.ghaza_namaz;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao;
import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class NamazGhazaDatabase_Impl extends NamazGhazaDatabase {
  /**
   * volatile so that the double-checked creation in namazGhazaDao hands other threads a fully
   * built DAO.
   */
  private volatile NamazGhazaDao _namazGhazaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database version. RoomOpenHelper compares the two hash strings passed
    // at the end with the value kept in room_master_table, so it can tell when the schema changed
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT. The insert statement turns an id of 0 into NULL, so a new row gets
        // a fresh id instead of id 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `namaz_rooze` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sobh` INTEGER NOT NULL, `zohr` INTEGER NOT NULL, `asr` INTEGER NOT NULL, `maghrib` INTEGER NOT NULL, `esha` INTEGER NOT NULL, `ayat` INTEGER NOT NULL, `rooze` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 stores the identity hash that later opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1b1b81840762bdb9ba2d897dde06dbdd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only namaz_rooze and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `namaz_rooze`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added. Here it holds the callback from
        // buildDatabase, whose onCreate schedules the initial insert on the disk executor.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so those
        // callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: every column is NOT NULL, id is primary key position 1 and the other
        // columns are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNamazRooze = new HashMap<String, TableInfo.Column>(8);
        _columnsNamazRooze.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNamazRooze.put("sobh", new TableInfo.Column("sobh", "INTEGER", true, 0));
        _columnsNamazRooze.put("zohr", new TableInfo.Column("zohr", "INTEGER", true, 0));
        _columnsNamazRooze.put("asr", new TableInfo.Column("asr", "INTEGER", true, 0));
        _columnsNamazRooze.put("maghrib", new TableInfo.Column("maghrib", "INTEGER", true, 0));
        _columnsNamazRooze.put("esha", new TableInfo.Column("esha", "INTEGER", true, 0));
        _columnsNamazRooze.put("ayat", new TableInfo.Column("ayat", "INTEGER", true, 0));
        _columnsNamazRooze.put("rooze", new TableInfo.Column("rooze", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNamazRooze = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNamazRooze = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNamazRooze = new TableInfo("namaz_rooze", _columnsNamazRooze, _foreignKeysNamazRooze, _indicesNamazRooze);
        final TableInfo _existingNamazRooze = TableInfo.read(_db, "namaz_rooze");
        // Any difference in columns, foreign keys or indices stops the open with an
        // IllegalStateException that prints both layouts.
        if (! _infoNamazRooze.equals(_existingNamazRooze)) {
          throw new IllegalStateException("Migration didn't properly handle namaz_rooze(com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity).\n"
                  + " Expected:\n" + _infoNamazRooze + "\n"
                  + " Found:\n" + _existingNamazRooze);
        }
      }
    }, "1b1b81840762bdb9ba2d897dde06dbdd", "2d8e25d616884316b6f70a241fd76ff7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of namaz_rooze get told when writes change that table.
    return new InvalidationTracker(this, "namaz_rooze");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `namaz_rooze`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a failed delete rolls back instead of leaving the transaction open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one. The WAL checkpoint before it flushes the deletes to the main file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NamazGhazaDao namazGhazaDao() {
    // Fast path without locking. The second null check inside the lock stops two threads from each
    // building a DAO.
    if (_namazGhazaDao != null) {
      return _namazGhazaDao;
    } else {
      synchronized(this) {
        if(_namazGhazaDao == null) {
          _namazGhazaDao = new NamazGhazaDao_Impl(this);
        }
        return _namazGhazaDao;
      }
    }
  }
}
