package com.pellavio.utils

import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failing child from cancelling its siblings. Each call returns a new,
 * independent scope.
 */
fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + AppDispatchers.main())

/** Kotlin callers name the scope factory through this holder: `AppScopes.createScope()`. */
object AppScopes {
    @JvmStatic
    fun createScope(): CoroutineScope = com.pellavio.utils.createScope()
}
