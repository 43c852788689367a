/*
 * Room deletion adapter for song_code rows keyed by the primary key. The query has one
 * placeholder, which bind fills with the entity's songCode.
 */
package io.agora.mccex;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.agora.mccex.internal.db.AppDatabase;

public final class SongCodeDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public SongCodeDeleteAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `song_code` WHERE `songCode` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // Parameter indexes start at 1. An item that is not an InternalSongCode makes the cast throw
      // ClassCastException.
      statement.bindLong(1, ((InternalSongCode) item).songCode);
   }
}
