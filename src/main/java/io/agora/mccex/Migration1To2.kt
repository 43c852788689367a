/*
 * Room migration from schema version 1 to 2 that adds the lyricOffset integer column to song_code;
 * the NOT NULL default gives existing rows 0.
 */
package io.agora.mccex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import io.agora.logging.LogManager

class Migration1To2 : Migration(1, 2) {

    override fun migrate(db: SupportSQLiteDatabase) {
        LogManager.instance().debug("MccExService", "Migration1->2")
        db.execSQL("ALTER TABLE song_code ADD COLUMN lyricOffset INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val instance = Migration1To2()
    }
}
