/*
 * Fetches a one-shot device fix from the fused location provider and checks whether device
 * settings meet high-accuracy and balanced-power requests. getLastLocation checks permissions,
 * then registers a LocationUpdateCallback on the main looper. The callback passes on the first
 * fix, or null when location becomes unavailable, and then unregisters from the same lazily built
 * client. A fix is also cached with its time in seconds, stored in LocationHolder and tracked.
 * checkLocationSettings turns the settings Task into a suspend call through
 * LocationSettingsCallback.
 */
package foody.vn.deliverynow

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.content.PermissionChecker
import core.AppContextHolder
import locationstore.CachedLocation
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalveren.android.foody.kit.common.fastLazy
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.login.bussiness.LocationHolder
import foody.vn.deliverynow.react.modules.location.CacheLocationStore
import foody.vn.deliverynow.react.modules.location.GetLocation
import foody.vn.deliverynow.react.modules.location.LocationErrorCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DnLocationManager : GetLocation {
    private fun getFusedLocationClient(): FusedLocationProviderClient = fusedLocationClient.value

    @SuppressLint("MissingPermission")
    override fun getLastLocation(
        context: Context,
        onSuccess: ((Location?) -> Unit)?,
        onFail: ((LocationErrorCode) -> Unit)?,
    ) {
        // This is the only path that reports through onFail, and onSuccess is not called here.
        if (isLocationPermissionMissing(context)) {
            LogManager.info("DnLocationManager") { "getLastLocation() >>> failed, permission not granted " }
            onFail?.invoke(LocationErrorCode.PERMISSION_NOT_GRANTED)
            return
        }
        LogManager.debug("DnLocationManager") { "getLastLocation() called" }
        // No stored last-known location is read; a fresh update request starts on each call with a
        // new callback, and results arrive on the main thread.
        getFusedLocationClient().requestLocationUpdates(
            createLocationRequest(),
            LocationUpdateCallback(onSuccess),
            Looper.getMainLooper()
        )
    }

    /**
     * Built once and shared, so the callback's removeLocationUpdates targets the same client that
     * registered it.
     */
    private val fusedLocationClient = fastLazy { LocationServices.getFusedLocationProviderClient(AppContextHolder.context) }

    // True only when neither fine nor coarse location has been granted (runtime permissions, API 23+).
    private fun isLocationPermissionMissing(context: Context): Boolean {
        // Before API 23 permissions are granted at install, so nothing counts as missing.
        // Afterwards either permission is enough: coarse alone returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
                    && PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }

    private fun createLocationRequest(): LocationRequest = LocationRequest.create().apply {
        // Values are milliseconds: an update every 10 s, never faster than 5 s. Because the
        // callback unregisters after its first result, they matter only until the first fix.
        setInterval(10_000)
        setFastestInterval(5_000)
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    override suspend fun checkLocationSettings(context: Context) =
        suspendCoroutine<LocationSettingsResponse> { continuation ->
            val gpsRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            val balancedRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            // Both priorities are added so the check reports whether settings satisfy each
            // request.
            val builder = LocationSettingsRequest.Builder().addLocationRequest(gpsRequest).addLocationRequest(balancedRequest)
            LocationServices.getSettingsClient(context.applicationContext).checkLocationSettings(builder.build()).addOnCompleteListener(
                LocationSettingsCallback(continuation)
            )
        }

    class LocationSettingsCallback(
        private val continuation: Continuation<LocationSettingsResponse>,
    ) : OnCompleteListener<LocationSettingsResponse> {
        override fun onComplete(task: Task<LocationSettingsResponse>) {
            try {
                // Rethrows a task failure as ApiException, which resumes the coroutine with that
                // exception; success resumes with the response, once per completion.
                val response = task.getResult(ApiException::class.java)
                continuation.resume(response)
            } catch (exception: ApiException) {
                continuation.resumeWithException(exception)
            }
        }
    }

    // Handles a single update, or reports null once location is unavailable, then unregisters itself.
    class LocationUpdateCallback(
        private val onSuccess: ((Location?) -> Unit)?,
    ) : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            // Unavailability is reported as a null location through onSuccess rather than an error
            // code, so callers must treat null as no fix.
            if (!availability.isLocationAvailable) {
                getFusedLocationClient().removeLocationUpdates(this)
                onSuccess?.invoke(null)
            }
        }
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            onSuccess?.invoke(locationResult?.lastLocation)
            // Location.time is in milliseconds and integer division keeps whole seconds, e.g.
            // 12_345 ms becomes 12.
            locationResult?.lastLocation?.let { loc ->
                CacheLocationStore.cachedLocation = (
                    CachedLocation(
                        lng = loc.longitude,
                        lat = loc.latitude,
                        time = loc.time / 1000
                    )
                )
            }
            // Unregistering after the first result makes the request one-shot.
            getFusedLocationClient().removeLocationUpdates(this)
            // LocationHolder receives the same value passed to onSuccess, which may be null.
            LocationHolder.setLocation(locationResult?.lastLocation)
            BizNameExt.track(BizName.BUYER_GET_LOCATION, "0")
        }
    }

}
