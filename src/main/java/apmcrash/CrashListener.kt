package apmcrash

/** Told of each crash the crash monitor catches, by kind. */
interface CrashListener {
    fun onJavaCrash(throwable: Throwable)

    fun onNativeCrash(throwable: Throwable)

    fun onAnr(throwable: Throwable)
}
