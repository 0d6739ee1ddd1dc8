/*
 * Keeps download task rows in the media_tasks table of a Room database and maps each row to and
 * from a MediaTaskModel. The constructor builds one inserter and a set of fixed SQL statements,
 * but none of them touches the database until first use. Each write method borrows its statement,
 * binds arguments in placeholder order, runs it inside a transaction and returns the statement.
 * Reads come in two forms: a List built from a cursor on the calling thread, or LiveData whose
 * query re-runs when the invalidation tracker reports a change to media_tasks. Every adapter,
 * statement, query and tracker goes through the one RoomDatabase held in __db.
 */
package com.valreto.nasim.platform.db.downloader.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements MediaTaskDao by holding one prepared form per write, while each read builds its own
 * pooled query at call time.
 */
public class MediaTaskDao_Impl implements MediaTaskDao {
  /**
   * The database that every adapter and statement is bound to; it supplies the transactions, the
   * cursors and the invalidation tracker that the LiveData reads rely on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMediaTaskModel;

  /**
   * The inserter addTask uses. Its OR ABORT clause makes a key clash throw instead of replacing
   * the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMediaTaskModel_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMediaTaskModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMediaTaskModel;

  /**
   * Each SharedSQLiteStatement wraps one fixed SQL string. acquire hands out a compiled statement,
   * reusing the cached one when it is free, and release gives it back, so every acquire below is
   * paired with a release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskPercentage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskPercentageByPID;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatePercentageByPID;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStateByUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStateByPID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskByUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskById;

  /**
   * The three status-4 delete statements differ only in their type filter: equal to a bound type,
   * no filter, or strictly greater than a bound type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompletedTasks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompletedTasks_1;

  /**
   * Backs deleteAllCompletedTasksGreaterThan; the comparison is strict, unlike the equality filter
   * in the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompletedTasksGreaterThan;

  /**
   * Only builds objects that carry SQL text; each statement is compiled lazily, the first time a
   * method acquires it.
   */
  public MediaTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaTaskModel = new EntityInsertionAdapter<MediaTaskModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ROLLBACK INTO `media_tasks`(`id`,`processId`,`type`,`size`,`percentage`,`status`,`name`,`contentType`,`path`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTaskModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getProcessId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProcessId());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getSize());
        stmt.bindDouble(5, value.getPercentage());
        stmt.bindLong(6, value.getStatus());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        if (value.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
      }
    };
    // Inserter with the ABORT conflict rule; addTask is the only method here that calls it.
    this.__insertionAdapterOfMediaTaskModel_1 = new EntityInsertionAdapter<MediaTaskModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new model left at id 0 is inserted
        // without an explicit id, while an id such as 12 is written as 12. On a constraint clash
        // the statement throws, which skips setTransactionSuccessful in addTask and so rolls the
        // insert back.
        return "INSERT OR ABORT INTO `media_tasks`(`id`,`processId`,`type`,`size`,`percentage`,`status`,`name`,`contentType`,`path`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTaskModel value) {
        // Bind positions follow the column list in the SQL: 1 is id, 2 is processId, and so on
        // through 10 for url. Reordering either side without the other shifts every value into the
        // wrong column.
        stmt.bindLong(1, value.getId());
        // processId is a nullable Integer, so null is bound as SQL NULL. Unboxing it for bindLong
        // would throw a NullPointerException.
        if (value.getProcessId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProcessId());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getSize());
        // The float percentage is widened to double because the statement binds floating values
        // only as doubles.
        stmt.bindDouble(5, value.getPercentage());
        stmt.bindLong(6, value.getStatus());
        // String fields get the same null check, so an absent name, content type, path or url is
        // stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        if (value.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfMediaTaskModel = new EntityDeletionOrUpdateAdapter<MediaTaskModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `media_tasks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTaskModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMediaTaskModel = new EntityDeletionOrUpdateAdapter<MediaTaskModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `media_tasks` SET `id` = ?,`processId` = ?,`type` = ?,`size` = ?,`percentage` = ?,`status` = ?,`name` = ?,`contentType` = ?,`path` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTaskModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getProcessId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProcessId());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getSize());
        stmt.bindDouble(5, value.getPercentage());
        stmt.bindLong(6, value.getStatus());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        if (value.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfUpdateTaskPercentage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update media_tasks set percentage=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskPercentageByPID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update media_tasks set percentage=? where processId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatePercentageByPID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run percentage, status, processId in that order. Every row that shares the
        // processId is changed, not just one.
        final String _query = "update media_tasks set percentage=?, status=? where processId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update media_tasks set status=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStateByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update media_tasks set status=? where url=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStateByPID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on processId, so all rows carrying that process id receive the new status
        // together.
        final String _query = "update media_tasks set status=? where processId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used by deleteTaskById; the id is the only bound value.
        final String _query = "delete from media_tasks where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from media_tasks where url=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets processId and path together on the row with the given id. Either value may be bound
        // as NULL, which clears that column.
        final String _query = "update media_tasks set processId=?, path=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCompletedTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status value 4 is fixed in the SQL text; only the type is bound.
        final String _query = "DELETE FROM media_tasks where type=? and status=4";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCompletedTasks_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholder, so the method that uses it runs the statement without binding
        // anything.
        final String _query = "DELETE FROM media_tasks where status=4";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCompletedTasksGreaterThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Worked example: with a bound type of 2, status-4 rows of type 3 and higher are deleted
        // and type-2 rows are kept.
        final String _query = "DELETE FROM media_tasks where type>? and status=4";
        return _query;
      }
    };
  }

  /**
   * Inserts one task in its own transaction. If the insert throws, the transaction is never marked
   * successful, endTransaction rolls it back, and the exception reaches the caller.
   */
  @Override
  public void addTask(MediaTaskModel task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaTaskModel_1.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed; it commits only when
      // setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  /**
   * Worked example: pId 7, percentage 50.0f and status 2 run "update media_tasks set
   * percentage=50.0, status=2 where processId=7". A pId that matches no row changes nothing and
   * raises no error.
   */
  @Override
  public void updateTaskStatePercentageByPID(int pId, float percentage, int status) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it returns to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatePercentageByPID.acquire();
    __db.beginTransaction();
    try {
      // Indices 1 to 3 follow the order of the ? marks in the SQL, not this method's parameter
      // order, which puts pId first.
      int _argIndex = 1;
      _stmt.bindDouble(_argIndex, percentage);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, pId);
      // The affected-row count from executeUpdateDelete is discarded here, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskStatePercentageByPID.release(_stmt);
    }
  }

  /**
   * Sets the status on every row with the given processId, inside its own transaction.
   */
  @Override
  public void updateTaskStateByPID(int pId, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStateByPID.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Status is bound first because it is the first placeholder; pId fills the WHERE clause at
      // position 2.
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, pId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskStateByPID.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed, as reported by executeUpdateDelete: 0 when no row has that
   * id.
   */
  @Override
  public int deleteTaskById(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The count is returned from inside try. The finally block still ends the transaction and
      // releases the statement before the caller receives the value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskById.release(_stmt);
    }
  }

  /**
   * Worked example: id 5, processId null and path "/a" set processId to NULL and path to "/a" on
   * row 5; no other row is touched.
   */
  @Override
  public void updateTaskById(int id, Integer processId, String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The boxed processId is checked before binding so that null becomes SQL NULL rather than an
      // unboxing failure.
      if (processId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, processId);
      }
      _argIndex = 2;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskById.release(_stmt);
    }
  }

  /**
   * Removes rows that have status 4 and exactly the given type; rows of other types or other
   * statuses stay.
   */
  @Override
  public void deleteAllCompletedTasks(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompletedTasks.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompletedTasks.release(_stmt);
    }
  }

  /**
   * Removes every status-4 row whatever its type. It needs the separate _1 statement because its
   * SQL has no placeholder.
   */
  @Override
  public void deleteAllCompletedTasks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompletedTasks_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompletedTasks_1.release(_stmt);
    }
  }

  /**
   * Removes status-4 rows whose type is strictly above the argument; with type 0, every status-4
   * row of positive type is deleted.
   */
  @Override
  public void deleteAllCompletedTasksGreaterThan(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompletedTasksGreaterThan.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompletedTasksGreaterThan.release(_stmt);
    }
  }

  /**
   * Returns every row as LiveData. Nothing is queried during this call: ComputableLiveData calls
   * compute later, and calls it again after each invalidation of media_tasks.
   */
  @Override
  public LiveData<List<MediaTaskModel>> getAllTasks() {
    // SELECT * returns every column, so the name lookups in compute depend on the table having
    // each of the ten named columns.
    final String _sql = "SELECT * FROM media_tasks";
    // Takes a pooled query with zero arguments. It is kept for as long as the LiveData lives,
    // because compute may run many times and each run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MediaTaskModel>>() {
      // Created on the first compute and held in this field. The tracker keeps only a weak
      // reference, so this field is what keeps the observer alive.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MediaTaskModel> compute() {
        // The null check registers the observer once, on the first compute, instead of adding a
        // new one on every re-run.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("media_tasks") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the data stale and schedules compute again, which queries afresh
              // and publishes the new list.
              invalidate();
            }
          };
          // A weak registration means the tracker does not keep this LiveData reachable; once it
          // is collected, its observer can be dropped as well.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, but the query is not released here because the next
        // compute reuses it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          // Capacity comes from the cursor's row count. An empty table yields an empty list, never
          // null.
          final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaTaskModel _item;
            _item = new MediaTaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Integer _tmpProcessId;
            // getInt reads a NULL column as 0, so isNull is checked first to keep a missing
            // processId as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfProcessId)) {
              _tmpProcessId = null;
            } else {
              _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
            }
            _item.setProcessId(_tmpProcessId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final float _tmpPercentage;
            // Read back as float to match the model field, mirroring the widening done on insert.
            _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
            _item.setPercentage(_tmpPercentage);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            // getString returns null for a NULL column, so absent strings come back as null
            // without an explicit check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to the pool only once this LiveData object is garbage collected, since
      // every compute until then still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same live query as getAllTasks, filtered by url. The argument is bound once here, so this
   * LiveData always watches that one url.
   */
  @Override
  public LiveData<List<MediaTaskModel>> getByUrl(String url) {
    final String _sql = "SELECT * FROM media_tasks where url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL. In SQL the test url=NULL is never true, so the list is then always
    // empty.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Each call returns a new LiveData with its own observer and its own pooled query; callers
    // that need one shared stream must keep the result.
    return new ComputableLiveData<List<MediaTaskModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MediaTaskModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("media_tasks") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-runs after any change to media_tasks, even one that only touches rows with another
        // url; the observer watches the whole table.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          // Rows are mapped just as in getAllTasks, one fresh MediaTaskModel per row, filled
          // through setters.
          final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaTaskModel _item;
            _item = new MediaTaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Integer _tmpProcessId;
            // The same isNull guard keeps a NULL processId distinct from a stored 0.
            if (_cursor.isNull(_cursorIndexOfProcessId)) {
              _tmpProcessId = null;
            } else {
              _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
            }
            _item.setProcessId(_tmpProcessId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final float _tmpPercentage;
            _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
            _item.setPercentage(_tmpPercentage);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the same url filter once, on the calling thread, and returns a plain list. The query is
   * released in finally because nothing reuses it.
   */
  @Override
  public List<MediaTaskModel> getsByUrl(String url) {
    final String _sql = "SELECT * FROM media_tasks where url=?";
    // The query is bound with one argument before the cursor opens; a null url again matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Opening the cursor runs the SELECT immediately, so this call blocks until the rows are read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // The result is fully built before return, so the caller keeps the list after the cursor is
      // closed.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        // A NULL processId stays null here too, so a caller can tell "no process" apart from
        // process 0.
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after close, so the pooled query goes back only once the cursor that used it
      // is finished.
      _statement.release();
    }
  }

  /**
   * Returns a list rather than a single model: zero or more rows with that id, empty when none
   * match.
   */
  @Override
  public List<MediaTaskModel> getsById(int id) {
    final String _sql = "SELECT * FROM media_tasks where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive int, so no null branch is needed; it binds directly as a long.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Pre-sized from the row count, which holds at most the rows sharing this id.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike getAllTasks, this returns a one-off list filtered to status 1, 5 or 7; a row with
   * status 4 or any other value is left out.
   */
  @Override
  public List<MediaTaskModel> getAllTask() {
    // The three status values are fixed in the SQL with OR, so the query binds no arguments and
    // acquires zero slots.
    final String _sql = "SELECT * FROM media_tasks where status=1 OR status=5 OR status=7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Same row mapping as the other list reads; rows appear in whatever order SQLite returns
      // them, since there is no ORDER BY.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        // The guard keeps a NULL processId as null in the returned models as well.
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads exactly the rows that deleteAllCompletedTasks(type) would remove, because both use the
   * same type=? and status=4 filter.
   */
  @Override
  public List<MediaTaskModel> getAllCompletedTask(int type) {
    final String _sql = "SELECT * FROM media_tasks where type=? and status=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // type binds to the single placeholder; status 4 is already fixed in the SQL.
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // An empty list means no status-4 row of that type exists at the moment of the query.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the rows that the no-argument deleteAllCompletedTasks would remove: every status-4 row
   * of any type.
   */
  @Override
  public List<MediaTaskModel> getAllCompletedTask() {
    final String _sql = "SELECT * FROM media_tasks where status=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs with no bound arguments, matching the zero passed to acquire.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // The size hint covers every status-4 row in the table, so the list can be large.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the rows that deleteAllCompletedTasksGreaterThan would remove. With type 1, status-4
   * rows of type 2, 3 and higher are returned, but not type 1.
   */
  @Override
  public List<MediaTaskModel> getAllCompletedTaskGreaterThan(int type) {
    final String _sql = "SELECT * FROM media_tasks where type>? and status=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound type is the exclusive lower limit for the type>? comparison.
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("processId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // As in the other reads, the list holds only models built in this call, one per matching
      // row.
      final List<MediaTaskModel> _result = new ArrayList<MediaTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaTaskModel _item;
        _item = new MediaTaskModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProcessId;
        if (_cursor.isNull(_cursorIndexOfProcessId)) {
          _tmpProcessId = null;
        } else {
          _tmpProcessId = _cursor.getInt(_cursorIndexOfProcessId);
        }
        _item.setProcessId(_tmpProcessId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final float _tmpPercentage;
        _tmpPercentage = _cursor.getFloat(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released last, after the cursor closes, so the pool can hand it to the next
      // caller.
      _statement.release();
    }
  }
}
