package apps

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight
import packageutil.isPackageInstalled as isInstalledByName

/**
 * Tells whether Google Play services, which serves the advertising id, is installed on the device.
 */
object PackageChecker {
    fun isPackageInstalled(context: Context): Boolean =
        isInstalledByName(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE)
}
