package hook

import java.util.concurrent.CopyOnWriteArrayList

/** The crash callbacks registered by the error reporters (null ones are skipped). */
class CrashHookRegistry private constructor() {
    val callbacks = CopyOnWriteArrayList<CrashCallback>()

    fun register(callback: CrashCallback?) {
        callback?.let { callbacks.addIfAbsent(it) }
    }

    companion object {
        val instance = CrashHookRegistry()
    }
}
