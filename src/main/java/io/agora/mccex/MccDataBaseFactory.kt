package io.agora.mccex

import io.agora.mccex.internal.db.AppDatabase

/**
 * The content center's one song database (made by AppDatabaseProvider on first use).
 */
object MccDataBaseFactory {
    @Volatile
    private var database: AppDatabase? = null

    @JvmStatic
    fun getInstance(): AppDatabase {
        return database ?: synchronized(this) {
            database ?: AppDatabaseProvider().also { database = it }
        }
    }
}
