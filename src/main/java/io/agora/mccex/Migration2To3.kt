/*
 * Room migration from schema version 2 to 3 that adds the non-null songUrl text column to
 * song_code, filling existing rows with the column default.
 */
package io.agora.mccex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import io.agora.logging.LogManager

class Migration2To3 : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        LogManager.instance().debug("MccExService", "Migration2->3")
        db.execSQL("ALTER TABLE song_code ADD COLUMN songUrl TEXT NOT NULL DEFAULT ''")
    }

    companion object {
        @JvmField
        val instance = Migration2To3()
    }
}
