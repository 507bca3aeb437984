/*
 * One image measurement: duration, main colour ratio, colour count and size.
 */
package foody.vn.deliverynow.apm.pagemonitor.data

data class SingleColorRatio(val duration: Long, val mainColorRatio: Double, val colorCount: Int, val imgWidth: Int, val imgHeight: Int)
