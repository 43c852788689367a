/*
 * Writes and deletes song_code rows through Room. Inserts go through an insertion adapter and
 * deletes through a reusable prepared statement, and each runs in its own transaction on the given
 * database.
 */
package io.agora.mccex;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.agora.mccex.internal.db.AppDatabase;

public final class SongCodeDao {
    public final RoomDatabase database;
    public final SongCodeInsertAdapter insertionAdapter;
    public final SongCodeDeleteStatement deleteStatement;

    public SongCodeDao(AppDatabase database) {
        this.database = database;
        insertionAdapter = new SongCodeInsertAdapter(database);
        new SongCodeDeleteAdapter(database);
        deleteStatement = new SongCodeDeleteStatement(database);
    }

    /**
     * Rejects calls made inside a suspending transaction. The insert commits only if the adapter
     * returns normally; an exception skips setTransactionSuccessful, so endTransaction rolls the
     * insert back.
     */
    public final void insert(InternalSongCode songCode) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(songCode);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the song_code row of songCode (InternalSongStore.removeSong).
     */
    public final void delete(long songCode) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts and is released in
        // finally, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, songCode);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
