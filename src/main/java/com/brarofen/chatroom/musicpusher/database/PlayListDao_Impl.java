package com.brarofen.chatroom.musicpusher.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.ArrayList;
import java.util.List;

/**
 * The play lists' table (PlayListDao) in the music database, in the same form as MusicDao_Impl:
 * every write runs in its own transaction, reads map rows to PlayList by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl implements PlayListDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PlayList> __insertionAdapterOfPlayList;

    private final EntityDeletionOrUpdateAdapter<PlayList> __updateAdapterOfPlayList;

    private final SharedSQLiteStatement __preparedStmtOfUpdateById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PlayListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so the database assigns the key.
                return "INSERT OR IGNORE INTO `playlist` (`id`,`name`,`remark`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayList value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `playlist` SET `id` = ?,`name` = ?,`remark` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayList value) {
                bindColumns(stmt, value);
                stmt.bindLong(5, value.id);
            }
        };
        this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE playlist SET name = ?, remark = ?, type = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playlist";
            }
        };
    }

    /** Binds id, name, remark and type to the statement's first four places. */
    private static void bindColumns(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.id);
        bindText(stmt, 2, value.name);
        bindText(stmt, 3, value.remark);
        stmt.bindLong(4, value.type);
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    @Override
    public void insert(final PlayList... lists) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlayList.insert(lists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PlayList list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPlayList.handle(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateById(final int id, final String name, final String remark, final int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
        bindText(_stmt, 1, name);
        bindText(_stmt, 2, remark);
        _stmt.bindLong(3, type);
        _stmt.bindLong(4, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateById.release(_stmt);
        }
    }

    @Override
    public List<PlayList> queryAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayList _item = new PlayList();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.remark = _cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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
}
