package com.dalveren.foody.driver.conditiontask.internal.db

import android.app.Application
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.executor.TasksDispatcher
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus
import core.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Condition tasks are stored in the per-uid TaskInfoDB that Room opens from TaskInfoDB_Impl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.foody.driver.conditiontask"])
class TaskInfoDBTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storedTaskIsCanceledThroughTheDispatcher() = runBlocking {
        ConditionTaskServiceConfig.userIdProvider { "u1" }
        val dao = DatabaseManager.getDatabase()!!.taskDao()
        dao.insert(TaskInfo(queryID = "q1", taskBizID = "biz", requestUrl = "/api"))

        TasksDispatcher.markTasksInDbToCancelState("q1")

        val stored = dao.getTasksByQueryId("q1").single()
        assertEquals(TaskStatus.CANCELED, stored.taskStatus)
        assertEquals("/api", stored.requestUrl)
    }

    @Test
    fun noDatabaseWithoutAUid() {
        ConditionTaskServiceConfig.userIdProvider { "" }
        assertNull(DatabaseManager.getDatabase())
    }
}
