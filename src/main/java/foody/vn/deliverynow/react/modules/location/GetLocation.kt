/*
 * Contract for fetching the last known location through optional callbacks, plus a suspending
 * location settings check that returns the settings response.
 */
package foody.vn.deliverynow.react.modules.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationSettingsResponse

interface GetLocation {
    fun getLastLocation(
        context: Context,
        onSuccess: ((location: Location?) -> Unit)? = null,
        onFail: ((errorCode: LocationErrorCode) -> Unit)? = null
    )

    suspend fun checkLocationSettings(context: Context): LocationSettingsResponse
}
