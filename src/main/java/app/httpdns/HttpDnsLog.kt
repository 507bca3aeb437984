package app.httpdns

import config.HttpDnsLogger

/**
 * The HTTP DNS log: lines go to the installed logger; debug lines only while DEBUG is on.
 */
object HttpDnsLog {
    @JvmField
    var DEBUG: Boolean = false

    private var logger: HttpDnsLogger? = null

    @JvmStatic
    fun setLogger(logger: HttpDnsLogger?) {
        this.logger = logger
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        if (DEBUG) {
            logger?.d(tag, message)
        }
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        logger?.e(tag, message)
    }

    @JvmStatic
    fun logEvent(message: String?) {
        debug("HttpDnsEvent", message)
    }
}
