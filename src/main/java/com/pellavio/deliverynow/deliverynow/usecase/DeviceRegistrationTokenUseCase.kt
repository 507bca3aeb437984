/*
 * Registers a push token with the notify service, sending the stored city id, the device id and
 * whether the app may currently show notifications. The permission flag is saved locally before
 * the network call, which runs on the background dispatcher. Any exception along the way is logged
 * and swallowed, so callers never see a failure.
 */
package com.pellavio.deliverynow.deliverynow.usecase

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.deliverynow.common.services.newapi.notify.ApiNotifyServiceImpl
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.withContext
import appconfig2.AppConfig

class DeviceRegistrationTokenUseCase {
    companion object {
        private const val TAG = "[FCM]DeviceRegistrationTokenUseCase"
    }

    private val notifyService = ApiNotifyServiceImpl.getInstance()

    suspend operator fun invoke(token: String) {
        try {
            val city = DNGlobalData.getInstance().getCity()
            // When no city is stored, a fixed id is used so registration still goes ahead.
            val cityId = city?.id ?: "217"
            val uniqueId = DeviceInfo2.getDeviceId()
            val allowPush = NotificationManagerCompat.from(AppConfig.getInstance().application).areNotificationsEnabled() // check does device allow notification
            DNGlobalData.getInstance().putBoolean(DNGlobalData.LocalDbFields.dn_system_allow_push.name, allowPush) // store local flag
            withContext(AppDispatchers.background()) {
                notifyService.deviceRegisterPushToken(token, uniqueId, cityId, allowPush)
            }
        } catch (e: Exception) {
            // Nothing is rethrown; the stack trace is only logged.
            LogManager.info(TAG) {
                Log.getStackTraceString(e)
            }
        }
    }
}
