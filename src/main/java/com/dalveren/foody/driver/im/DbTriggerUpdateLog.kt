/*
 * Builds, only when invoked, a log message naming the coroutine scope behind database trigger
 * updates.
 */
package com.dalveren.foody.driver.im

import kotlinx.coroutines.CoroutineScope

private class DbTriggerUpdateLog(private val scope: CoroutineScope) : () -> String {
    override fun invoke(): String {
        return "Db trigger updates, coroutine : $scope"
    }
}
