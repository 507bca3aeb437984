/*
 * Reports a module's error to DevAlert under the given module name, then prints its stack trace
 * when it is non-null.
 */
package com.dalveren.react.sdk.bridge.modules.base

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.ixtefen.devalert.library.DevAlert

internal fun ReactContextBaseJavaModule.handleThrowable(moduleName: String, e: Throwable?) {
    DevAlert.reportError(moduleName, e)
    e?.printStackTrace()
}
