package threading

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a task of this dispatch type is built and run on. */
fun DispatchType.dispatcherFor(): CoroutineDispatcher = when (this) {
    DispatchType.MAIN, DispatchType.IDLE -> CoroutineDispatchers.main
    DispatchType.SINGLE -> CoroutineDispatchers.idle
    DispatchType.IO -> CoroutineDispatchers.io
    DispatchType.COMPUTE -> CoroutineDispatchers.background
}
