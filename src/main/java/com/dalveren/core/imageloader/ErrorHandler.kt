/*
 * Callback that receives a throwable; ImageLoader stores one through setErrorHandler.
 */
package com.dalveren.core.imageloader

interface ErrorHandler {
    fun onError(throwable: Throwable)
}
