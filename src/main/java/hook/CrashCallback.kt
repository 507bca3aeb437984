package hook

/** Told of a crash before its report is built. */
fun interface CrashCallback {
    fun onCrash(thread: Thread?, throwable: Throwable?)
}
