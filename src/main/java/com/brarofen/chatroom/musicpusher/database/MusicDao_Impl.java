/*
 * Implements the music DAO over a RoomDatabase. The constructor builds reusable insert, delete and
 * update adapters and shared statements once. Write methods run them inside a transaction, and the
 * three queries turn cursor rows back into MusicItem objects. Each item's ownersId list goes
 * through one PlayListConverter to and from a single text column. Its optional MusicAddedTimestamp
 * is spread over five timestamp columns. Shared statements are acquired before each use and
 * released afterwards so they can be reused, and every method first asserts that it is not inside
 * a suspending transaction.
 */
package com.brarofen.chatroom.musicpusher.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarofen.chatroom.musicpusher.beans.MusicAddedTimestamp;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicDao_Impl implements MusicDao {
    // Database that every adapter, statement, query and transaction in this class goes through.
    private final RoomDatabase __db;

    // Runs the INSERT OR IGNORE statement, so rows that conflict are skipped without an exception.
    private final EntityInsertionAdapter<MusicItem> __insertionAdapterOfMusicItem;

    // One converter serves writes and reads alike, so the text written to ownersId is parsed back
    // by the same rules.
    private final PlayListConverter __playListConverter = new PlayListConverter();

    // Deletes rows matched by id alone; every other field of the passed item is ignored.
    private final EntityDeletionOrUpdateAdapter<MusicItem> __deletionAdapterOfMusicItem;

    // Rewrites a whole row selected by id.
    private final EntityDeletionOrUpdateAdapter<MusicItem> __updateAdapterOfMusicItem;

    // Shared statements are compiled once and handed out by acquire, then returned by release
    // after each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllByPlayListId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    // Builds every adapter and shared statement up front. Each adapter's bind must number its
    // parameters in the same order as the column list in its SQL, or values land in the wrong
    // columns.
    public MusicDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMusicItem = new EntityInsertionAdapter<MusicItem>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, which lets SQLite assign the id for a new
                // row. Any other id is inserted as given: an item with id 0 gets a fresh id, while
                // one with id 7 is stored as 7 or skipped if a row 7 already exists.
                return "INSERT OR IGNORE INTO `music` (`id`,`path`,`id3name`,`id3artist`,`remark`,`period`,`ownersId`,`timestamp0`,`timestamp1`,`timestamp2`,`timestamp3`,`timestamp4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicItem value) {
                // The raw id is bound here; the 0-to-NULL step happens inside the SQL.
                stmt.bindLong(1, value.id);
                // bindString does not accept null, so each nullable text field picks bindNull
                // explicitly.
                if (value.path == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.path);
                }
                if (value.id3name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.id3name);
                }
                if (value.id3artist == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.id3artist);
                }
                if (value.remark == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.remark);
                }
                // period is a primitive, so it is always bound and never NULL.
                stmt.bindLong(6, value.period);
                final String _tmp;
                // The converter flattens the id list to one string; a null result is stored as
                // NULL.
                _tmp = MusicDao_Impl.this.__playListConverter.idListToString(value.ownersId);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }

                // A null timestamp object becomes five NULL columns. The readers turn a row back
                // into a null timestamp only when all five are NULL, so this keeps the round trip
                // intact.
                if (value.timestamp != null) {
                    stmt.bindLong(8, value.timestamp.getTimestamp0());
                    stmt.bindLong(9, value.timestamp.getTimestamp1());
                    stmt.bindLong(10, value.timestamp.getTimestamp2());
                    stmt.bindLong(11, value.timestamp.getTimestamp3());
                    stmt.bindLong(12, value.timestamp.getTimestamp4());
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
            }
        };
        // Binds only the id because the DELETE matches on id alone.
        this.__deletionAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
            @Override
            public String createQuery() {
                // An item whose id has no row deletes nothing and raises no error.
                return "DELETE FROM `music` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicItem value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfMusicItem = new EntityDeletionOrUpdateAdapter<MusicItem>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT rewrites all twelve columns of the row whose id equals parameter
                // 13. On a constraint conflict it aborts the statement, the exception leaves the
                // transaction unmarked, and nothing is committed.
                return "UPDATE OR ABORT `music` SET `id` = ?,`path` = ?,`id3name` = ?,`id3artist` = ?,`remark` = ?,`period` = ?,`ownersId` = ?,`timestamp0` = ?,`timestamp1` = ?,`timestamp2` = ?,`timestamp3` = ?,`timestamp4` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicItem value) {
                // Parameters 1 to 12 follow the same order and null handling as the insert
                // adapter.
                stmt.bindLong(1, value.id);
                if (value.path == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.path);
                }
                if (value.id3name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.id3name);
                }
                if (value.id3artist == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.id3artist);
                }
                if (value.remark == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.remark);
                }
                stmt.bindLong(6, value.period);
                final String _tmp;
                _tmp = MusicDao_Impl.this.__playListConverter.idListToString(value.ownersId);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }

                if (value.timestamp != null) {
                    stmt.bindLong(8, value.timestamp.getTimestamp0());
                    stmt.bindLong(9, value.timestamp.getTimestamp1());
                    stmt.bindLong(10, value.timestamp.getTimestamp2());
                    stmt.bindLong(11, value.timestamp.getTimestamp3());
                    stmt.bindLong(12, value.timestamp.getTimestamp4());
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // Parameter 13 feeds the WHERE clause. It is the same id as parameter 1, so an
                // update never moves a row to a different id.
                stmt.bindLong(13, value.id);
            }
        };
        // Unconditional delete of every row in the music table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM music";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllByPlayListId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The playlist id is bound as a number, and SQLite converts it to text for the
                // concatenation before matching it, commas around, against ownersId.
                final String _query = "DELETE FROM music WHERE ownersId LIKE  '%,' || ? || ',%'";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A single placeholder inside IN, so this behaves as path = ?.
                final String _query = "DELETE FROM music WHERE path IN (?)";
                return _query;
            }
        };
    }

    // Writes the whole varargs batch in one transaction. An empty array commits with no rows
    // written, and an exception part way through rolls back every row of the batch.
    @Override
    public void insert(final MusicItem... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the cached insert once per item; rows skipped by OR IGNORE do not throw.
            __insertionAdapterOfMusicItem.insert(items);
            // Marking success only after all writes means endTransaction commits. If an exception
            // skips this line, the finally block's endTransaction rolls back instead.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MusicItem... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the id-based delete once per item, all inside the same
            // transaction.
            __deletionAdapterOfMusicItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MusicItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An item whose id matches no row changes nothing.
            __updateAdapterOfMusicItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it ends in the
        // finally block. That way it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The statement has no WHERE clause, so it clears every row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAllByPlayListId(final int playListId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByPlayListId.acquire();
        int _argIndex = 1;
        // The id is bound as a number, and SQLite turns it into text for the LIKE pattern. No
        // other parameter exists, so index 1 is the only slot.
        _stmt.bindLong(_argIndex, playListId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllByPlayListId.release(_stmt);
        }
    }

    // Loads every row. The mapping loop here is repeated unchanged in both playlist queries, so a
    // change to the column mapping has to be made in all three.
    @Override
    public List<MusicItem> queryAll() {
        final String _sql = "SELECT * FROM music";
        // Acquires a pooled query object with zero arguments; it is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The returned cursor holds database resources and is closed in the finally block, whether
        // mapping succeeds or not.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing from the result, instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId3name = CursorUtil.getColumnIndexOrThrow(_cursor, "id3name");
            final int _cursorIndexOfId3artist = CursorUtil.getColumnIndexOrThrow(_cursor, "id3artist");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfOwnersId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownersId");
            final int _cursorIndexOfTimestamp0 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp0");
            final int _cursorIndexOfTimestamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp1");
            final int _cursorIndexOfTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp2");
            final int _cursorIndexOfTimestamp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp3");
            final int _cursorIndexOfTimestamp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp4");
            // Sized to the row count up front; an empty table yields an empty list, not null.
            final List<MusicItem> _result = new ArrayList<MusicItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MusicAddedTimestamp _tmpTimestamp;
                // The timestamp is null only when all five columns are NULL. A row with timestamp0
                // set and the other four NULL still gets an object, and the NULL columns are read
                // through getLong anyway.
                if (! (_cursor.isNull(_cursorIndexOfTimestamp0) && _cursor.isNull(_cursorIndexOfTimestamp1) && _cursor.isNull(_cursorIndexOfTimestamp2) && _cursor.isNull(_cursorIndexOfTimestamp3) && _cursor.isNull(_cursorIndexOfTimestamp4))) {
                    _tmpTimestamp = new MusicAddedTimestamp();
                    _tmpTimestamp.setTimestamp0(_cursor.getLong(_cursorIndexOfTimestamp0));
                    _tmpTimestamp.setTimestamp1(_cursor.getLong(_cursorIndexOfTimestamp1));
                    _tmpTimestamp.setTimestamp2(_cursor.getLong(_cursorIndexOfTimestamp2));
                    _tmpTimestamp.setTimestamp3(_cursor.getLong(_cursorIndexOfTimestamp3));
                    _tmpTimestamp.setTimestamp4(_cursor.getLong(_cursorIndexOfTimestamp4));
                } else {
                    _tmpTimestamp = null;
                }
                final MusicItem _item;
                _item = new MusicItem();
                // id is read with getInt, so only int-range ids fit this field.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfId3name)) {
                    _item.id3name = null;
                } else {
                    _item.id3name = _cursor.getString(_cursorIndexOfId3name);
                }
                if (_cursor.isNull(_cursorIndexOfId3artist)) {
                    _item.id3artist = null;
                } else {
                    _item.id3artist = _cursor.getString(_cursorIndexOfId3artist);
                }
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _item.remark = null;
                } else {
                    _item.remark = _cursor.getString(_cursorIndexOfRemark);
                }
                // period is read with no NULL check because the insert always binds it as a
                // number.
                _item.period = _cursor.getLong(_cursorIndexOfPeriod);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOwnersId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfOwnersId);
                }
                // The stored text, or null, is turned back into the id list by the same converter
                // used on writes.
                _item.ownersId = __playListConverter.stringToIdList(_tmp);
                _item.timestamp = _tmpTimestamp;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement here frees both even if a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Builds the SQL at call time with one placeholder per id. For example, [3, 5] gives "IN
    // (?,?)" with 3 bound at index 1 and 5 at index 2. A null array throws at .length before any
    // query runs.
    @Override
    public List<MusicItem> loadAllByPlayListIds(final int[] playListIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM music WHERE ownersId IN (");
        final int _inputSize = playListIds.length;
        // An empty array appends no placeholders, leaving "IN ()", which SQLite accepts and which
        // matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders, since RoomSQLiteQuery sizes
        // its bindings from it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bind indexes start at 1 and follow the array order, matching the placeholders left to
        // right.
        for (int _item : playListIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId3name = CursorUtil.getColumnIndexOrThrow(_cursor, "id3name");
            final int _cursorIndexOfId3artist = CursorUtil.getColumnIndexOrThrow(_cursor, "id3artist");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfOwnersId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownersId");
            final int _cursorIndexOfTimestamp0 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp0");
            final int _cursorIndexOfTimestamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp1");
            final int _cursorIndexOfTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp2");
            final int _cursorIndexOfTimestamp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp3");
            final int _cursorIndexOfTimestamp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp4");
            final List<MusicItem> _result = new ArrayList<MusicItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MusicAddedTimestamp _tmpTimestamp;
                // Same all-five-NULL rule as in queryAll decides whether the item gets a timestamp
                // object.
                if (! (_cursor.isNull(_cursorIndexOfTimestamp0) && _cursor.isNull(_cursorIndexOfTimestamp1) && _cursor.isNull(_cursorIndexOfTimestamp2) && _cursor.isNull(_cursorIndexOfTimestamp3) && _cursor.isNull(_cursorIndexOfTimestamp4))) {
                    _tmpTimestamp = new MusicAddedTimestamp();
                    _tmpTimestamp.setTimestamp0(_cursor.getLong(_cursorIndexOfTimestamp0));
                    _tmpTimestamp.setTimestamp1(_cursor.getLong(_cursorIndexOfTimestamp1));
                    _tmpTimestamp.setTimestamp2(_cursor.getLong(_cursorIndexOfTimestamp2));
                    _tmpTimestamp.setTimestamp3(_cursor.getLong(_cursorIndexOfTimestamp3));
                    _tmpTimestamp.setTimestamp4(_cursor.getLong(_cursorIndexOfTimestamp4));
                } else {
                    _tmpTimestamp = null;
                }
                final MusicItem _item_1;
                _item_1 = new MusicItem();
                _item_1.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item_1.path = null;
                } else {
                    _item_1.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfId3name)) {
                    _item_1.id3name = null;
                } else {
                    _item_1.id3name = _cursor.getString(_cursorIndexOfId3name);
                }
                if (_cursor.isNull(_cursorIndexOfId3artist)) {
                    _item_1.id3artist = null;
                } else {
                    _item_1.id3artist = _cursor.getString(_cursorIndexOfId3artist);
                }
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _item_1.remark = null;
                } else {
                    _item_1.remark = _cursor.getString(_cursorIndexOfRemark);
                }
                _item_1.period = _cursor.getLong(_cursorIndexOfPeriod);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOwnersId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOwnersId);
                }
                // Same converter as the write path, so the list matches what was stored.
                _item_1.ownersId = __playListConverter.stringToIdList(_tmp_1);
                _item_1.timestamp = _tmpTimestamp;
                _result.add(_item_1);
            }
            // Ids that match no rows simply add nothing; duplicate ids in the array do not
            // duplicate rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Selects the rows whose ownersId text holds the id with a comma on each side, using the same
    // pattern as deleteAllByPlayListId.
    @Override
    public List<MusicItem> loadAllByPlayListId(final int playListId) {
        final String _sql = "SELECT * FROM music WHERE ownersId LIKE  '%,' || ? || ',%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound as a number and turned into text by SQLite inside the concatenation, as in the
        // delete.
        _statement.bindLong(_argIndex, playListId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId3name = CursorUtil.getColumnIndexOrThrow(_cursor, "id3name");
            final int _cursorIndexOfId3artist = CursorUtil.getColumnIndexOrThrow(_cursor, "id3artist");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfOwnersId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownersId");
            final int _cursorIndexOfTimestamp0 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp0");
            final int _cursorIndexOfTimestamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp1");
            final int _cursorIndexOfTimestamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp2");
            final int _cursorIndexOfTimestamp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp3");
            final int _cursorIndexOfTimestamp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp4");
            final List<MusicItem> _result = new ArrayList<MusicItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MusicAddedTimestamp _tmpTimestamp;
                // A row whose five timestamp columns are all NULL maps back to a null timestamp.
                if (! (_cursor.isNull(_cursorIndexOfTimestamp0) && _cursor.isNull(_cursorIndexOfTimestamp1) && _cursor.isNull(_cursorIndexOfTimestamp2) && _cursor.isNull(_cursorIndexOfTimestamp3) && _cursor.isNull(_cursorIndexOfTimestamp4))) {
                    _tmpTimestamp = new MusicAddedTimestamp();
                    _tmpTimestamp.setTimestamp0(_cursor.getLong(_cursorIndexOfTimestamp0));
                    _tmpTimestamp.setTimestamp1(_cursor.getLong(_cursorIndexOfTimestamp1));
                    _tmpTimestamp.setTimestamp2(_cursor.getLong(_cursorIndexOfTimestamp2));
                    _tmpTimestamp.setTimestamp3(_cursor.getLong(_cursorIndexOfTimestamp3));
                    _tmpTimestamp.setTimestamp4(_cursor.getLong(_cursorIndexOfTimestamp4));
                } else {
                    _tmpTimestamp = null;
                }
                final MusicItem _item;
                _item = new MusicItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfId3name)) {
                    _item.id3name = null;
                } else {
                    _item.id3name = _cursor.getString(_cursorIndexOfId3name);
                }
                if (_cursor.isNull(_cursorIndexOfId3artist)) {
                    _item.id3artist = null;
                } else {
                    _item.id3artist = _cursor.getString(_cursorIndexOfId3artist);
                }
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _item.remark = null;
                } else {
                    _item.remark = _cursor.getString(_cursorIndexOfRemark);
                }
                _item.period = _cursor.getLong(_cursorIndexOfPeriod);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOwnersId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfOwnersId);
                }
                _item.ownersId = __playListConverter.stringToIdList(_tmp);
                _item.timestamp = _tmpTimestamp;
                _result.add(_item);
            }
            // No matching rows returns an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByPath(final String path) {
        __db.assertNotSuspendingTransaction();
        // A null path binds NULL, and IN (NULL) matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
        int _argIndex = 1;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        // The single delete still runs inside a transaction, so its change is committed only
        // through setTransactionSuccessful.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the pooled statement is returned even on failure.
            __preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    // Reports no converters that the database must supply, since PlayListConverter is created
    // directly in a field of this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
