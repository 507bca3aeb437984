package apmcrash

/** Told of each crash the crash monitor catches. */
fun interface CrashListener {
    fun onCrash(thread: Thread?, throwable: Throwable?)
}
