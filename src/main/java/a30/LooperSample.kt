package a30

/** What the looper monitor hands out for a time range of a looper: optionally with the call stack. */
open class LooperSample {
    var callStack: String? = null
        private set

    fun attachCallStack(stack: String) {
        callStack = stack
    }
}
