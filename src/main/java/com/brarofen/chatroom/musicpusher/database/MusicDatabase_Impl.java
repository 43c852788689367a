package com.brarofen.chatroom.musicpusher.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The music database that Room.databaseBuilder(context, MusicDatabase.class, ...) builds (Room looks
 * for MusicDatabase_Impl): version 1 with the tables music (MusicItem, its ownersId list as text,
 * its added times as timestamp0..4) and playlist (PlayList); the DAOs are MusicDao_Impl and
 * PlayListDao_Impl.
 */
@SuppressWarnings("unchecked")
public final class MusicDatabase_Impl extends MusicDatabase {
    private static final String IDENTITY_HASH = "b3f1c2a9d8e7465f9a0c1d2e3f405162";

    private static final String[] TABLES = {"music", "playlist"};

    private volatile MusicDao _musicDao;

    private volatile PlayListDao _playListDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `id3name` TEXT, `id3artist` TEXT, `remark` TEXT, `period` INTEGER NOT NULL, `ownersId` TEXT, `timestamp0` INTEGER, `timestamp1` INTEGER, `timestamp2` INTEGER, `timestamp3` INTEGER, `timestamp4` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `remark` TEXT, `type` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                for (RoomDatabase.Callback callback : callbacks()) {
                    callback.onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                for (RoomDatabase.Callback callback : callbacks()) {
                    callback.onCreate(db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                for (RoomDatabase.Callback callback : callbacks()) {
                    callback.onOpen(db);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private List<RoomDatabase.Callback> callbacks() {
        return mCallbacks != null ? mCallbacks : new ArrayList<>();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MusicDao.class, Collections.emptyList());
        _typeConvertersMap.put(PlayListDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public MusicDao musicDao() {
        if (_musicDao == null) {
            synchronized (this) {
                if (_musicDao == null) {
                    _musicDao = new MusicDao_Impl(this);
                }
            }
        }
        return _musicDao;
    }

    @Override
    public PlayListDao playListDao() {
        if (_playListDao == null) {
            synchronized (this) {
                if (_playListDao == null) {
                    _playListDao = new PlayListDao_Impl(this);
                }
            }
        }
        return _playListDao;
    }
}
