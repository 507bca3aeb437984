/*
 * Keeps the device's push token in sync with the backend and reports push status on login and
 * logout. registerPushToken saves the current notification permission and calls getToken when the
 * permission changed, when there is no device id, or when a re-report is flagged. getToken fetches
 * a new token off the main thread, saves it in settings and then reports the saved token.
 * updateNowDevicePushStatus sends its own request. Every method except reportFcmToken launches a
 * coroutine and returns at once.
 */
package com.pellavio.utils

import com.pellavio.PushTokenFetcher
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.deliverynow.common.services.newapi.notify.ApiNotifyServiceImpl
import com.pellavio.deliverynow.common.services.newapi.notify.NowDevicePushStatusRequest
import com.pellavio.deliverynow.deliverynow.usecase.DeviceRegistrationTokenUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import androidx.core.app.NotificationManagerCompat
import appconfig2.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each launch below runs in the scope built by AppScopes.createScope, so this object's work lives
 * as long as that scope.
 */
object FcmManager : CoroutineScope by AppScopes.createScope() {

    private val tokenSource: PushTokenFetcher = PushTokenFetcher()
    private val tokenUseCase: DeviceRegistrationTokenUseCase = DeviceRegistrationTokenUseCase()

    fun getToken() {
        val tag = "[FCM]FcmManager"
        LogManager.debug(tag) { "getToken" }
        launch {
            try {
                LogManager.warn(tag) { "saved device token:${FoodySettings.getInstance().deviceToken}" }
                val newToken = withContext(AppDispatchers.io()) {
                    tokenSource.fetchToken()
                }
                LogManager.warn(tag) { "new token:$newToken" }
                FoodySettings.getInstance().deviceToken = newToken
            } catch (e: Exception) {
                LogManager.info(tag) { "getToken error ${e.message}" }
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // This runs whether or not the fetch succeeded, so after a failed fetch the token
            // saved earlier is still reported; a null or empty token skips the report.
            FoodySettings.getInstance().deviceToken
                ?.takeIf { it.isNotEmpty() }
                ?.let { token ->
                    reportFcmToken(token)
                }
        }
    }

    fun registerPushToken() {
        val tag = "[FCM]FcmManager"
        LogManager.debug(tag) { "registerPushToken" }
        launch {
            // runCatching swallows any failure from the settings or permission lookup, and its
            // result is ignored.
            runCatching {
                // 检查推送权限
                val spClient = DNGlobalData.getInstance()
                val oldValue = spClient.getBoolean(DNGlobalData.LocalDbFields.dn_system_allow_push.name)
                val newValue = NotificationManagerCompat.from(AppConfig.getInstance().application).areNotificationsEnabled()
                // The new permission value is saved before the comparison, so the next call
                // compares against the value seen now.
                DNGlobalData.getInstance().putBoolean(
                    DNGlobalData.LocalDbFields.dn_system_allow_push.name,
                    newValue
                )
                LogManager.warn(tag) { "allowPush: $newValue oldValue: $oldValue" }
                // A permission change forces a new token even when a device id already exists.
                if (oldValue != newValue) {
                    getToken()
                } else if (FoodySettings.getInstance().deviceId.isNullOrEmpty()
                    || FoodySettings.getInstance().isNeedReportFcm) {
                    // no device id yet, or the token has to be reported again
                    getToken()
                }
            }
        }
    }

    /**
     * This suspends, so it must be called from a coroutine, and it does not catch errors from the
     * use case itself.
     */
    suspend fun reportFcmToken(token: String) {
        val tag = "[FCM]FcmManager"
        LogManager.debug(tag) { "reportFcmToken $token" }
        tokenUseCase(token)
    }

    /**
     * Only 2 maps to 1; any other value, including 0, maps to 2.
     */
    private fun oppositeLoginType(loginType: Int): Int {
        return if (loginType == 2) 1 else 2
    }

    fun updateNowDevicePushStatus(newLoginType: Int, lastLoginType: Int) {
        val tag = "[FCM]FcmManager"
        launch(AppDispatchers.io()) {
            // a new login type of 0 means logout, which reports the last login type
            val actionType = if (newLoginType == 0) 2 else 1
            // For example, a logout (new 0, last 1) gives actionType 2 and loginType 2, and a
            // login with type 2 gives actionType 1 and loginType 1.
            val loginType = oppositeLoginType(if (newLoginType == 0) lastLoginType else newLoginType)
            val deviceIdStr = FoodySettings.getInstance().deviceId
            val deviceId = deviceIdStr.toLongSafely()
            LogManager.warn(tag) {
                "updateNowDevicePushStatus deviceId: $deviceIdStr actionType: $actionType loginType: $loginType"
            }
            try {
                // execute() blocks until the call finishes, which is why this runs on the IO
                // dispatcher; the response is only logged and never retried.
                ApiNotifyServiceImpl.getInstance()
                    .apiNotifyService
                    .updateNowDevicePushStatus(NowDevicePushStatusRequest(deviceId, actionType, loginType))
                    .execute()
                    .let { response ->
                        if (response.isSuccessful && response.body() != null) {
                            LogManager.warn(tag) {
                                "updateNowDevicePushStatus ${response.body()?.code} ${response.body()?.msg}"
                            }
                        } else {
                            LogManager.warn(tag) {
                                "updateNowDevicePushStatus Failed: ${response.code()} ${response.message()}"
                            }
                        }
                    }
            } catch (e: Exception) {
                // Failures here are only logged and, unlike in getToken, are not recorded in
                // Crashlytics.
                LogManager.info(tag) { "updateNowDevicePushStatus ${e.message}" }
            }
        }
    }
}
