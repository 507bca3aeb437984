/*
 * Formats a StackTraceElement as "at " plus class and method name.
 */
package com.dalveren.luban.faststack

object FastStackTestTestSystemTraceStacktrace1 : (StackTraceElement) -> CharSequence {

    override fun invoke(it: StackTraceElement) = "at ${it.className}.${it.methodName}"

}
