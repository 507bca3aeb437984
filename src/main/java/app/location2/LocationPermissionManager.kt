/*
 * Drives a foreground-location request from the permission prompt to the location lookup.
 * requestPermission stores the listener, the hint flag and the web flag in fields that later steps
 * read, then asks the PermissionProvider. If any permission is granted, the code either fetches at
 * once or, when location services are off and a prompt is allowed, hands off to
 * LocationSettingsResolver. Results from the system resolution and settings screens return through
 * onActivityResult; the custom prompt goes through LocationPrompter.
 */
package app.location2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.ixtefen.location.LocationService.LSLocationPool
import com.ixtefen.location.LocationService.LSLocationPoolCallback
import com.dalveren.addon.permissions.proto.PopupTapAction
import location.LocationServicesUtil
import permission.PermissionHandler
import permission2.PermissionDisclosure
import listener.PermissionListener
import app.permissions.PermissionProvider
import app.permission2.CheckPermissionRequest

/**
 * 负责处理定位权限请求及定位流程的权限管理器。
 */
class LocationPermissionManager(
    val locationServicesListener: LocationPrompter
) : PermissionHandler {

    /**
     * Each requestPermission call overwrites this, so a new request replaces the listener of one
     * still in progress. It is cleared on denial or on a declined prompt.
     */
    private var pendingListener: PermissionListener? = null
    private var noLocationServiceHint: Boolean = false
    var isWeb = false
        private set
    private val settingsResolver = LocationSettingsResolver(this)

    override fun requestPermission(
        activity: Activity,
        permissionProvider: PermissionProvider,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: PermissionListener
    ) {
        if (activity == null) {
            listener.onResult(-1)
            return
        }

        this.pendingListener = listener
        this.noLocationServiceHint = noLocationServiceHint
        this.isWeb = isWeb

        val disclosure = PermissionDisclosure(
            listOf("foreground_location"),
            locationServicesListener.getHintText(activity)
        )
        permissionProvider.requestPermissions(activity, CheckPermissionRequest(disclosure.permissionList), object : PermissionProvider.PermissionCallback {
            override fun onResult(
                permissionResults: List<Boolean>,
                authorizationStatuses: List<Int>,
                popupTapAction: PopupTapAction
            ) {
                handlePermissionResult(permissionResults, activity, listener)
            }
        })
    }

    /**
     * 打开系统定位设置页面
     * @param activity 当前Activity
     */
    private fun openLocationSettings(activity: Activity) {
        try {
            activity.startActivityForResult(
                Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                REQUEST_SETTINGS
            )
        } catch (e: Exception) {
            // If no activity handles the settings intent, the lookup goes ahead directly instead
            // of waiting for a result that will not come.
            fetchLocation(activity, true)
        }
    }

    /**
     * 处理权限请求结果
     */
    private fun handlePermissionResult(
        results: List<Boolean>?,
        activity: Activity,
        listener: PermissionListener
    ) {
        // A null result list counts as denied; with several results, one granted entry is enough.
        val hasPermission = results?.any { it } == true
        if (hasPermission) {
            // 如果不需要弹窗引导，直接获取位置
            if (noLocationServiceHint) {
                fetchLocation(activity)
            } else if (!locationServicesListener.shouldPrompt(isWeb)) {
                // The prompter refuses while throttled, so the lookup proceeds without checking
                // location services.
                fetchLocation(activity, true)
            } else {
                val locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // With services off, the resolver either fetches, starts the system resolution
                // (answered in onActivityResult with REQUEST_LOCATION_SERVICE) or shows the custom
                // prompt.
                if (!LocationServicesUtil.isLocationServicesAvailable(locationManager)) {
                    settingsResolver.checkAndRequestResolution(activity)
                } else {
                    fetchLocation(activity, true)
                }
            }
        } else {
            pendingListener = null
            listener.onFinished()
        }
    }

    /**
     * 获取位置信息
     */
    fun fetchLocation(context: Activity, popupAlreadyShown: Boolean = false) {
        // A denied or declined request has no listener, so late calls from the settings or
        // resolution paths stop here.
        if (pendingListener == null) return

        val shouldShowDialog = popupAlreadyShown || noLocationServiceHint
        LSLocationPool.getInstance().setBackgroundUpdating(false)
        LSLocationPool.getInstance().setForLookAround(false)
        LSLocationPool.getInstance().getLocation(object : LSLocationPoolCallback {

        })
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            REQUEST_LOCATION_SERVICE -> {
                // Cancelling the system resolution still fetches. Otherwise services are checked
                // again, and the custom prompt is shown if they are still off.
                if (resultCode == Activity.RESULT_CANCELED) {
                    fetchLocation(activity, true)
                } else {
                    val locationManager =
                        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!LocationServicesUtil.isLocationServicesAvailable(locationManager)) {
                        showLocationSettingsDialog(activity, true)
                    } else {
                        fetchLocation(activity, true)
                    }
                }

                locationServicesListener.onPromptResult(resultCode == Activity.RESULT_OK)
            }

            REQUEST_SETTINGS -> {
                // The settings screen's result code is not checked; the lookup starts whether or
                // not the user enabled services.
                fetchLocation(activity, true)
            }
        }
    }

    /**
     * 显示定位设置对话框
     */
    fun showLocationSettingsDialog(
        activity: Activity,
        locationSettingsDialogShown: Boolean = false
    ) {
        locationServicesListener.showPrompt(
            activity,
            locationSettingsDialogShown,
            isWeb,
            object : SettingsPromptListener {
                override fun onResult(confirmed: Boolean) {
                    if (confirmed) {
                        openLocationSettings(activity)
                    } else {
                        // Declining, or a throttled prompter that answers false at once, reports
                        // code 2 and clears the listener, so later fetchLocation calls return
                        // early.
                        pendingListener?.onResult(2)
                        pendingListener = null
                    }
                }
            }
        )
    }

    companion object {
        /**
         * The two codes must differ, because onActivityResult tells the resolution screen from the
         * settings screen only by them.
         */
        const val REQUEST_LOCATION_SERVICE = 332
        const val REQUEST_SETTINGS = 333
    }
}
