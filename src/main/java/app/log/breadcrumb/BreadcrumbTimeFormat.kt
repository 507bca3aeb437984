package app.log.breadcrumb

import com.dalveren.luban.base.logger.LLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * A set of static utility time format methods
 *
 * [formatTimestamp] is the default timestamp format
 * [formatIsoSeconds] is a format using a pattern of `yyyy-MM-dd'T'HH:mm:ss'Z'`
 * [formatIsoMillis] is a format using a pattern of `yyyy-MM-dd'T'HH:mm:app.react.screen.SSS'Z'`.
 */

/**
 * UTC formatter with second precision
 */
private val ISO_SECOND_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
    // Each thread builds its own formatter, because SimpleDateFormat is not thread-safe. Locale.US
    // keeps digits ASCII whatever the device locale.
    override fun initialValue(): DateFormat {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        // Set to UTC so the literal 'Z' suffix matches the time shown; the epoch prints as
        // 1970-01-01T00:00:00Z.
        f.timeZone = tz
        return f
    }
}

/**
 * UTC formatter with millisecond precision
 */
private val ISO_MILLIS_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
    public override fun initialValue(): DateFormat {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        // Same as the seconds format plus milliseconds: the epoch prints as
        // 1970-01-01T00:00:00.000Z.
        val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        f.timeZone = tz
        return f
    }
}

/**
 * Formats this date as per the ISO millis format, returning "timeexception" if formatting fails
 *
 * @return the date as a string
 */
fun Date.formatSafe(): String {
    // Catches Throwable, not just Exception, so a breadcrumb timestamp can never crash the caller;
    // failures return the fixed marker string instead.
    try {
        return formatIsoMillis(this)
    } catch (t: Throwable) {
        LLog.instance.logError(
            "BreadcrumbTimeFormat",
            "Breadcrumb TimeFormat Exception",
            t
        )
    }

    return "timeexception"
}

/**
 * Formats this date as per the default time format
 *
 * @return the date as a string
 */
fun Date.formatTimestamp(): String {
    return formatIsoSeconds(this)
}

/**
 * Formats a date as per the ISO second format
 *
 * @param date the date to format
 * @return the date as a string
 */
fun formatIsoSeconds(date: Date): String {
    // Each call runs on the calling thread's own formatter. The throw only guards the nullable
    // type; initialValue never returns null.
    return ISO_SECOND_FORMAT.get()?.format(date)
        ?: throw IllegalStateException("Unable to find valid dateformatter")
}

/**
 * Formats a date as per the ISO millis format
 *
 * @param date the date to format
 * @return the date as a string
 */
fun formatIsoMillis(date: Date): String {
    return ISO_MILLIS_FORMAT.get()?.format(date)
        ?: throw IllegalStateException("Unable to find valid dateformatter")
}

/**
 * The form the callers use: BreadcrumbTimeFormat.formatSafe(date) and formatTimestamp(date).
 */
object BreadcrumbTimeFormat {
    fun formatSafe(date: Date): String = date.formatSafe()

    fun formatTimestamp(date: Date): String = date.formatTimestamp()
}
