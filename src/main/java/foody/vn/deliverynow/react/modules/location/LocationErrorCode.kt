/*
 * Integer error codes that the bridge returns when a location lookup fails.
 */
package foody.vn.deliverynow.react.modules.location

enum class LocationErrorCode(val value: Int) {
    PERMISSION_NOT_GRANTED(1000),
    NO_LOCATION(1001),
    GET_LOCATION_FAILED(1002)
}
