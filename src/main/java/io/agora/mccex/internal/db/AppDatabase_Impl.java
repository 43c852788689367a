/*
 * Room database implementation with one table, song_code. It builds the SQLite open helper around
 * a SongDbOpenDelegate, registers song_code with the invalidation tracker, clears the table on
 * demand and lazily creates one SongCodeDao per database. The static helpers give that delegate
 * access to RoomDatabase's protected callbacks, database field and invalidation-tracker setup.
 */
package io.agora.mccex.internal.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.agora.mccex.SongDbOpenDelegate;
import io.agora.mccex.SongCodeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SongCodeDao _songCodeDao;

  // Access to RoomDatabase's protected state for the open-helper delegate (SongDbOpenDelegate).
  public static List<RoomDatabase.Callback> getCallbacks(AppDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
    // Stores the opened SQLite database in Room's protected field so that later Room operations
    // run against it.
    database.mDatabase = db;
  }

  public static void internalInitInvalidationTracker(AppDatabase_Impl database, SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, then deletes every song_code row in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_code`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM runs only when no outer
      // transaction is still open, because SQLite does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so song_code is the only table tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song_code");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The open helper is built by the configuration's factory under config.name, with
    // RoomOpenHelper as its callback, so database creation and upgrades pass through
    // SongDbOpenDelegate.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new SongDbOpenDelegate(this), "7f645959517b8896e47e1725e368e83c", "fbdf7e558eaf21af37cf02338345d99d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, and getRequiredAutoMigrationSpecs returns an empty set to
    // match.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SongCodeDao is registered with an empty list of required type converters.
    _typeConvertersMap.put(SongCodeDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SongCodeDao songCodeDao() {
    // Double-checked lazy creation. The volatile field lets later calls return without locking,
    // and the synchronized recheck makes concurrent first callers share a single SongCodeDao.
    if (_songCodeDao != null) {
      return _songCodeDao;
    } else {
      synchronized(this) {
        if(_songCodeDao == null) {
          _songCodeDao = new SongCodeDao(this);
        }
        return _songCodeDao;
      }
    }
  }
}
