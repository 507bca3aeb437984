/*
 * Configures the condition-task service with a user-id source and network waiting, and registers
 * the chat callback. It also re-dispatches pending tasks whenever the logged-in user changes. init
 * sets up the config, while onLoginUpdates runs its check in a launched task under a mutex.
 */
package com.dalveren.foody.driver.im.business.conditiontask

import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.ChatContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ConditionTaskServiceInitTask {
    private val mutex = Mutex()
    /**
     * Uid whose tasks were last dispatched; it is updated only after dispatchTasks returns.
     */
    private var currentUserId: String = ""

    fun init() {
        ConditionTaskServiceConfig
            .userIdProvider { ChatContext.currentUidProvider.invoke().toString() }
            .waitForNetwork()

        ConditionServices.imService.registerCallback(ImTaskCallback())
    }

    fun onLoginUpdates() {
        launchTask {
            // The mutex serializes overlapping login callbacks so that the compare, dispatch and
            // store act as one step, and one uid change dispatches once.
            mutex.withLock {
                val uid = ChatContext.currentUidProvider.invoke().toString()
                if (currentUserId != uid) {
                    ChatContext.logger.log(null, "ConditionTaskServiceInitTask() >> login user changed, listen DB updates")
                    ConditionTaskServiceConfig.dispatchTasks()
                    this@ConditionTaskServiceInitTask.currentUserId = uid
                }
            }
        }
    }
}
