/*
 * Runs suspend blocks at once on the calling thread, without dispatching, and delivers their
 * outcome to a completion. The first two starters wrap the call in ThreadContextKt.c and
 * ThreadContextKt.a on the completion's context, and the call to ThreadContextKt.a sits in a
 * finally block. The invokeCoroutineDirect pair skip that wrapping. In each starter, a direct
 * result or a thrown error is passed to resumeWith, while COROUTINE_SUSPENDED leaves completion to
 * the suspended code. The two b0_2 extensions instead return the outcome to their caller after
 * passing it through v0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.a2_2
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.b0_2

internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // All later resumes go through the continuation that probeCoroutineCreated returns, not
    // through completion directly.
    val repaired = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val undispatchedCompletion = ThreadContextKt.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(repaired)
        } finally {
            // Runs even when the block throws, so the context step is undone before the catch
            // below reports the failure.
            ThreadContextKt.a(context, undispatchedCompletion)
        }
    } catch (e: Throwable) {
        val it = e
        repaired.resumeWith(Result.failure(it))
        // Returning here keeps the result check below from resuming the same continuation a second
        // time.
        return
    }
    // On suspension the block resumes repaired itself later, so resuming now would complete it
    // twice.
    if (result !== COROUTINE_SUSPENDED) {
        repaired.resumeWith(Result.success(result))
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWith(receiver: R, completion: Continuation<T>) {
    val repaired = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val undispatchedCompletion = ThreadContextKt.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, repaired)
        } finally {
            ThreadContextKt.a(context, undispatchedCompletion)
        }
    } catch (e: Throwable) {
        val it = e
        repaired.resumeWith(Result.failure(it))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        repaired.resumeWith(Result.success(result))
    }
}

/**
 * Same flow as startCoroutineUndispatched, but without the ThreadContextKt calls around the block.
 */
internal fun <T> (suspend () -> T).invokeCoroutineDirect(completion: Continuation<T>) {
    val repaired = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(repaired)
    } catch (e: Throwable) {
        val it = e
        repaired.resumeWith(Result.failure(it))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        repaired.resumeWith(Result.success(result))
    }
}

internal fun <R, T> (suspend R.() -> T).invokeCoroutineDirectWith(receiver: R, completion: Continuation<T>) {
    val repaired = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, repaired)
    } catch (e: Throwable) {
        val it = e
        repaired.resumeWith(Result.failure(it))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        repaired.resumeWith(Result.success(result))
    }
}

/**
 * Returns COROUTINE_SUSPENDED, or the final value, or throws the failure, so the caller can return
 * it directly from a suspend path.
 */
internal fun <T, R> b0_2<T>.runUndispatchedScope(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception is wrapped in c0_2, so it passes through v0 the same way a normal
        // result does.
        c0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = this.v0(result)
    // When v0 reports a2_2.b, the outcome is not final yet, so the caller suspends.
    if (state === a2_2.b) return COROUTINE_SUSPENDED
    if (state is c0_2) {
        throw state.a
    } else {
        return a2_2.h(state)
    }
}

/**
 * Same as runUndispatchedScope, except that a TimeoutCancellationException raised by this
 * coroutine is handled differently.
 */
internal fun <T, R> b0_2<T>.runUndispatchedWithTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        c0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = this.v0(result)
    if (state === a2_2.b) return COROUTINE_SUSPENDED
    if (state is c0_2) {
        val cause = state.a
        // A timeout of this very coroutine is not rethrown; the block's own failure or result is used instead
        if (cause is TimeoutCancellationException && cause.coroutine === this) {
            // Here result is the block's own outcome from before v0: a wrapped exception is
            // unwrapped and thrown, and any other value is returned as is.
            if (result is c0_2) throw result.a
            return result
        }
        // A timeout from another coroutine, or any other cause, is rethrown unchanged.
        throw cause
    } else {
        return a2_2.h(state)
    }
}
