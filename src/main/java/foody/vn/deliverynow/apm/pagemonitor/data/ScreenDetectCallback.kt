/*
 * Result of one screen check: blankness, main colour ratio, swatches, timing and errors.
 */
package foody.vn.deliverynow.apm.pagemonitor.data

data class ScreenDetectCallback(
    var isBlank: Boolean,
    val mainColorRatio: Double,
    val swatchCount: Int,
    val detectTime: Long,
    var detectData: String,
    var hasError: Boolean
)
