/*
 * Room's concrete database class for NotificationDatabase. Its open helper creates the
 * gcm_messages table and Room's master table on first open, records the schema identity hash, and
 * checks the table's shape after a migration. The invalidation tracker watches gcm_messages.
 * clearAllTables empties it inside a transaction. The DAO is built once per database object on
 * first request and shares this database's connection and transactions.
 */
package com.valreto.nasim.platform.db.notification;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.valreto.nasim.platform.db.notification.dao.NotificationDao;
import com.valreto.nasim.platform.db.notification.dao.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Volatile so that a DAO published under the lock in notificationDao is seen fully built by
   * threads that read it without the lock.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version. The two hash strings passed after
    // the delegate are compared with the hash kept in room_master_table to detect a schema that
    // does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror GCMMessageEntity. Primitive fields, including the boolean read stored as
        // 0 or 1, are NOT NULL. The String fields title, url, content and path may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gcm_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `content` TEXT, `mediaId` INTEGER NOT NULL, `objId` INTEGER NOT NULL, `path` TEXT, `read` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row however many
        // times tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5c1f0a3d2e9b4c7a8d6e1f2a3b4c5d6e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the message table is dropped; the master table stays, and createAllTables rewrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `gcm_messages`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when no callback was added to the builder, so it is checked
        // before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before the tracker is initialised, because the tracker
        // works on that same connection.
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
        // The expected shape of gcm_messages. The last Column argument is the primary key
        // position: 1 for id, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsGcmMessages = new HashMap<String, TableInfo.Column>(9);
        _columnsGcmMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGcmMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsGcmMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsGcmMessages.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsGcmMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsGcmMessages.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0));
        _columnsGcmMessages.put("objId", new TableInfo.Column("objId", "INTEGER", true, 0));
        _columnsGcmMessages.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsGcmMessages.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGcmMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGcmMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGcmMessages = new TableInfo("gcm_messages", _columnsGcmMessages, _foreignKeysGcmMessages, _indicesGcmMessages);
        final TableInfo _existingGcmMessages = TableInfo.read(_db, "gcm_messages");
        // Any difference in columns, types, nullability, keys or indices aborts the open. The
        // message lists both the expected and the found table info.
        if (! _infoGcmMessages.equals(_existingGcmMessages)) {
          throw new IllegalStateException("Migration didn't properly handle gcm_messages(com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity).\n"
                  + " Expected:\n" + _infoGcmMessages + "\n"
                  + " Found:\n" + _existingGcmMessages);
        }
      }
    }, "5c1f0a3d2e9b4c7a8d6e1f2a3b4c5d6e", "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b");
    // The file name comes from the builder's DATABASE_NAME, and the callback above drives create,
    // open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Queries on gcm_messages are tracked so that observers are notified when writes change the
    // table.
    return new InvalidationTracker(this, "gcm_messages");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so this must run on a worker thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gcm_messages`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint and VACUUM, because VACUUM cannot run
      // inside a transaction. The inTransaction check skips it when a caller's outer transaction
      // is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same double-checked pattern as getInstance: a fast path without the lock, then a second null
    // check under it so only one DAO is ever built.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
