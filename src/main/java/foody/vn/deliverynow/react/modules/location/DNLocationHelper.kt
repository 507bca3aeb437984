/*
 * Answers a location request from the React bridge by checking location settings and then asking
 * DnLocationManager for the last known location, inside a coroutine on its own scope. Success and
 * failure both resolve the promise and never reject it: success sends status 1, error -1,
 * longitude and latitude, and failure sends status 0, an error code and zero coordinates. When the
 * settings check throws a resolvable API exception, the system resolution dialog is shown at most
 * once per helper instance.
 */
package foody.vn.deliverynow.react.modules.location

import android.app.Activity
import android.location.Location
import com.pellavio.utils.AppScopes
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.location.LocationHelper
import com.dalveren.react.sdk.bridge.protocol.LocationData
import com.dalveren.react.sdk.bridge.protocol.LocationRequestParams
import foody.vn.deliverynow.DnLocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DNLocationHelper : LocationHelper(), CoroutineScope by AppScopes.createScope() {

    /**
     * This is set false before the first resolution dialog, so later requests on this instance
     * skip the dialog.
     */
    private var isNeedShowDialog = true

    private fun rejectPromise(error: LocationErrorCode, promiseResolver: PromiseResolver<LocationData?>?) {
        val locationData = LocationData(
            LocationStatusCode.FAILED.value,
            error.value, 0.0, 0.0
        )
        promiseResolver?.resolve(locationData)
    }

    private fun resolvePromise(info: Location, promiseResolver: PromiseResolver<LocationData?>?) {
        val locationData = LocationData(
            LocationStatusCode.SUCCESS.value,
            -1,
            info.longitude,
            info.latitude
        )
        promiseResolver?.resolve(locationData)
    }

    override fun getLocation(
        activity: Activity?,
        params: LocationRequestParams?,
        promiseResolver: PromiseResolver<LocationData?>?
    ) {
        if (activity == null) {
            rejectPromise(LocationErrorCode.NO_LOCATION, promiseResolver)
            return
        }

        launch {
            try {
                // If this check throws, getLastLocation is never called and the catch block
                // answers the promise.
                DnLocationManager.checkLocationSettings(activity.applicationContext)
                DnLocationManager.getLastLocation(
                    activity,
                    onSuccess = {
                        it?.let {
                            resolvePromise(it, promiseResolver)
                        } ?: rejectPromise(LocationErrorCode.NO_LOCATION, promiseResolver)
                    },
                    onFail = {
                        rejectPromise(it, promiseResolver)
                    }
                )
            } catch (ex: Exception) {
                // The promise is answered before any dialog is shown, so the caller gets
                // NO_LOCATION even if the user then fixes the settings; 10000 is the request code
                // passed to the activity's result.
                rejectPromise(LocationErrorCode.NO_LOCATION, promiseResolver)
                // 6 = RESOLUTION_REQUIRED: location settings can be fixed by asking the user once
                if (ex is com.google.android.gms.common.api.ApiException && ex.statusCode == 6) {
                    if (isNeedShowDialog) {
                        isNeedShowDialog = false
                        // If the exception is not resolvable, the cast yields null and no call is
                        // made; runCatching swallows any error from starting the dialog.
                        runCatching {
                            (ex as? com.google.android.gms.common.api.ResolvableApiException)?.startResolutionForResult(
                                activity,
                                10000
                            )
                        }
                    }
                }
            }
        }
    }
}
