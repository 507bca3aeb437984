/*
 * Tears down the signed-in state on this device. Both public paths first delete the offline list
 * cache folder on the IO dispatcher, then clear the token, user, session and security data, and
 * finally reset the login type to 0. logout also hands control to the injected handler's
 * onLoggedOut, while logoutWithOutReloadUI empties the object cache instead. Failures in either
 * clearing step are logged and swallowed, so the steps after them still run.
 */
package com.pellavio.logout

import app.cache.TokenCache
import files.FileUtils
import com.pellavio.core.mqtt.MqttConnection
import com.pellavio.login.LoginConfigs
import com.pellavio.login.UserManager
import com.pellavio.react.modules.datastore.ObjectCache
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.network.captcha.SecurityFuManager
import session.SessionHolder
import java.io.File
import kotlinx.coroutines.withContext

class LogoutUseCase(
        private val mqttConnection: MqttConnection,
        private val applicationLogoutHandler: ApplicationLogoutHandler
) {

    suspend fun logout(requiredLogin: Boolean) {
        clearCacheDir()
        clearSession()
        // Runs after the cache and session are cleared, but before the login type is reset.
        applicationLogoutHandler.onLoggedOut(requiredLogin)
        UserManager.setLoginType(0)
    }

    suspend fun logoutWithOutReloadUI() {
        clearCacheDir()
        clearSession()
        ObjectCache.instance.clear()
        UserManager.setLoginType(0)
    }

    /**
     * Suspends until the delete finishes on the IO dispatcher; a folder that does not exist is
     * skipped.
     */
    private suspend fun clearCacheDir() {
        // delete folder
        withContext(AppDispatchers.io()) {
            try {
                val dirPath = LoginConfigs.getCacheOfflineListDir()
                val folder = File(dirPath)
                if (folder.exists()) {
                    FileUtils.delete(folder)
                }
            } catch (e: Exception) {
                LogManager.error(TAG) { e.message.toString() }
            }
        }
    }

    /**
     * Runs on the caller's thread. One try covers all four clears, so an exception in an early one
     * skips the rest, and it is only logged.
     */
    private fun clearSession() {
        try {
            TokenCache.getCurrentInstance().clearExpired()
            UserManager.clear()
            SessionHolder.getInstance().clear()
            SecurityFuManager.clearResultData()
        } catch (ex: Exception) {
            LogManager.error(TAG) { ex.message.toString() }
        }
    }

    companion object {
        private const val TAG = "LogoutUseCase"
    }
}
