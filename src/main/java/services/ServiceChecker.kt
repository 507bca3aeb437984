package services

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks that Google Play services is available and up to date on the device, so the advertising
 * id can be read from it.
 */
class ServiceChecker(private val context: Context) {
    val isReady: Boolean
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
