package com.dalveren.luban.threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers the monitors run on, by role, over ThreadDispatchers' pools; used itself as a
 * dispatcher it runs on the IO pool.
 */
object CoroutineDispatchers : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = io.dispatch(context, block)

    val io: CoroutineDispatcher get() = ThreadDispatchers.ioDispatcher
    val IO: CoroutineDispatcher get() = ThreadDispatchers.ioDispatcher
    val background: CoroutineDispatcher get() = ThreadDispatchers.computeDispatcher
    val worker: CoroutineDispatcher get() = ThreadDispatchers.computeDispatcher
    val dispatcher: CoroutineDispatcher get() = ThreadDispatchers.computeDispatcher
    val reportDispatcher: CoroutineDispatcher get() = ThreadDispatchers.ioDispatcher
    val idle: CoroutineDispatcher get() = ThreadDispatchers.singleDispatcher
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
    @get:JvmName("getMainDispatcher")
    val Main: MainCoroutineDispatcher get() = Dispatchers.Main
}
