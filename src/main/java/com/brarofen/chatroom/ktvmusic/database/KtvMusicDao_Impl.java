/*
 * Implements KtvMusicDao on a RoomDatabase by binding KtvMusicItem fields to fixed SQL statements.
 * The constructor builds one adapter each for insert, delete and update, plus three reusable
 * statements for the custom queries. Every write runs in its own transaction, which commits only
 * if no exception escapes. queryAll maps cursor rows back into new KtvMusicItem objects. The
 * column order in each SQL string must match the bind indexes used below.
 */
package com.brarofen.chatroom.ktvmusic.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KtvMusicDao_Impl implements KtvMusicDao {
  // Database that every adapter and statement is bound to and on which every transaction is
  // opened.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KtvMusicItem> __insertionAdapterOfKtvMusicItem;

  // The delete adapter keys on id alone.
  private final EntityDeletionOrUpdateAdapter<KtvMusicItem> __deletionAdapterOfKtvMusicItem;

  // The update adapter binds all nine columns, then binds id again for its WHERE clause.
  private final EntityDeletionOrUpdateAdapter<KtvMusicItem> __updateAdapterOfKtvMusicItem;

  // Each of these is compiled once and reused through acquire and release, so every call must
  // release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySongCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  public KtvMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKtvMusicItem = new EntityInsertionAdapter<KtvMusicItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, and any other id is inserted as given. OR IGNORE
        // drops a conflicting row instead of throwing, so insert reports no failure for it.
        return "INSERT OR IGNORE INTO `ktv_music` (`id`,`song_code`,`name`,`singer`,`lyric_type`,`duration`,`type`,`song_source`,`resource_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KtvMusicItem value) {
        // Bind indexes follow the column list, from 1 for id to 9 for resource_id.
        stmt.bindLong(1, value.id);
        // A null string field must go through bindNull; int fields are always bound as longs.
        if (value.song_code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.song_code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.singer == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.singer);
        }
        stmt.bindLong(5, value.lyric_type);
        stmt.bindLong(6, value.duration);
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.song_source);
        if (value.resource_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.resource_id);
        }
      }
    };
    this.__deletionAdapterOfKtvMusicItem = new EntityDeletionOrUpdateAdapter<KtvMusicItem>(__db) {
      @Override
      public String createQuery() {
        // An item whose id matches no row deletes nothing.
        return "DELETE FROM `ktv_music` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KtvMusicItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfKtvMusicItem = new EntityDeletionOrUpdateAdapter<KtvMusicItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undoes this statement.
        return "UPDATE OR ABORT `ktv_music` SET `id` = ?,`song_code` = ?,`name` = ?,`singer` = ?,`lyric_type` = ?,`duration` = ?,`type` = ?,`song_source` = ?,`resource_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KtvMusicItem value) {
        stmt.bindLong(1, value.id);
        if (value.song_code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.song_code);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.singer == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.singer);
        }
        stmt.bindLong(5, value.lyric_type);
        stmt.bindLong(6, value.duration);
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.song_source);
        if (value.resource_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.resource_id);
        }
        // This is the same id as parameter 1, so the row's id is set to itself and never changes.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ktv_music";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySongCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single bound value in IN (?) acts as an equality test, and a null song code matches no
        // row.
        final String _query = "DELETE FROM ktv_music WHERE song_code IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the duration and parameter 2 is the song code, matching the bind order in
        // updateDuration.
        final String _query = "UPDATE ktv_music SET duration= ? WHERE song_code = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final KtvMusicItem... item) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All items share one transaction, so they are committed together or, if an exception escapes,
    // rolled back together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKtvMusicItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final KtvMusicItem... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKtvMusicItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KtvMusicItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose id matches no row updates nothing and raises no error.
      __updateAdapterOfKtvMusicItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally only after
    // the transaction ends, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBySongCode(final String song_code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySongCode.acquire();
    int _argIndex = 1;
    // A null song code is bound as NULL, which matches no row in SQL, so nothing is deleted.
    if (song_code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, song_code);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySongCode.release(_stmt);
    }
  }

  @Override
  public void updateDuration(final String songCode, final int duration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
    int _argIndex = 1;
    // Duration is bound first because it comes first in the UPDATE text.
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 2;
    // A null song code binds NULL, which makes the equality test match no row, so nothing changes.
    if (songCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuration.release(_stmt);
    }
  }

  @Override
  public List<KtvMusicItem> queryAll() {
    final String _sql = "SELECT * FROM ktv_music";
    // Pooled query with zero bind arguments; it is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSongCode = CursorUtil.getColumnIndexOrThrow(_cursor, "song_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfLyricType = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongSource = CursorUtil.getColumnIndexOrThrow(_cursor, "song_source");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<KtvMusicItem> _result = new ArrayList<KtvMusicItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KtvMusicItem _item;
        _item = new KtvMusicItem();
        // Text columns are checked with isNull so that a NULL gives a null field; int columns are
        // read as they are.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSongCode)) {
          _item.song_code = null;
        } else {
          _item.song_code = _cursor.getString(_cursorIndexOfSongCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfSinger)) {
          _item.singer = null;
        } else {
          _item.singer = _cursor.getString(_cursorIndexOfSinger);
        }
        _item.lyric_type = _cursor.getInt(_cursorIndexOfLyricType);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.song_source = _cursor.getInt(_cursorIndexOfSongSource);
        // resource_id can be NULL on rows kept from before the version 3 migration, which adds the
        // column without a default.
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _item.resource_id = null;
        } else {
          _item.resource_id = _cursor.getString(_cursorIndexOfResourceId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a plain int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
