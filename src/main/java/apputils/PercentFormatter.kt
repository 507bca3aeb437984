package apputils

import java.util.Locale

object PercentFormatter {
    /** A ratio as a percentage with one decimal: 0.4236 gives "42.4%". */
    fun format(ratio: Double): String = String.format(Locale.US, "%.1f%%", ratio * 100)
}
