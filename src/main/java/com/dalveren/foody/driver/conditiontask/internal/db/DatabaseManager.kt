/*
 * Keeps one TaskInfoDB per user id, creating it on first request and reusing it afterwards. For
 * example, two calls while the uid is "a" return the same database, stored in file
 * condition_tasks_a. An empty uid is logged and yields null.
 */
package com.dalveren.foody.driver.conditiontask.internal.db

import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.utils.printLog

internal object DatabaseManager {
    private val lock = Any()
    private val cache = HashMap<String, TaskInfoDB>()

    fun getDatabase(): TaskInfoDB? {
        val uid = ConditionTaskServiceConfig.uidProvider.invoke()
        // The lock stops two threads from each creating a database for the same uid.
        return synchronized(lock) {
            if (uid.isNotEmpty()) {
                var database = cache[uid]
                if (database == null) {
                    database = TaskInfoDB.create(uid)
                    cache[uid] = database
                }
                return@synchronized database
            } else {
                printLog("[DB] id is empty")
            }
            return@synchronized null
        }
    }
}
