package config

/**
 * Receives the HTTP DNS log lines: debug and error.
 */
interface HttpDnsLogger {
    fun d(tag: String, message: String?)
    fun e(tag: String, message: String?)
}
