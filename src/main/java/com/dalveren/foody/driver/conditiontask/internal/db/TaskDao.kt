package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * The queries of the "tasks" table, as its Room implementation TaskDao2 runs them.
 */
@Dao
internal interface TaskDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: TaskInfo)

    @Update
    suspend fun update(task: TaskInfo)

    @Query("SELECT * FROM tasks WHERE queryID = :queryID")
    suspend fun getTasksByQueryId(queryID: String): List<TaskInfo>

    /**
     * Removes every row with this query id; if none match, nothing changes.
     */
    @Query("DELETE FROM tasks WHERE queryID = :queryID")
    suspend fun deleteByQueryId(queryID: String)

    /**
     * Room re-emits this Flow whenever the tasks table changes, listing the waiting tasks of the
     * given version.
     */
    @Query("SELECT * FROM tasks WHERE taskVersion = :taskVersion AND taskStatus = \"WAITING\"")
    fun getWaitingTasksByVersion(taskVersion: String): Flow<List<TaskInfo>>

    /**
     * Unfinished tasks of a biz id left by another version (an earlier uid or run).
     */
    @Query("SELECT * FROM tasks WHERE taskBizID = :taskBizID AND taskVersion != :taskVersion AND (taskStatus = \"WAITING\" OR taskStatus = \"PROCESSING\")")
    suspend fun getTasksByBizIdExcludingVersion(taskBizID: String, taskVersion: String): List<TaskInfo>
}
