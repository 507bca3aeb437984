package foody.vn.deliverynow.react.modules.location

import android.content.Context

/**
 * Asks the location source for the device's last location with its default callbacks; the source
 * keeps what it finds in the location cache.
 */
fun getLastLocationWithDefaults(getLocation: GetLocation, context: Context) {
    getLocation.getLastLocation(context)
}
