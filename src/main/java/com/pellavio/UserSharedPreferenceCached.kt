package com.pellavio

import android.util.Log
import com.pellavio.common.model.LoginUser
import com.pellavio.core.json.GsonHelper
import com.dalveren.android.log.impl.LogManager
import fx.SharedPreferencesProvider

internal object UserSharedPreferenceCached {
    private const val FOODY_INFO_PREFERENCE_NAME = "user_info"
    private const val USER_KEY = "user"
    private const val FIRST_CREATE_KEY = "first_create"

    private val gson = GsonHelper.COMMON

    private val prefsLazy = lazy {
        SharedPreferencesProvider.getOrCreatePreferences(FOODY_INFO_PREFERENCE_NAME)
    }

    // region Direct SharedPreferences
    fun getUser(): LoginUser? {
        ensureFirstCreate()
        return try {
            return getPrefs().getString(USER_KEY, null)
                .let {
                    gson.fromJson(it, LoginUser::class.java)
                }
        } catch (e: Exception) {
            getPrefs().edit().remove(USER_KEY).apply()
            LogManager.info("UserSharedPreferenceCached") { Log.getStackTraceString(e) }
            null
        }
    }

    fun putUser(user: LoginUser?) {
        ensureFirstCreate()
        try {
            val data = gson.toJson(user)
            getPrefs().edit().putString(USER_KEY, data).apply()
        } catch (e: Exception) {
            LogManager.info("UserSharedPreferenceCached") { Log.getStackTraceString(e) }
        }
    }

    fun clearUser() {
        getPrefs().edit().remove(USER_KEY).apply()
    }
    // endregion

    private fun isFirstCreate() = getPrefs().getBoolean(FIRST_CREATE_KEY, false)

    private fun ensureFirstCreate() {
        if (isFirstCreate().not()) {
            getPrefs().edit().putBoolean(FIRST_CREATE_KEY, true).apply()
        }
    }

    private fun getPrefs() = prefsLazy.value
}
