/*
 * Room insertion adapter writing InternalSongCode entities into song_code. INSERT OR REPLACE means
 * a row with an existing songCode is overwritten instead of causing a conflict error.
 */
package io.agora.mccex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.agora.mccex.internal.db.AppDatabase;

public final class SongCodeInsertAdapter extends EntityInsertionAdapter {
   public SongCodeInsertAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `song_code` (`songCode`,`time`,`songId`,`jsonOption`,`mediaType`,`offsetBegin`,`offsetEnd`,`urlToken`,`lyricOffset`,`songUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // Placeholders 1 to 10 follow the column order in the query. Numeric fields bind directly as
      // longs, and each of the four string fields binds SQL NULL when it is null.
      InternalSongCode entity = (InternalSongCode) item;
      statement.bindLong(1, entity.songCode);
      statement.bindLong(2, entity.time);
      String text = entity.songId;
      // SongDbOpenDelegate declares songId, jsonOption, urlToken and songUrl as TEXT NOT NULL with
      // no default, so callers must supply non-null strings for the insert to succeed.
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, text);
      }

      text = entity.jsonOption;
      if (text == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, text);
      }

      statement.bindLong(5, entity.mediaType);
      statement.bindLong(6, entity.offsetBegin);
      statement.bindLong(7, entity.offsetEnd);
      text = entity.urlToken;
      if (text == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, text);
      }

      statement.bindLong(9, entity.lyricOffset);
      text = entity.songUrl;
      if (text == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, text);
      }

   }
}
