/*
 * Turns throwables or frame arrays into text, optionally dropping frames whose class name contains
 * any listed substring. A null or empty list means no filtering. The unfiltered throwable path
 * keeps the full printStackTrace output with message and causes, while the filtered path keeps
 * only the top-level frames.
 */
package com.dalveren.apm.base.utils

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter

@Keep
object StackTrace {
    @JvmStatic
    @JvmOverloads
    fun getStack(throwable: Throwable = Throwable(), ignorePackages: ArrayList<String>? = null): String {
        return if (ignorePackages.isNullOrEmpty()) {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            pw.flush()
            sw.toString()
        } else {
            getStack(throwable.stackTrace, ignorePackages)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getStack(stackTrace: Array<StackTraceElement>, ignorePackages: ArrayList<String>? = null): String {
        return if (ignorePackages.isNullOrEmpty()) {
            stackTrace.joinToString("\n")
        } else {
            val sb = StringBuilder()
            for (element in stackTrace) {
                // The match is by substring anywhere in the class name, not by exact package.
                if (!ignorePackages.any { element.className.contains(it) }) {
                    sb.append(element.toString()).append("\n")
                }
            }
            sb.toString()
        }
    }

    @JvmStatic
    fun getCurrentThreadName(): String {
        return Thread.currentThread().name
    }

    @JvmStatic
    fun getStackForSQLMonitor(): String {
        val stack = Throwable().stackTrace
        // The new Throwable's frames begin inside this object, so filtering it out makes the text
        // start at the caller.
        return getStack(stack, arrayListOf("com.dalveren.apm.base.utils.StackTrace"))
    }
}
