package apmleak

import java.lang.ref.WeakReference

/**
 * Told of each object the leak monitor finds retained after it should have been collected, and of
 * the steps of its inspection and heap dump (all optional but onLeak).
 */
fun interface LeakMonitorListener {
    fun onLeak(className: String)

    /** Seconds the object has been inspected for, and its key. */
    fun onInspecting(seconds: Int, key: String) {}

    /** The inspection is over: leaked tells whether the object is still reachable. */
    fun onLeakChecked(reference: WeakReference<Any>?, leaked: Boolean) {
        if (leaked) reference?.get()?.let { onLeak(it.javaClass.name) }
    }

    fun onDumpStart(leakName: String) {}

    fun onHprofDumped(leakName: String) {}

    fun onDumpFinish(success: Boolean, leakName: String, zipPath: String) {}
}
