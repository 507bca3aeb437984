/*
 * Bridges authentication calls from React Native to native login, session, token and logout
 * services, answering each call by resolving a promise rather than rejecting it. Social login and
 * login-screen session requests park their resolver in a companion-level PendingPromise, and later
 * calls made while one is parked are answered at once. A parked resolver is completed by the
 * SocialLoginManager callbacks, by setAuthenticationData or, as a fallback, by onHostDestroy.
 * Construction registers the helper on the event bus so user-info updates reach JS, and
 * onHostDestroy undoes that registration.
 */
package foody.vn.deliverynow.react.modules.auth

import android.content.Intent
import com.deliverynow.R
import com.facebook.LoggingBehavior
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.pellavio.core.json.GsonHelper
import com.pellavio.login.LoginUtilFunctions
import com.pellavio.login.UserManager
import com.pellavio.login.cloud.response.UserProfileResponse
import com.pellavio.login.events.UserInfoUpdatedEvent
import com.pellavio.logout.ApplicationLogoutHandler
import com.pellavio.react.utils.EventEmitter
import com.pellavio.utils.navigate.NowRNNavigator
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.navigator.options.PopOption
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import event.bus.EventManagerHolder
import event.bus.FoodyEvent
import event.bus.FoodyEventListener
import app.social.LoginCallback
import app.social.SocialLoginManager
import app.social.SocialNetwork
import api.response.ResultChecker
import app.cache.TokenCache
import appconfig2.AppConfig
import accountevent.AccountDeletedEvent
import model2.IndexedString
import foody.vn.deliverynow.CustomApplication
import foody.vn.deliverynow.react.modules.auth.model.AuthResult
import foody.vn.deliverynow.react.modules.auth.model.ExchangeTokenResult
import foody.vn.deliverynow.react.modules.auth.model.UserInfo
import foody.vn.deliverynow.react.modules.auth.model.UserInfoUpdate
import foody.vn.deliverynow.react.sociallogin.networks.FacebookNetwork
import foody.vn.deliverynow.react.sociallogin.networks.GoogleNetwork
import foody.vn.deliverynow.ui.SomethingWentWrongActivity
import resources.stringOf
import kotlinx.coroutines.withContext

/**
 * Acts as the LoginCallback that SocialLoginManager reports to and as an event-bus listener, so
 * one instance both starts logins and receives their outcome.
 */
class DNAuthHelper(private val reactContext: ReactApplicationContext) :
    ReactBaseModuleHelper(), FoodyEventListener<Any, FoodyEvent<Any>>, LoginCallback {

    companion object {
        private const val TAG = "[ShopeeLogin]DNAuthHelper"

        /**
         * Built once when the companion is first touched, so every Google login reuses the same
         * options, which request an ID token for the configured web client id and the email.
         */
        private val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(stringOf(R.string.default_web_client_id))
            .requestEmail()
            .build()

        /**
         * Kept in the companion, so a parked resolver is shared by all helper instances and
         * outlives the one that parked it.
         */
        private val pendingUserSessionPromise = PendingPromise<JsonObject>()
        private val pendingSocialLoginPromise = PendingPromise<AuthResult>()
    }

    /**
     * Paired with removeListener in onHostDestroy; without that call the bus keeps a reference to
     * this helper.
     */
    init {
        EventManagerHolder.getInstance().addListener(this)
    }

    /**
     * NEW_TASK is required because the activity is started from the application context, and
     * CLEAR_TASK drops the existing back stack so the error screen stands alone.
     */
    private fun openSomethingWentWrong() {
        val context = reactContext.applicationContext
        val intent = Intent(context, SomethingWentWrongActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * popCount goes to the navigator as the pop result code, e.g. 2 becomes
     * PopOption.withResultCode(2); any failure, including a null current activity, falls back to
     * the error screen.
     */
    private fun popBackStack(popCount: Int) {
        val customApplication = reactContext.applicationContext as CustomApplication
        try {
            customApplication.getNavigator()
                .pop(
                    reactContext.currentActivity,
                    null,
                PopOption.withResultCode(popCount))
        } catch (ignored: Exception) {
            openSomethingWentWrong()
        }
    }

    /**
     * Success resolves status 0 with the token; any other outcome, including a null response,
     * resolves status 1 with whatever token and error code exist. The promise is never rejected.
     */
    private fun resolveExchangeResult(
        result: UserProfileResponse?,
        promiseResolver: PromiseResolver<ExchangeTokenResult>
    ) {
        if (result != null && ResultChecker.isSuccessful(result)) {
            LogManager.warn(TAG) { "resolveExchangeResult success" }
            promiseResolver.resolve(ExchangeTokenResult(0, result.userTokenV2 ?: ""))
        } else {
            LogManager.warn(TAG) { "resolveExchangeResult failed code:${result?.code}" }
            promiseResolver.resolve(
                ExchangeTokenResult(1, result?.userTokenV2 ?: "", result?.code)
            )
        }
    }

    /**
     * Does nothing when no user is logged in; otherwise maps the login user and broadcasts it to
     * every JS listener.
     */
    private fun sendUserInfoEvent() {
        UserManager.loginUser?.let {
            val userInfoUpdate = UserInfoUpdate(
                UserInfo.mapFromLoginUser(it)
            )
            EventEmitter.emitJsonToAll(
                "kDidUserInfoUpdate",
                GsonHelper.toJsonObject(userInfoUpdate)
            )
        }
    }

    suspend fun exchangeToken(
        token: String,
        appType: Int,
        promiseResolver: PromiseResolver<ExchangeTokenResult>
    ) {
        // The network exchange runs on the IO dispatcher, and resolution happens after returning
        // to the caller's context.
        val result = withContext(AppDispatchers.io()) {
            LoginUtilFunctions.exchangeToken(appType)
        }
        resolveExchangeResult(result, promiseResolver)
    }

    fun facebookLogin(promiseResolver: PromiseResolver<AuthResult>) {
        // Only one social login may be in flight; a second request is answered false immediately
        // instead of replacing the parked resolver.
        if (pendingSocialLoginPromise.isPending) {
            promiseResolver.resolve(AuthResult(false))
        } else {
            pendingSocialLoginPromise.setPromise(promiseResolver)
            val network = FacebookNetwork(
                listOf(LoggingBehavior.INCLUDE_ACCESS_TOKENS),
                listOf("email", "public_profile")
            )
            SocialLoginManager.setSocialNetwork(network)
            // The outcome arrives later through onLoginSuccess or onLoginError, driven by
            // onActivityResult.
            SocialLoginManager.login(reactContext.currentActivity!!, this)
        }
    }

    /**
     * Resolves null rather than a stale token when the stored user info is not valid.
     */
    fun getAccessToken(appType: Int, promise: Promise) {
        if (UserManager.isNowUserInfoValid()) {
            promise.resolve(TokenCache.getCurrentInstance().getToken(appType))
        } else {
            promise.resolve(null)
        }
    }

    suspend fun getUserSession(
        showLoginIfNeeded: Boolean,
        promiseResolver: PromiseResolver<JsonObject>
    ) {
        // A session request while another waits on the login screen gets the current session
        // immediately, whatever its state.
        if (pendingUserSessionPromise.isPending) {
            promiseResolver.resolve(UserSessionHelper.getUserSession())
            return
        }

        // Only an invalid user with showLoginIfNeeded parks the resolver and opens login; it is
        // completed later by setAuthenticationData or onHostDestroy.
        if (!UserManager.isNowUserInfoValid() && showLoginIfNeeded) {
            pendingUserSessionPromise.setPromise(promiseResolver)
            NowRNNavigator.navigateToLogin(reactContext.currentActivity)
        } else {
            promiseResolver.resolve(UserSessionHelper.getUserSession())
        }
    }

    fun googleLogin(promiseResolver: PromiseResolver<AuthResult>) {
        if (pendingSocialLoginPromise.isPending) {
            promiseResolver.resolve(AuthResult(false))
        } else {
            pendingSocialLoginPromise.setPromise(promiseResolver)
            val network = GoogleNetwork(gso)
            SocialLoginManager.setSocialNetwork(network)
            SocialLoginManager.login(reactContext.currentActivity!!, this)
        }
    }

    /**
     * Any failure, including an application context that is not an ApplicationLogoutHandler, sends
     * the user to the error screen.
     */
    suspend fun logout(shouldNavigateToLogin: Boolean) {
        try {
            val logoutHandler = reactContext.applicationContext as ApplicationLogoutHandler
            logoutHandler.logout(shouldNavigateToLogin)
        } catch (ignored: Exception) {
            openSomethingWentWrong()
        }
    }

    fun notifyAccountDeletion(title: String?, content: String?) {
        LogManager.debug(TAG) { "notifyAccountDeleted" }
        EventManagerHolder.getInstance().dispatch(AccountDeletedEvent(title, content))
    }

    /**
     * AppConfig userId is force-unwrapped, so a call with no user id throws here.
     */
    fun notifyTokenExpired() {
        LogManager.debug(TAG) { "notifyTokenExpired" }
        // Dispatches the expiry event for the current user id
        EventManagerHolder.getInstance()
            .dispatch(IndexedString("", AppConfig.getInstance().userId!!))
    }

    override fun onFoodyEvent(event: FoodyEvent<Any>) {
        if (event is UserInfoUpdatedEvent) {
            sendUserInfoEvent()
        }
    }

    /**
     * Resolves parked promises with fallback values so JS callers do not wait forever, then clears
     * the social network.
     */
    suspend fun onHostDestroy() {
        EventManagerHolder.getInstance().removeListener(this)
        pendingSocialLoginPromise.resolveIfPending(AuthResult(false))
        pendingUserSessionPromise.resolveIfPending(UserSessionHelper.getUserSession())
        SocialLoginManager.setSocialNetwork(null)
    }

    suspend fun setAuthenticationData(
        isLoginSuccess: Boolean,
        popCount: Int,
        shouldReloadBundle: Boolean,
        jsonData: String?,
        promiseResolver: PromiseResolver<AuthResult>
    ) {
        try {
            // With shouldReloadBundle, the old session is logged out without navigating before the
            // new data is stored.
            if (isLoginSuccess) {
                LogManager.warn(TAG) { "setAuthenticationData login success" }
                if (shouldReloadBundle) {
                    logout(false)
                }
                // A null jsonData throws here and is caught below, so the caller receives false.
                AuthHandler.setAuthenticationData(jsonData!!)
                UserManager.setLoginType(2)
            }
            promiseResolver.resolve(AuthResult(true))
        } catch (e: Exception) {
            promiseResolver.resolve(AuthResult(false))
        } finally {
            // Runs on both success and failure: the back stack is popped only when no reload is
            // requested and popCount is positive, e.g. false and 2 pops, while true and 2 does
            // not.
            if (!shouldReloadBundle && popCount > 0) {
                popBackStack(popCount)
            }
            // Any waiting getUserSession caller receives the session as it stands after this
            // attempt, whether or not login succeeded.
            pendingUserSessionPromise.resolveIfPending(UserSessionHelper.getUserSession())
        }
    }

    fun getLoginType(promise: Promise) {
        promise.resolve(UserManager.loginType)
    }

    /**
     * Must be forwarded from the host activity so the social SDK sees its sign-in result and can
     * call back into this helper.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SocialLoginManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * resolveIfPending makes late or repeated callbacks harmless once the resolver has already
     * been completed.
     */
    override fun onLoginError(target: SocialNetwork, cause: Exception) {
        pendingSocialLoginPromise.resolveIfPending(AuthResult(false))
    }

    override fun onLoginSuccess(target: SocialNetwork, token: String) {
        pendingSocialLoginPromise.resolveIfPending(AuthResult(true, token))
    }

    suspend fun setUserInfo(jsonData: String?, promiseResolver: PromiseResolver<AuthResult>) {
        // Parsing and saving run on the IO dispatcher; malformed JSON or a failed save resolves
        // false.
        withContext(AppDispatchers.io()) {
            try {
                val profile: JsonObject = GsonHelper.parseJsonObject(jsonData)
                val success: Boolean = UserSessionHelper.saveUserProfileJsonData(profile)
                promiseResolver.resolve(AuthResult(success))
            } catch (e: Exception) {
                promiseResolver.resolve(AuthResult(false))
            }
        }
    }
}
