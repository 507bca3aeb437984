/*
 * Renders a throwable's full printed stack trace as one string.
 */
package com.dalveren.apm.base.extension

import com.dalveren.apm.base.utils.StackTrace

fun Throwable.toStackString(): String {
    return StackTrace.getStack(this)
}
