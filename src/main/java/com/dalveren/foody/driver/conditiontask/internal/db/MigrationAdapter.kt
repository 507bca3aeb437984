/*
 * Lets a lambda act as a Room Migration. When Room migrates from startVersion to endVersion, it
 * calls migrate, which runs the block on the database.
 */
package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationAdapter(
    startVersion: Int,
    endVersion: Int,
    private val block: (SupportSQLiteDatabase) -> Unit
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        block(database)
    }
}
