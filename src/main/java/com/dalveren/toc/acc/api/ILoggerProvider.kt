/*
 * Logging sink with debug, info, warning and error levels, where warnings and errors can also take
 * a throwable.
 */
package com.dalveren.toc.acc.api

interface ILoggerProvider {
    fun d(message: String)
    fun i(message: String)
    fun w(message: String)
    fun w(t: Throwable, message: String? = null)
    fun e(message: String)
    fun e(t: Throwable, message: String? = null)
}
