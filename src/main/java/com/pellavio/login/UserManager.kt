/*
 * Keeps process-wide login state: the current LoginUser, the login type, and a set of account id,
 * token, name and shop fields that preference delegates store in the login file. Assigning
 * loginUser passes the value to CityManager, the analytics user id and UserRepository, then
 * notifies every LoginStateListener. setLoginType notifies LoginTypeListeners only when the type
 * actually changes. init runs a one-time migration that marks an already-authenticated delivery
 * user as TYPE_NOW_ACCOUNT. Changes to the bind id are also published through LiveData.
 */
package com.pellavio.login

import app.analytics.AppsFlyerTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appconfig2.AppConfig
import app.cache.TokenCache
import com.pellavio.UserRepository
import com.pellavio.common.model.LoginUser
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.android.base.storage.sp.IntSpDelegate
import com.dalveren.android.base.storage.sp.LongSpDelegate
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager
import http.CityManager
import app.storage.JsonCachePrefs
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

object UserManager {
    private const val TAG: String = "[AcmeLogin]UserManager"
    /**
     * Login type codes held in mLoginType; TYPE_LOG_OUT is also its stored default, so a fresh
     * install reads as logged out.
     */
    const val TYPE_LOG_OUT = 0x0
    const val TYPE_TOC_ACCOUNT = 0x1
    const val TYPE_NOW_ACCOUNT = 0x2
    /**
     * Stored in the long id fields to mean that no id is set.
     */
    const val INVALID_ID_DEFAULT = -1L

    /**
     * Copy-on-write lets the setter iterate while listeners are added or removed concurrently, and
     * addIfAbsent keeps out duplicates.
     */
    private val listeners = CopyOnWriteArrayList<LoginStateListener>()

    /**
     * The initializer does not run the custom setter, so loading the saved user at startup neither
     * re-saves it nor notifies anyone.
     */
    @Volatile
    var loginUser: LoginUser? = UserRepository.getUser()
        set(value) {
            field = value
            CityManager.getInstance().setLoginUser(value)
            setUserForTracking(value?.userDeliveryId)
            UserRepository.saveUser(value)
            // Runs even when the value is null, as in clear(), so listeners must check loginUser
            // themselves.
            for (listener in listeners) {
                listener.onSuccess()
            }
        }

    /**
     * Defaults to false, so init keeps running its migration until it sets this flag.
     */
    private var isFinishedMigrated by BooleanSpDelegate(LoginConst.SP_LOGIN_FILE,
        LoginConst.LoginKey.KEY_HAS_DONE_MIGRATION,
        false)
    private var mLoginType by IntSpDelegate(LoginConst.SP_LOGIN_FILE, LoginConst.LoginKey.KEY_LOGIN_TYPE, TYPE_LOG_OUT)

    var shopeeUserId by LongSpDelegate(LoginConst.SP_LOGIN_FILE, LoginConst.LoginKey.KEY_USER_ID, INVALID_ID_DEFAULT)
    var shopeeTocToken by StringSpDelegate(LoginConst.SP_LOGIN_FILE, LoginConst.LoginKey.KEY_SHOPEE_TOKEN, "")
    var shopeeUserName by StringSpDelegate(LoginConst.SP_LOGIN_FILE, LoginConst.LoginKey.KEY_USER_NAME, "")
    private var shopeeBindNowIdSp: Long by LongSpDelegate(LoginConst.SP_LOGIN_FILE,
        LoginConst.LoginKey.KEY_SHOPEE_BIND_NOW_ID, INVALID_ID_DEFAULT)
    /**
     * Starts with no value and is only set on a change, so observers receive nothing for the id
     * stored before this process started.
     */
    private val shopeeBindNowIdLivedata = MutableLiveData<Long>()
    var shopeeBindNowId: Long
        get() = shopeeBindNowIdSp
        set(value) {
            // it holds the old stored value, read before the write; for example, with 5 stored,
            // setting 5 posts nothing and setting 7 posts 7.
            shopeeBindNowIdSp.let {
                shopeeBindNowIdSp = value
                if (it != value) {
                    shopeeBindNowIdLivedata.postValue(value)
                }
            }
        }
    var shopeeShopId by LongSpDelegate(LoginConst.SP_LOGIN_FILE, LoginConst.LoginKey.KEY_SHOP_ID, INVALID_ID_DEFAULT)

    private var loginTypeListenerList: ConcurrentLinkedQueue<LoginTypeListener> = ConcurrentLinkedQueue()

    val loginType: Int
        get() = mLoginType

    val userIdTypeForTmsReport: String
        get() = when (mLoginType) {
            TYPE_TOC_ACCOUNT -> {
                "acme"
            }
            TYPE_NOW_ACCOUNT -> {
                "now"
            }
            else -> {
                "null"
            }
        }

    /**
     * Runs once per install; later calls return immediately because of the flag.
     */
    fun init() {
        if (isFinishedMigrated) {
            return
        }
        // True when the user or its delivery id is null or empty; only a user with a delivery id
        // and a current token is switched to TYPE_NOW_ACCOUNT.
        val needMigrate = loginUser?.userDeliveryId.isNullOrEmpty()
        if (!needMigrate && TokenCache.getCurrentInstance().hasCurrentToken()) {
            LogManager.warn(TAG) { "user already login in now account" }
            mLoginType = TYPE_NOW_ACCOUNT
        }
        // Set whether or not the type changed, so the check is never repeated.
        isFinishedMigrated = true
    }

    private fun setUserForTracking(id: String?) {
        // A null id is skipped, so clearing the user leaves the last analytics user id in place.
        id?.let {
            FirebaseAnalytics.getInstance(AppConfig.getInstance().application).setUserId(it)
            AppsFlyerTracker.setUserId(it)
        }
    }

    fun isLoggedIn(): Boolean {
        LogManager.debug(TAG) { "isLoggedIn ${loginType != TYPE_LOG_OUT} loginType $loginType" }
        return loginType != TYPE_LOG_OUT
    }

    fun setLoginType(newType: Int) {
        LogManager.debug(TAG) { "loginType from $mLoginType to $newType" }
        // Equal types return without notifying; going from 1 to 2 calls onLoginTypeChanged(2, 1).
        if (mLoginType != newType) {
            val lastLoginType = mLoginType
            mLoginType = newType
            loginTypeListenerList.forEach {
                it.onLoginTypeChanged(newType, lastLoginType)
            }
        }
    }

    fun addListener(l: LoginStateListener, sticky : Boolean = false) {
        // Fires at once only when the listener is newly added, sticky is set and a user exists; a
        // duplicate add does nothing.
        if (listeners.addIfAbsent(l) && sticky && loginUser != null) {
            l.onSuccess()
        }
    }

    fun removeListener(l: LoginStateListener) {
        listeners.remove(l)
    }

    fun clear() {
        // Goes through the setter, which saves null and notifies listeners; the login type is left
        // as it is.
        loginUser = null
        UserRepository.clearUser()
        JsonCachePrefs.clearUserProfile()
    }

    /**
     * Logs out through the application's logout handler (cache, session, then the login type).
     */
    suspend fun logout() {
        (core.AppContextHolder.getContext() as? com.pellavio.logout.ApplicationLogoutHandler)?.logout(false)
    }

    /**
     * Each assignment goes through its delegate; resetting shopeeBindNowId posts -1 only if the
     * stored id was different.
     */
    fun clearShopeeCache() {
        shopeeUserId = INVALID_ID_DEFAULT
        shopeeTocToken = ""
        shopeeUserName = ""
        shopeeBindNowId = INVALID_ID_DEFAULT
        shopeeShopId = INVALID_ID_DEFAULT
    }

    fun getDualUserId(): String? {
        return when (loginType) {
            TYPE_TOC_ACCOUNT -> {
                // Gives "-1" when no id has been stored.
                shopeeUserId.toString()
            }
            TYPE_NOW_ACCOUNT -> {
                loginUser?.userDeliveryId
            }
            else -> {
                null
            }
        }
    }

    /**
     * All three must hold: a non-empty delivery id, a current token, and the NOW login type.
     */
    fun isNowUserInfoValid(): Boolean {
        return loginUser?.userDeliveryId?.isNotEmpty() == true
                && TokenCache.getCurrentInstance().hasCurrentToken() &&
                (loginType == TYPE_NOW_ACCOUNT)
    }

    fun addLoginTypeListener(listener: LoginTypeListener) {
        // The contains check keeps a listener from being queued twice.
        if (!loginTypeListenerList.contains(listener)) {
            loginTypeListenerList.add(listener)
        }
    }

    fun removeLoginTypeListener(listener: LoginTypeListener) {
        loginTypeListenerList.remove(listener)
    }

    /**
     * Returned as read-only LiveData so callers cannot post values.
     */
    fun observeShopeeBindNowId(): LiveData<Long> {
        return shopeeBindNowIdLivedata
    }
    interface LoginStateListener {
        fun onSuccess()
    }

    interface LoginTypeListener {
        fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int)
    }
}
