/*
 * Lazy log message lambda for a failure reading the device id.
 */
package com.dalveren.android.base.common

private object ImeiErrorMessage : () -> String {
    override fun invoke(): String {
        return "getImei() >>> Exception while getting device id from TelephoneManager"
    }
}
