package io.agora.mccex;

import androidx.room.RoomDatabase;

import io.agora.mccex.internal.db.AppDatabase;

public final class SongCodeDao {
    public final RoomDatabase database;
    public final SongCodeInsertionAdapter insertionAdapter;
    public final SongCodeUpdateAdapter updateAdapter;

    public SongCodeDao(AppDatabase database) {
        this.database = database;
        insertionAdapter = new SongCodeInsertionAdapter(database);
        new SongCodeDeletionAdapter(database);
        updateAdapter = new SongCodeUpdateAdapter(database);
    }

    /**
     * Runs the insert in its own transaction; if the adapter throws, success is never marked, so
     * endTransaction rolls the insert back.
     */
    public final void insert(InternalSongCode songCode) {
        // Room rejects this blocking call inside a coroutine-suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(songCode);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
