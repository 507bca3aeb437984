/*
 * Lazy log message lambda embedding the exception from reading the signature.
 */
package com.dalveren.android.base.common

private class Sha1SignatureErrorMessage(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "getSHA1Signature() >>> Exception while get signature:\n$e"
    }
}
