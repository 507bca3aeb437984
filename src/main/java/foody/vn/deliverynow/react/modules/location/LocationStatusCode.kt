/*
 * Status values in LocationData: 1 means success and 0 means failure.
 */
package foody.vn.deliverynow.react.modules.location

enum class LocationStatusCode(val value: Int) {
    SUCCESS(1),
    FAILED(0)
}
