/*
 * Gathers shared helpers for the in-app call feature. It registers two notification channels once
 * per process and posts the missed-call notification. It formats caller names and avatar URLs by
 * user role. It also answers checks on network, phone call state, overlay, background launch and
 * permissions. The channels are lazy and read their names from the app context, so that context
 * must be set before the first channel or notification call.
 */
package com.dalveren.inappcall.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.PermissionChecker
import core.AppContextHolder
import com.dalveren.android.foody.kit.ui.CacheCleaner
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.InAppCallGlobal
import com.dalveren.inappcall.UserRole
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.core.push.getCallerName
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import com.dalveren.inappcall.ui.callpage.CallActivity
import java.util.concurrent.atomic.AtomicBoolean
import app.call.res.StringIds

internal object Utils {
    private const val TAG = "InAppCall[Utils]"
    const val NORMAL_CHANNEL_ID = "in_app_call_normal_channel"
    const val NORMAL_NOTIFICATION_ID = 203
    const val URGENT_CHANNEL_ID = "in_app_call_urgent_channel"
    const val INCOMING_CALL_NOTIFICATION_ID = 201
    private const val MISSED_CALL_NOTIFICATION_ID = 202


    /**
     * Set by createNotificationChannels before the channels are registered, so every later call
     * skips registration.
     */
    private val isChannelCreated = AtomicBoolean(false)
    /**
     * Maximum importance with vibration; sendMissedCallPN posts on this channel. Its name string
     * is resolved on first access.
     */
    private val urgentChannel: NotificationChannelCompat by lazy {
        NotificationChannelCompat.Builder(
            URGENT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MAX
        )
            .setName(
                AppContextHolder.appContext.getString(StringIds.sp_call_notification_incoming_call)
            )
            .setVibrationEnabled(true)
            .build()
    }

    private val normalChannel: NotificationChannelCompat by lazy {
        NotificationChannelCompat.Builder(
            NORMAL_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
            .setName(
                AppContextHolder.appContext.getString(StringIds.sp_call_ongoing_call_notification)
            )
            .build()
    }

    /**
     * From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
     * added there. Older versions get only FLAG_UPDATE_CURRENT, which replaces the extras of a
     * matching existing intent.
     */
    val pendingFlag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    fun isDriver(): Boolean {
        return InAppCallGlobal.userRole == UserRole.DRIVER
    }

    /**
     * Returns null instead of throwing if the lookup fails or yields another type, so the network
     * checks read that as not connected.
     */
    private fun getConnectivityManager(context: Context): ConnectivityManager? {
        return try {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Asks AppOpsManager through checkOpNoThrow whether the op with this code is allowed for this
     * uid and package. Any failure, such as a missing method, a null service or a non-Int result,
     * is logged and read as not allowed.
     */
    private fun isStartUiFromBackgroundAllowed(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        return try {
            // checkOpNoThrow(int, int, String) is hidden, so it is called through reflection
            appOps!!.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            ).invoke(
                appOps, 10021, Process.myUid(), context.packageName
            ) as Int == AppOpsManager.MODE_ALLOWED
        } catch (t: Throwable) {
            LogManager.info(TAG) { "isStartUiFromBackgroundAllowed() >>> not support, $t" }
            false
        }
    }

    fun createNotificationChannels(context: Context) {
        // Only the caller that flips the flag from false to true registers the channels, even when
        // calls run at the same time. Later calls return at once.
        if (isChannelCreated.compareAndSet(false, true)) {
            NotificationManagerCompat.from(context).createNotificationChannel(urgentChannel)
            NotificationManagerCompat.from(context).createNotificationChannel(normalChannel)
        }
    }

    /**
     * For a driver, a null or blank name becomes the customer label; otherwise the name is used as
     * is. For other roles the driver label is always shown. A non-blank name is added after a
     * space, formatted with call_buyer_name, so null yields just the driver label.
     */
    fun String?.getPNCallerName(): String = if (isDriver()) {
        if (isNullOrBlank()) {
            AppContextHolder.appContext.getString(StringIds.inappcall_label_customer)
        } else {
            this
        }
    } else {
        "${AppContextHolder.appContext.getString(StringIds.inappcall_label_driver)}${
            if (isNullOrBlank()) {
                ""
            } else {
                " " + AppContextHolder.appContext.getString(StringIds.call_buyer_name, this)
            }
        }"
    }

    /**
     * False when the manager or the active network is missing.
     */
    fun isConnected(context: Context) =
        getConnectivityManager(context)?.activeNetworkInfo?.isConnected == true

    /**
     * True only when the active network is connected and of Wi-Fi type.
     */
    fun isConnectedWifi(context: Context): Boolean {
        val activeNetwork = getConnectivityManager(context)?.activeNetworkInfo
        return activeNetwork?.isConnected == true &&
                activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * The call state is read only when READ_PHONE_STATE is granted. Ringing or off-hook counts as
     * a real call. Idle, a missing service or no permission give false, and each check with the
     * permission is logged.
     */
    fun isInRealCall(): Boolean {
        return if (hasPermission(AppContextHolder.appContext, Manifest.permission.READ_PHONE_STATE)) {
            (AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.callState
                .let { state ->
                    (state != null && state != TelephonyManager.CALL_STATE_IDLE)
                        .also { LogManager.warn(TAG) { "isInRealCall: $it, callState $state" } }
                }
        } else {
            false
        }
    }

    /**
     * The channels are registered first because the notification is posted on the urgent channel.
     * The old missed-call notification is cancelled and a new one posted under the same id, so
     * only the latest missed call is shown.
     */
    fun sendMissedCallPN(pushedEntity: MissedVoiceCallPN) {
        val context = AppContextHolder.appContext
        Utils.createNotificationChannels(context)
        val contentIntent =
            InAppCallContext.bridge.missedCallPnPendingIntent(pushedEntity)

        val notification = NotificationCompat.Builder(context, URGENT_CHANNEL_ID)
            .setSmallIcon(InAppCallGlobal.appIcon)
            .setContentTitle(pushedEntity.getCallerName().getPNCallerName())
            .setContentText(context.getText(StringIds.missed_call))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).cancel(MISSED_CALL_NOTIFICATION_ID)
        NotificationManagerCompat.from(context).notify(MISSED_CALL_NOTIFICATION_ID, notification)
    }

    /**
     * Drivers always get an empty string. Blank values and values starting with http are returned
     * unchanged. Any other value is treated as a relative path, so a/b.png becomes mmsBasePrefix
     * followed by /a/b.png.
     */
    fun String.tryCorrectAvatarUrl(): String {
        if (isDriver()) {
            return ""
        }
        if (isBlank()) {
            return this
        }
        if (this.startsWith("http")) {
            return this
        }
        return "${InAppCallContext.mmsBasePrefix}/$this".apply {
            LogManager.warn(TAG) { "tryCorrectAvatarUrl() >>> $this" }
        }
    }

    /**
     * Below Android 6 (M) the overlay permission is granted at install, so true is returned there.
     */
    fun canDrawOverlay() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(AppContextHolder.appContext)
    } else {
        true
    }

    /**
     * The app-op is checked only while CacheCleaner.isForceBgMode is set; otherwise a background
     * launch is taken as allowed.
     */
    fun canLaunchActivityFromBackground() =
        if (CacheCleaner.isForceBgMode) isStartUiFromBackgroundAllowed(
            AppContextHolder.appContext
        )
        else true

    val Activity.isCallingPage: Boolean
            get() = this is CallActivity

    /**
     * Null when the decor view is not a FrameLayout.
     */
    fun getActivityRoot(activity: Activity): FrameLayout? {
        return activity.window.decorView as? FrameLayout
    }

    /**
     * PermissionChecker also reports a permission that app-ops deny as not granted, which a plain
     * checkSelfPermission would not.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Returns true only when the permission is not held and the system would no longer show a
     * rationale. Before the first request the system shows none either, so this tells the two
     * apart only after a request.
     */
    fun hasPermissionBeenDeniedAndSelectNeverShow(context: Activity, permission: String): Boolean {
        return !hasPermission(context, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(
            context,
            permission
        )
    }

    /**
     * Reflects the app-wide notification switch only; per-channel settings are not checked.
     */
    fun isNotificationEnabled(): Boolean {
        return with(NotificationManagerCompat.from(AppContextHolder.appContext)) {
            areNotificationsEnabled()
        }
    }

}
