package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import kotlinx.coroutines.flow.Flow

@Dao
internal interface TaskDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(taskInfo: TaskInfo)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTask(taskInfo: TaskInfo)

    /**
     * Matches unfetched or fetching tasks; the default taskVersion is the current uid, read at
     * call time.
     */
    @Query("SELECT * FROM tasks where biz_id= :bizID and (task_status=${TaskStatus.UN_FETCHED} or task_status=${TaskStatus.FETCHING}) and task_version= :taskVersion")
    suspend fun getPreUnFinishedTasksByBizID(
        bizID: String,
        taskVersion: String = ConditionTaskServiceConfig.uid
    ): List<TaskInfo>

    /**
     * Room re-emits this Flow whenever the tasks table changes, listing only unfetched tasks of
     * the current uid.
     */
    @Query("SELECT * FROM tasks where task_status=${TaskStatus.UN_FETCHED} and task_version= :taskVersion")
    fun getCurrentNewAddedTasks(taskVersion: String = ConditionTaskServiceConfig.uid): Flow<List<TaskInfo>>

    /**
     * Removes every row with this query id; if none match, nothing changes.
     */
    @Query("delete from tasks where query_id= :queryId")
    suspend fun deleteTask(queryId: String)

    @Query("select * from tasks where query_id= :queryID")
    suspend fun getTasksByQueryId(queryID: String): List<TaskInfo>

}
