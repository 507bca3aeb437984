/*
 * Asks Google Play Services whether the current location settings satisfy a request with priority
 * 100, then routes the outcome back to LocationPermissionManager. Satisfied settings lead to a
 * fetch. A resolvable failure opens the system resolution dialog, whose result returns through the
 * manager's onActivityResult. Any other failure shows the manager's custom prompt.
 */
package app.location2

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationServices

/**
 * 配合 Google Play Services，在需要时弹出系统定位解析流程。
 */
class LocationSettingsResolver(
    private val provider: LocationPermissionManager
) {

    /**
     * 检查并请求解决定位设置问题
     */
    fun checkAndRequestResolution(activity: Activity) {
        // Any availability status other than success (0) skips the settings check and fetches with
        // popupAlreadyShown false.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != 0) {
            provider.fetchLocation(activity)
            return
        }
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest().apply {
                    setPriority(100)
                }
            )
            .build()

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(locationSettingsRequest)

        // Settings already satisfied: fetch without any prompt.
        task.addOnSuccessListener {
             provider.fetchLocation(activity, true)
        }

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // 通知监听器准备显示解析对话框
                    provider.locationServicesListener.onPromptDismissed(activity)
                    // If starting the resolution throws, the custom prompt replaces it and the
                    // prompt time is not recorded.
                    exception.startResolutionForResult(
                        activity,
                        LocationPermissionManager.REQUEST_LOCATION_SERVICE
                    )
                } catch (e: Exception) {
                    // 解析对话框显示失败，显示自定义对话框
                    provider.showLocationSettingsDialog(activity)
                    return@addOnFailureListener
                }
                // 记录已显示对话框
                provider.locationServicesListener.recordPromptTime(provider.isWeb)
            } else {
                // 无法解析的错误，显示自定义对话框
                provider.showLocationSettingsDialog(activity)
            }
        }
    }
}
