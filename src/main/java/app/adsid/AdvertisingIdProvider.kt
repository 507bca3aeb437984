/*
 * Reads the device's advertising id through Play Services' AdvertisingIdClient and returns every
 * outcome as one String, so callers tell a real id from a failure by checking it against the
 * AdvertisingIdError names.
 */
package app.adsid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.dalveren.addon.application.impl.AdvertisingIdError

object AdvertisingIdProvider {
    // On failure the error's name is returned in place of an id
    @JvmStatic
    fun getAdvertisingId(context: Context): String {
        return try {
            val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            var adId: String = info.id ?: ""
            // An empty id with limit-ad-tracking on becomes LAT, while an empty id with tracking
            // allowed is returned empty, not as an error name.
            if (adId.isEmpty() && info.isLimitAdTrackingEnabled) {
                adId = AdvertisingIdError.LAT.name
            }
            adId
        } catch (ex: GooglePlayServicesNotAvailableException) {
            AdvertisingIdError.NoGoogleService.name
        } catch (ex: GooglePlayServicesRepairableException) {
            AdvertisingIdError.NoGoogleServiceRepairable.name
        } catch (ex: Exception) {
            AdvertisingIdError.Exception.name
        }
    }
}
