/*
 * Defines the Room database for the tasks table, with one file per user id. create builds the
 * database named after the id and then stores that id. getTaskDao hands out the DAO only while the
 * configured uid still equals the stored id.
 */
package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.converter.ConditionConverter
import app.converter.RequestTypeConverter
import app.converter.StringMapConverter
import app.converter.TaskStatusConverter
import app.converter.TaskTypeConverter
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig

@Database(
    entities = [TaskInfo::class],
    version = 1,
)
@TypeConverters(
    TaskStatusConverter::class, StringMapConverter::class, RequestTypeConverter::class,
    TaskTypeConverter::class, ConditionConverter::class
)
internal abstract class TaskInfoDB : RoomDatabase() {



    companion object TaskInfoDBFactory {
        fun create(id: String): TaskInfoDB {
            return DBUtils.createDatabaseBuilder(TaskInfoDB::class.java, "condition_tasks_$id")
                .build().apply { this.id = id }
        }
    }

    /**
     * create sets this right after build, so reading it on an instance that create did not make
     * throws.
     */
    lateinit var id: String

    // Runs the builder only while the configured id still matches this database's id
    fun <T> runIfIdMatches(builder: () -> T?): T? {
        if (ConditionTaskServiceConfig.uidProvider.invoke() == id) {
            return builder()
        } else {
            return null
        }
    }

    abstract fun taskDao(): TaskDao

    /**
     * For example, a database created for uid "a" returns null here once the uid becomes "b".
     */
    fun getTaskDao(): TaskDao? = runIfIdMatches {
        return@runIfIdMatches taskDao()
    }

}
