package app.httpdns

import java.util.regex.Pattern

/**
 * Host name and literal IP checks of the HTTP DNS module.
 */
object HostUtils {
    private val IPV4 = Pattern.compile(
        "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$"
    )
    private val HOST = Pattern.compile(
        "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$"
    )

    /** A literal IPv4 address, or an IPv6 one (hex groups with ':'). */
    @JvmStatic
    fun isIpAddress(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        if (IPV4.matcher(value).matches()) return true
        return value.contains(':') && value.all { it == ':' || it == '.' || Character.digit(it, 16) >= 0 }
    }

    @JvmStatic
    fun isValidIp(ip: String?): Boolean = isIpAddress(ip)

    /** A domain name to resolve: well formed and not itself a literal IP. */
    @JvmStatic
    fun isValidHost(host: String?): Boolean {
        if (host.isNullOrEmpty() || isIpAddress(host)) return false
        return HOST.matcher(host).matches()
    }
}
