/*
 * Defines a logging contract by severity level, where only error takes a Throwable and a format
 * string.
 */
package log2

interface Logger2 {
    fun verbose(tag: String, msg: String, vararg obj: Any?)

    fun debug(tag: String, msg: String, vararg obj: Any?)

    fun info(tag: String, msg: String, vararg obj: Any?)

    fun warn(tag: String, msg: String, vararg obj: Any?)

    fun error(tag: String, tr: Throwable?, format: String, vararg obj: Any?)

    fun logWithHeader(tag: String, msg: String, headString: String)
}
