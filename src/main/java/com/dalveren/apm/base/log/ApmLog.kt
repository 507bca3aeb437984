package com.dalveren.apm.base.log

import android.util.Log

/**
 * The APM logger: writes to logcat what the current level lets through (ApmLogState values).
 */
object ApmLog {
    @JvmStatic
    val instance: ApmLog
        get() = this

    val logger: ApmLog
        get() = this

    @JvmStatic
    var logLevel: Int = ApmLogState.ERROR.value

    val level: Int
        get() = logLevel

    fun logLevel(): Int = logLevel

    fun level(): Int = logLevel

    fun currentLevel(): Int = logLevel

    fun d(tag: String, vararg msg: Any?) = write(ApmLogState.DEBUG, tag, msg)
    fun debug(tag: String, vararg msg: Any?) = write(ApmLogState.DEBUG, tag, msg)
    fun log(tag: String, vararg msg: Any?) = write(ApmLogState.DEBUG, tag, msg)
    fun i(tag: String, vararg msg: Any?) = write(ApmLogState.INFO, tag, msg)
    fun info(tag: String, vararg msg: Any?) = write(ApmLogState.INFO, tag, msg)
    fun w(tag: String, vararg msg: Any?) = write(ApmLogState.WARN, tag, msg)
    fun warn(tag: String, vararg msg: Any?) = write(ApmLogState.WARN, tag, msg)
    fun e(tag: String, vararg msg: Any?) = write(ApmLogState.ERROR, tag, msg)
    fun error(tag: String, vararg msg: Any?) = write(ApmLogState.ERROR, tag, msg)
    fun exception(tag: String, vararg msg: Any?) = write(ApmLogState.ERROR, tag, msg)
    fun fatal(tag: String, vararg msg: Any?) = write(ApmLogState.ERROR, tag, msg)

    private fun write(state: ApmLogState, tag: String, msg: Array<out Any?>) {
        if (logLevel < state.value) return
        val error = msg.lastOrNull() as? Throwable
        val text = msg.filter { it !is Throwable }.joinToString(" ")
        when (state) {
            ApmLogState.ERROR -> Log.e(tag, text, error)
            ApmLogState.WARN -> Log.w(tag, text, error)
            ApmLogState.INFO -> Log.i(tag, text, error)
            else -> Log.d(tag, text, error)
        }
    }
}
