/*
 * Room's implementation of NotificationDao on a RoomDatabase. Inserts and updates run inside the
 * database's transactions, with reusable prepared statements. Reads acquire pooled query objects
 * and map each cursor row onto a new GCMMessageEntity. Cursors and statements are released in
 * finally blocks, so a failing query still returns them.
 */
package com.valreto.nasim.platform.db.notification.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert; bind fills its nine placeholders in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGCMMessageEntity;

  /**
   * One reusable compiled UPDATE shared across calls; each call takes it with acquire and gives it
   * back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStateByID;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGCMMessageEntity = new EntityInsertionAdapter<GCMMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT key. A
        // new entity with id 0 gets a fresh key, while an entity whose id is 7 is inserted as 7
        // and, under OR ABORT, fails if 7 already exists.
        return "INSERT OR ABORT INTO `gcm_messages`(`id`,`type`,`title`,`url`,`content`,`mediaId`,`objId`,`path`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GCMMessageEntity value) {
        // Bind positions 1 to 9 must follow the column list of the INSERT text exactly; reordering
        // one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getUrl());
        bindString(stmt, 5, value.getContent());
        stmt.bindLong(6, value.getMediaId());
        stmt.bindLong(7, value.getObjId());
        bindString(stmt, 8, value.getPath());
        // The boolean is stored as 1 or 0, matching the NOT NULL INTEGER column.
        stmt.bindLong(9, value.isRead() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateReadStateByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update gcm_messages set read=? where id=?";
      }
    };
  }

  /**
   * Routes null strings to bindNull, so a null title, url, content or path is stored as SQL NULL.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void addEntity(GCMMessageEntity entity) {
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGCMMessageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReadStateByID(int id, boolean read) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStateByID.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is the read flag (1 or 0) and placeholder 2 is the id, in the order of the
      // SQL. An id with no row updates nothing and raises no error.
      _stmt.bindLong(1, read ? 1 : 0);
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the shared statement is not handed out while
      // still in use.
      __preparedStmtOfUpdateReadStateByID.release(_stmt);
    }
  }

  @Override
  public int getCountAllEntitiesByReadState(boolean read) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM gcm_messages where read=?", 1);
    _statement.bindLong(1, read ? 1 : 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT always returns one row. The moveToFirst fallback of 0 covers a cursor that has no
      // row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GCMMessageEntity> getAllEntities() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gcm_messages order by id desc", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the cursor's row count; an empty table gives an empty list, never null.
      final List<GCMMessageEntity> _result = new ArrayList<GCMMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Uses the implicit no-argument constructor, then fills every field by setter.
        final GCMMessageEntity _item = new GCMMessageEntity();
        // getColumnIndexOrThrow fails loudly if a column is missing, rather than reading the wrong
        // index.
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setType(_cursor.getInt(_cursor.getColumnIndexOrThrow("type")));
        _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
        _item.setUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("url")));
        _item.setContent(_cursor.getString(_cursor.getColumnIndexOrThrow("content")));
        _item.setMediaId(_cursor.getInt(_cursor.getColumnIndexOrThrow("mediaId")));
        // objId is read as a long to match the entity's long field.
        _item.setObjId(_cursor.getLong(_cursor.getColumnIndexOrThrow("objId")));
        _item.setPath(_cursor.getString(_cursor.getColumnIndexOrThrow("path")));
        // Any nonzero stored value reads as true.
        _item.setRead(_cursor.getInt(_cursor.getColumnIndexOrThrow("read")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
