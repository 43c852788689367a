/*
 * Gives Room's open helper schema version 3 and the steps for each stage of opening the song
 * database. createAllTables builds song_code and Room's master table with its identity hash.
 * dropAllTables and the create and open hooks forward to the callbacks registered on
 * AppDatabase_Impl. onOpen also hands the connection to that object and starts invalidation
 * tracking. onValidateSchema compares the live song_code table with the expected columns and
 * reports a mismatch with both descriptions.
 */
package io.agora.mccex;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.agora.mccex.internal.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SongDbOpenDelegate extends RoomOpenHelper.Delegate {
   /**
    * The database whose callback list the hooks read and whose connection onOpen sets.
    */
   public final AppDatabase_Impl database;

   public SongDbOpenDelegate(AppDatabase_Impl database) {
      // 3 is the target schema version; the steps in Migrations lead up to it.
      super(3);
      this.database = database;
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `song_code` (`songCode` INTEGER NOT NULL, `time` INTEGER NOT NULL, `songId` TEXT NOT NULL, `jsonOption` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `offsetBegin` INTEGER NOT NULL, `offsetEnd` INTEGER NOT NULL, `urlToken` TEXT NOT NULL, `lyricOffset` INTEGER NOT NULL, `songUrl` TEXT NOT NULL, PRIMARY KEY(`songCode`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Row 42 holds the identity hash that Room checks on open to tell whether the stored schema
      // matches this code.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f645959517b8896e47e1725e368e83c')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `song_code`");
      // After the table is dropped, each registered callback gets onDestructiveMigration; a null
      // callback list skips the loop.
      if (AppDatabase_Impl.getCallbacks(this.database) != null) {
         int size = AppDatabase_Impl.getCallbacks(this.database).size();

         for (int i = 0; i < size; ++i) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(this.database).get(i)).onDestructiveMigration(db);
         }
      }

   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
      if (AppDatabase_Impl.getCallbacks(this.database) != null) {
         int size = AppDatabase_Impl.getCallbacks(this.database).size();

         for (int i = 0; i < size; ++i) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(this.database).get(i)).onCreate(db);
         }
      }

   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
      // The connection is stored and invalidation tracking is started before the callbacks run, so
      // callbacks see a ready database.
      AppDatabase_Impl.setDatabase(this.database, db);
      AppDatabase_Impl.internalInitInvalidationTracker(this.database, db);
      if (AppDatabase_Impl.getCallbacks(this.database) != null) {
         int size = AppDatabase_Impl.getCallbacks(this.database).size();

         for (int i = 0; i < size; ++i) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(this.database).get(i)).onOpen(db);
         }
      }

   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
      // FTS sync triggers are dropped before migrations run.
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
      // songCode is the only primary-key column (position 1). All other columns use position 0,
      // and every column is NOT NULL with no default.
      columns.put("songCode", new TableInfo.Column("songCode", "INTEGER", true, 1, null, 1));
      columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
      columns.put("songId", new TableInfo.Column("songId", "TEXT", true, 0, null, 1));
      columns.put("jsonOption", new TableInfo.Column("jsonOption", "TEXT", true, 0, null, 1));
      columns.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
      columns.put("offsetBegin", new TableInfo.Column("offsetBegin", "INTEGER", true, 0, null, 1));
      columns.put("offsetEnd", new TableInfo.Column("offsetEnd", "INTEGER", true, 0, null, 1));
      columns.put("urlToken", new TableInfo.Column("urlToken", "TEXT", true, 0, null, 1));
      columns.put("lyricOffset", new TableInfo.Column("lyricOffset", "INTEGER", true, 0, null, 1));
      columns.put("songUrl", new TableInfo.Column("songUrl", "TEXT", true, 0, null, 1));
      TableInfo expected = new TableInfo("song_code", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
      TableInfo found = TableInfo.read(db, "song_code");
      // The result is valid only when the live table equals the expected one exactly; otherwise
      // the message contains both descriptions.
      return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "song_code(io.agora.mccex.internal.db.entity.InternalSongCode).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, null);
   }
}
