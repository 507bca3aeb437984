package foody.vn.deliverynow.apm.pagemonitor.data

/**
 * One screenshot's verdict: blank when the dominant color covers at least the threshold ratio;
 * hasError marks a result made without a usable screenshot.
 */
class ScreenDetectResult(
    isBlank: Boolean,
    val mainColorRatio: Double,
    val swatchCount: Int,
    val screenshotTimeInMs: Long,
    val screenshotFileName: String,
    val hasError: Boolean
) {
    private val blank = isBlank

    fun isBlank(): Boolean = blank
}
