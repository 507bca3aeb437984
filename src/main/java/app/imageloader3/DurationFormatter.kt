/*
 * Formats a duration as minutes:seconds with the seconds zero-padded, e.g. 125 s gives "2:05" and
 * 1500 ms rounds to 2 s, giving "0:02".
 */
package app.imageloader3

import kotlin.math.roundToInt

object DurationFormatter {
    fun formatSeconds(durationInSecs: Int): String {
        val minutes = durationInSecs / 60
        val secs = durationInSecs % 60
        val secsSuffix = if (secs < 10) "0" else ""

        return "$minutes:$secsSuffix$secs"
    }

    fun formatMillis(durationInMillis: Long): String {
        return formatSeconds((durationInMillis / 1000f).roundToInt())
    }
}
