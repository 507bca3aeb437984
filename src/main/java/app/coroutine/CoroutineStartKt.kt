/*
 * Starts suspend lambdas as new coroutines that begin with a Unit success routed through their
 * interceptor. Each starter creates the coroutine unintercepted, wraps it with intercepted() and
 * hands it to j_2 along with the start value. Any throwable raised during this is passed to
 * handleFatalException.
 */
package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.j_2

/**
 * The completion is resumed with the failure first, and then the same throwable is rethrown, so
 * both the completion and the caller receive it.
 */
internal fun handleFatalException(completion: Continuation<*>, e: Throwable) {
    val ex = e
    val result = Result.failure(ex)
    completion.resumeWith(result)
    throw ex
}

internal fun resumeCancellableUnit(receiver: Continuation<Unit>, fatalCompletion: Continuation<*>) {
    try {
        val j = receiver.intercepted()
        val value = Result.success(Unit)
        j_2.c(j, value)
    } catch (e: Throwable) {
        val it = e
        // Failures are reported to fatalCompletion, not to receiver.
        handleFatalException(fatalCompletion, it)
    }
}

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    try {
        val j = this.createCoroutineUnintercepted(completion).intercepted()
        val value = Result.success(Unit)
        j_2.c(j, value)
    } catch (e: Throwable) {
        val it = e
        handleFatalException(completion, it)
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellableWith(receiver: R, completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)? = null) {
    try {
        val j = this.createCoroutineUnintercepted(receiver, completion).intercepted()
        val value = Result.success(Unit)
        // Unlike the two starters above, this one passes onCancellation on to j_2.b, and that
        // parameter may be null.
        j_2.b(j, value, onCancellation)
    } catch (e: Throwable) {
        val it = e
        handleFatalException(completion, it)
    }
}
