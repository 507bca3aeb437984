/*
 * Builds, only when invoked, the same error text that safelyMap logs, from the captured
 * throwable's message.
 */
package com.pellavio.core.json

class SafelyMapMessage(private val t: Throwable) : () -> String {
    override fun invoke(): String {
        return "[safelyMap] error: ${t.message}"
    }
}
