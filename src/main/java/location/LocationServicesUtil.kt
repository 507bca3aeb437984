package location

import android.location.LocationManager

object LocationServicesUtil {
    /**
     * Location services count as on when either the GPS or the network provider is enabled.
     */
    fun isLocationServicesAvailable(locationManager: LocationManager): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
