/*
 * Logging contract with one method per severity. Each method takes a ConfigItem as context; the
 * tagged methods accept vararg arguments, and logValue and logDebugValue attach a data object.
 */
package app.logging

import app.config2.ConfigItem

interface Logger2 {
    fun logVerbose(context: ConfigItem, tag: String, message: String, vararg args: Any?)
    fun logDebug(context: ConfigItem, tag: String, message: String, vararg args: Any?)
    fun logInfo(context: ConfigItem, tag: String, message: String, vararg args: Any?)
    fun logWarn(context: ConfigItem, tag: String, message: String, vararg args: Any?)
    fun logException(context: ConfigItem, throwable: Throwable)
    fun logValue(context: ConfigItem, message: String, data: Any?)
    fun logFatal(context: ConfigItem, tag: String, message: String, vararg args: Any?)
    fun logDebugValue(context: ConfigItem, message: String, data: Any?)
}
