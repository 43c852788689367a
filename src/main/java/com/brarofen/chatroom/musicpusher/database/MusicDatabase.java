/*
 * Provides one lazily built Room database named by NAME_DB that exposes the music and playlist
 * DAOs. All callers share the same instance, and destory empties both DAOs' tables.
 */
package com.brarofen.chatroom.musicpusher.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brarofen.android.core.AppContext;

/**
 * 音乐数据库
 */
public abstract class MusicDatabase extends RoomDatabase
{
    abstract public MusicDao musicDao();
    abstract public PlayListDao playListDao();

    private static final String NAME_DB = "music_database";
    /**
     * volatile plus the second null check inside the lock gives double-checked locking, so
     * concurrent first calls build only one database.
     */
    private static volatile MusicDatabase sInstance;
    private static Object sLock = new Object();

    public static MusicDatabase getInstance(Context context) {
        if(sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    // The builder does not allow main-thread queries, so DAO calls on this
                    // database must run off the main thread.
                    sInstance = Room.databaseBuilder(context, MusicDatabase.class, NAME_DB).build();
                }
            }
        }
        return sInstance;
    }

    public static MusicDatabase getInstance() {
        return getInstance(AppContext.mAppContext);
    }

    /**
     * getInstance must have run first, or sInstance is null and this throws. Only the rows are
     * removed; the instance stays open.
     */
    public static void destory() {
        sInstance.musicDao().deleteAll();
        sInstance.playListDao().deleteAll();
    }
}
