/*
 * Builds Room databases and migrations. Each builder uses the context from AppUtils.
 * createMigration wraps a plain lambda in MigrationAdapter so that Room runs it for the given
 * version step.
 */
package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import utils.AppUtils

internal object DBUtils {
    fun <T : RoomDatabase> createDatabaseBuilder(cls: Class<T>, name: String): RoomDatabase.Builder<T> {
        return Room.databaseBuilder(AppUtils.getContext(), cls, name)
    }

    fun createMigration(startVersion: Int, endVersion: Int, block: (db: SupportSQLiteDatabase) -> Unit): Migration {
        return MigrationAdapter(startVersion, endVersion, block)
    }
}
