package app.filecache

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This helper class will help to create a new date format for new thread but reuse
 * the old one for the same one.
 */
class ThreadLocalDateFormat(
    @Suppress("MemberVisibilityCanBePrivate")
    private val pattern: String,
) :
    ThreadLocal<SimpleDateFormat>() {
    @Suppress("unused")
    fun formatNow(): String = currentFormat().format(Date())

    /**
     * The value is never null, because initialValue always supplies a format the first time a
     * thread calls get.
     */
    fun currentFormat() = this.get()!!
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance with the default
     * locale.
     */
    public override fun initialValue() = SimpleDateFormat(pattern, Locale.getDefault())
}
