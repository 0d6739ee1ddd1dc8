/*
 * Supplies the concrete Room database behind DownloadDatabase. It builds the SQLite open helper,
 * creates and checks the media_tasks schema, tracks that table for change notifications, and hands
 * out a lazily created MediaTaskDao. RoomOpenHelper calls the delegate's createAllTables on first
 * creation, dropAllTables on a destructive reset and validateMigration after migrating. It calls
 * onCreate and onOpen to forward events to builder callbacks such as the one DownloadDatabase
 * adds.
 */
package com.valreto.nasim.platform.db.downloader;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class DownloadDatabase_Impl extends DownloadDatabase {
  private volatile MediaTaskDao _mediaTaskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 equals the @Database version. The first string after the delegate is the
    // same value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `processId` INTEGER, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `percentage` REAL NOT NULL, `status` INTEGER NOT NULL, `name` TEXT, `contentType` TEXT, `path` TEXT, `url` TEXT)");
        // The unique index rejects a second row with the same path and url pair. SQLite treats
        // NULLs as distinct, so rows with a null path or url never collide.
        _db.execSQL("CREATE UNIQUE INDEX `index_media_tasks_path_url` ON `media_tasks` (`path`, `url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id of 42 with INSERT OR REPLACE keeps a single row, whatever number of times
        // this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"208e76a87a3257cd97e76a4c9a25fbb4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only media_tasks is dropped. room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `media_tasks`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to builder callbacks, which is how DownloadDatabase learns the file
        // was just created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before invalidation tracking is initialised and before callbacks run,
        // so both see the open connection.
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
        // Builds the expected table. In each Column the boolean is NOT NULL and the last argument
        // is the primary-key position, 1 only for id.
        final HashMap<String, TableInfo.Column> _columnsMediaTasks = new HashMap<String, TableInfo.Column>(10);
        _columnsMediaTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMediaTasks.put("processId", new TableInfo.Column("processId", "INTEGER", false, 0));
        _columnsMediaTasks.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMediaTasks.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsMediaTasks.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0));
        _columnsMediaTasks.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMediaTasks.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMediaTasks.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsMediaTasks.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsMediaTasks.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaTasks = new HashSet<TableInfo.Index>(1);
        _indicesMediaTasks.add(new TableInfo.Index("index_media_tasks_path_url", true, Arrays.asList("path","url")));
        final TableInfo _infoMediaTasks = new TableInfo("media_tasks", _columnsMediaTasks, _foreignKeysMediaTasks, _indicesMediaTasks);
        final TableInfo _existingMediaTasks = TableInfo.read(_db, "media_tasks");
        // Any difference between this and the table on disk in columns, types, nullability or the
        // index fails the open, and the message shows both descriptions.
        if (! _infoMediaTasks.equals(_existingMediaTasks)) {
          throw new IllegalStateException("Migration didn't properly handle media_tasks(com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel).\n"
                  + " Expected:\n" + _infoMediaTasks + "\n"
                  + " Found:\n" + _existingMediaTasks);
        }
      }
    }, "208e76a87a3257cd97e76a4c9a25fbb4", "a5db6ce001e77fd14cfb009f9cb73d12");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "media_tasks");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The DELETE commits before the WAL checkpoint and VACUUM in
    // finally reclaim space. VACUUM is skipped while an outer transaction is still open, because
    // SQLite cannot vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `media_tasks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MediaTaskDao mediaTaskDao() {
    // The volatile field lets the common path skip the lock, and the locked recheck ensures only
    // one DAO is built.
    if (_mediaTaskDao != null) {
      return _mediaTaskDao;
    } else {
      synchronized(this) {
        if(_mediaTaskDao == null) {
          _mediaTaskDao = new MediaTaskDao_Impl(this);
        }
        return _mediaTaskDao;
      }
    }
  }
}
