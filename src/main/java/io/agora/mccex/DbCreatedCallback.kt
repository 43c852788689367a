/*
 * Logs a debug message when Room first creates the database and does nothing else; the companion
 * holds one shared instance.
 */
package io.agora.mccex

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import io.agora.logging.LogManager

class DbCreatedCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        LogManager.instance().debug("MccExService", "database CreatedCallBack")
    }

    companion object {
        @JvmField
        val instance = DbCreatedCallback()
    }
}
