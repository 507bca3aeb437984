/*
 * Holds one Firebase tracking bridge, built through the imported lazy delegate, which wraps
 * FirebaseTrackerProvider around the instance returned by FirebaseAnalyticsHelper.getInstance().
 */
package foody.vn.deliverynow.react.provider

import bridge.provider.ProviderBridge
import com.dalveren.android.foody.kit.common.lazy
import foody.vn.deliverynow.react.provider.firebase.FirebaseAnalyticsHelper
import foody.vn.deliverynow.react.provider.firebase.FirebaseTrackerProvider

object ProviderUtils {
    val firebaseTrackerAddon by lazy {
        val firebaseTracker = FirebaseAnalyticsHelper.getInstance()
        val provider = FirebaseTrackerProvider(firebaseTracker)
        ProviderBridge(provider)
    }
}
