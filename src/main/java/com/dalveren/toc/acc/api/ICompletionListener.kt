package com.dalveren.toc.acc.api

/**
 * Callback listener for async methods.
 */
interface ICompletionListener<in T> {
    /**
     * Receives the result of a completed operation.
     */
    fun onSuccess(result: T)

    /**
     * Receives the failure of an operation.
     */
    fun onError(t: Throwable)
}
