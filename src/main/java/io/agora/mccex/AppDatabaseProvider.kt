/*
 * Builds the Room database named mccex.db from the app context, with a creation callback and all
 * registered migrations; each invoke call builds a new instance.
 */
package io.agora.mccex

import androidx.room.Room
import io.agora.mccex.internal.db.AppDatabase

/**
 * Provides the Room AppDatabase instance.
 */
object AppDatabaseProvider : Function0<AppDatabase> {

    override fun invoke(): AppDatabase {
        return Room.databaseBuilder(
            AppContextHolder.getAppContext(),
            AppDatabase::class.java,
            "mccex.db"
        )
            .addCallback(DbCreatedCallback.instance)
            .addMigrations(*Migrations.migrations)
            .build()
    }
}
