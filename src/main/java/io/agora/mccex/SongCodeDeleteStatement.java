/*
 * Reusable Room statement that deletes the song_code row whose songCode equals its single bound
 * parameter.
 */
package io.agora.mccex;

import androidx.room.SharedSQLiteStatement;

import io.agora.mccex.internal.db.AppDatabase;

public final class SongCodeDeleteStatement extends SharedSQLiteStatement {
   public SongCodeDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM song_code WHERE songCode = ?";
   }
}
