/*
 * Room database holding the ktv_music table at schema version 3, exposed as a lazily built
 * singleton. getInstance builds it once with both migrations chained, so a database at version 1
 * or 2 is upgraded step by step, and it allows queries on the main thread. destory clears the
 * table through that same instance, so getInstance must have run first.
 */
package com.brarofen.chatroom.ktvmusic.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brarofen.android.core.AppContext;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;

@Database(entities = {KtvMusicItem.class}, version = 3,exportSchema = false)
public abstract class KtvMusicDatabase extends RoomDatabase {

    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile KtvMusicDatabase sInstance;
    private static final String NAME_DB ="ktv_music_database";
    private static Object sLock = new Object();


    public abstract KtvMusicDao ktvMusicDao();

    public static KtvMusicDatabase getInstance(Context c){
        if(sInstance == null){
            synchronized (sLock){
                if(sInstance == null){
                    // The context from the first call is the one used; later contexts are ignored
                    // once the instance exists.
                    sInstance = Room.databaseBuilder(
                            c,
                            KtvMusicDatabase.class,
                            NAME_DB
                    ).addMigrations(MIGRATION_1_2,MIGRATION_2_3)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }

        return sInstance;
    }

    // Shortcut that passes the app-wide AppContext.mAppContext.
    public static KtvMusicDatabase getInstance() {
        return getInstance(AppContext.mAppContext);
    }

    public static void destory(){

        sInstance.ktvMusicDao().deleteAll();
    }


    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A NOT NULL column needs a default here, so existing rows get song_source 0.
            database.execSQL("ALTER TABLE ktv_music ADD COLUMN song_source INTEGER NOT NULL DEFAULT 0");
        }
    };

    static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable with no default, so rows from earlier versions have a NULL
            // resource_id.
            database.execSQL("ALTER TABLE ktv_music ADD COLUMN resource_id TEXT");
        }
    };
}
