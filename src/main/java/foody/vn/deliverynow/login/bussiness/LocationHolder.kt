/*
 * Keeps one shared, nullable location that Java reads as a static field.
 */
package foody.vn.deliverynow.login.bussiness

import android.location.Location

object LocationHolder {
    @JvmField
    var location: Location? = null

    fun setLocation(l: Location?) {
        location = l
    }
}
