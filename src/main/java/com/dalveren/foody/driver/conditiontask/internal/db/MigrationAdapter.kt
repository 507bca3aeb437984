package com.dalveren.foody.driver.conditiontask.internal.db

import o1.g_2

internal class MigrationAdapter(
    startVersion: Int,
    endVersion: Int,
    private val block: (g_2) -> Unit
) : m1.b_2(startVersion, endVersion) {
    /**
     * Runs the block given at construction against the database.
     */
    override fun a(database: g_2) {
        block(database)
    }
}
