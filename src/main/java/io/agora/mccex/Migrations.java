/*
 * Holds the Room migrations for schema steps 1→2 and 2→3, plus a lazily computed database
 * provider.
 */
package io.agora.mccex;

import androidx.room.migration.Migration;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Migrations {
   public static final Migration[] migrations = {Migration1To2.instance, Migration2To3.instance};
   public static final Lazy lazyFactory = LazyKt.lazy(AppDatabaseProvider.INSTANCE);
}
