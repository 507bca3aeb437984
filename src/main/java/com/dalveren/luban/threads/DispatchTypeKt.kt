/*
 * Maps each DispatchType to a dispatcher from ThreadDispatchers; IDLE and MAIN share the main
 * dispatcher, and IMMEDIATE uses its immediate form, which skips dispatching when already on the
 * main thread.
 */
package com.dalveren.luban.threads

import kotlinx.coroutines.CoroutineDispatcher

fun DispatchType.toDispatcher(): CoroutineDispatcher {
    return when (this) {
        DispatchType.IDLE, DispatchType.MAIN -> ThreadDispatchers.mainDispatcher
        DispatchType.COMPUTE -> ThreadDispatchers.computeDispatcher
        DispatchType.SINGLE -> ThreadDispatchers.singleDispatcher
        DispatchType.IO -> ThreadDispatchers.ioDispatcher
        DispatchType.IMMEDIATE -> ThreadDispatchers.mainDispatcher.immediate
    }
}
