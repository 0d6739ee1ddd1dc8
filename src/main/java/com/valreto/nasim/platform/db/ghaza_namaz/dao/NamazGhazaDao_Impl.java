/*
 * Implements the DAO with prepared statements against namaz_rooze. The constructor builds adapters
 * once, and each binds GhazaEntity fields to SQL placeholders in column order. Each write runs
 * inside its own transaction on the shared RoomDatabase. The read borrows a pooled query, maps
 * every cursor row back into a GhazaEntity, and always releases the cursor and the query.
 */
package com.valreto.nasim.platform.db.ghaza_namaz.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity;

import java.util.ArrayList;
import java.util.List;

public class NamazGhazaDao_Impl implements NamazGhazaDao {
  /**
   * The shared database. Every statement, transaction and query in this class goes through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGhazaEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGhazaEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGhazaEntity;

  public NamazGhazaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGhazaEntity = new EntityInsertionAdapter<GhazaEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. For
        // example, the all-zero first entity goes into an empty table as id 1. A nonzero id that
        // already exists has its row replaced because of OR REPLACE.
        return "INSERT OR REPLACE INTO `namaz_rooze`(`id`,`sobh`,`zohr`,`asr`,`maghrib`,`esha`,`ayat`,`rooze`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GhazaEntity value) {
        // Bind indices 1 to 8 must follow the column order in createQuery. Swapping two of them
        // would store counts in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSobh());
        stmt.bindLong(3, value.getZohr());
        stmt.bindLong(4, value.getAsr());
        stmt.bindLong(5, value.getMaghrib());
        stmt.bindLong(6, value.getEsha());
        stmt.bindLong(7, value.getAyat());
        stmt.bindLong(8, value.getRooze());
      }
    };
    this.__deletionAdapterOfGhazaEntity = new EntityDeletionOrUpdateAdapter<GhazaEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `namaz_rooze` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GhazaEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGhazaEntity = new EntityDeletionOrUpdateAdapter<GhazaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. If no row has
        // the given id, nothing changes.
        return "UPDATE OR ABORT `namaz_rooze` SET `id` = ?,`sobh` = ?,`zohr` = ?,`asr` = ?,`maghrib` = ?,`esha` = ?,`ayat` = ?,`rooze` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GhazaEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSobh());
        stmt.bindLong(3, value.getZohr());
        stmt.bindLong(4, value.getAsr());
        stmt.bindLong(5, value.getMaghrib());
        stmt.bindLong(6, value.getEsha());
        stmt.bindLong(7, value.getAyat());
        stmt.bindLong(8, value.getRooze());
        // The ninth placeholder is the WHERE key. It gets the same id bound at index 1, so the row
        // keeps its key.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void addEntity(GhazaEntity entity) {
    // The insert is committed only if setTransactionSuccessful is reached. An exception skips that
    // call, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGhazaEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(GhazaEntity entities) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, which is discarded here, so a missing row goes
      // unnoticed.
      __updateAdapterOfGhazaEntity.handle(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GhazaEntity> getAllEntities() {
    final String _sql = "SELECT * FROM namaz_rooze order by id desc";
    // Zero arguments, since the query has no placeholders. The pooled statement is given back in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if a
      // column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSobh = _cursor.getColumnIndexOrThrow("sobh");
      final int _cursorIndexOfZohr = _cursor.getColumnIndexOrThrow("zohr");
      final int _cursorIndexOfAsr = _cursor.getColumnIndexOrThrow("asr");
      final int _cursorIndexOfMaghrib = _cursor.getColumnIndexOrThrow("maghrib");
      final int _cursorIndexOfEsha = _cursor.getColumnIndexOrThrow("esha");
      final int _cursorIndexOfAyat = _cursor.getColumnIndexOrThrow("ayat");
      final int _cursorIndexOfRooze = _cursor.getColumnIndexOrThrow("rooze");
      // Capacity comes from the row count. An empty table yields an empty list, not null.
      final List<GhazaEntity> _result = new ArrayList<GhazaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GhazaEntity _item;
        final int _tmpSobh;
        _tmpSobh = _cursor.getInt(_cursorIndexOfSobh);
        final int _tmpZohr;
        _tmpZohr = _cursor.getInt(_cursorIndexOfZohr);
        final int _tmpAsr;
        _tmpAsr = _cursor.getInt(_cursorIndexOfAsr);
        final int _tmpMaghrib;
        _tmpMaghrib = _cursor.getInt(_cursorIndexOfMaghrib);
        final int _tmpEsha;
        _tmpEsha = _cursor.getInt(_cursorIndexOfEsha);
        final int _tmpAyat;
        _tmpAyat = _cursor.getInt(_cursorIndexOfAyat);
        final int _tmpRooze;
        _tmpRooze = _cursor.getInt(_cursorIndexOfRooze);
        // The constructor takes only the seven count columns, so id is set afterwards through
        // setId.
        _item = new GhazaEntity(_tmpSobh,_tmpZohr,_tmpAsr,_tmpMaghrib,_tmpEsha,_tmpAyat,_tmpRooze);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
