/*
 * Shared logging and coroutine-launch helpers. Both log helpers write under one fixed tag. The
 * launch helpers start GlobalScope coroutines on the app's background or main dispatcher and
 * return the Job, so callers can cancel it.
 */
package com.dalveren.foody.driver.conditiontask.internal.utils

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun printError(msg: String) {
    LogManager.info(tag = "CONDITION_TASK_SERVICE", msgProvider = { msg })
}

internal fun printLog(msg: String) {
    LogManager.debug(tag = "CONDITION_TASK_SERVICE", msgProvider = { msg })
}

internal fun launchTask(
    block: suspend CoroutineScope.() -> Unit
): Job{
    return GlobalScope.launch(context = AppDispatchers.background(), block = block)
}

internal fun launchTaskOnMain(
    block: suspend CoroutineScope.() -> Unit
):Job{
    return GlobalScope.launch(context = AppDispatchers.main(), block = block)
}
