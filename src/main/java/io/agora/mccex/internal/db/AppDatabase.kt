/*
 * Room database exposing the DAO for stored song codes.
 */
package io.agora.mccex.internal.db

import androidx.room.RoomDatabase
import io.agora.mccex.SongCodeDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun songCodeDao(): SongCodeDao
}
