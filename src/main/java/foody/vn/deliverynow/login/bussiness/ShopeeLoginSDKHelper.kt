/*
 * Wraps the account SDK behind suspend calls for login and logout. The object's init configures
 * and starts the SDK once, supplying environment, locale, a client-info callback, a signature
 * provider and a logger, then registers the object as the SDK's event listener. login and logout
 * each park a continuation in a queue and trigger the SDK. onEvent later resumes every parked
 * continuation in the matching queue with the event name and JSON payload, which the caller maps
 * to a response class. The locale is pushed again before login and the profile page so the SDK
 * follows the current app language.
 */
package foody.vn.deliverynow.login.bussiness

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.pellavio.utils.FoodySettings
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import com.dalveren.protocol.action.Errcode
import com.dalveren.toc.acc.ToCAccModule
import com.dalveren.toc.acc.api.EventListener
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.api.ILoggerProvider
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.model.ClientIdentifier
import com.dalveren.toc.acc.model.ClientInfo
import com.dalveren.toc.acc.model.ClientVersion
import core.ActivityTracker
import core.AppContextHolder
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.react.modules.location.CacheLocationStore
import env.EnvIndexStore
import app.security.ShpsSdkBridge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.factory.ComponentFactory
import okio.ByteString
import app.network4.NetworkUtils2
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentLinkedQueue

@SuppressLint("SourceFileStructure")
object ShopeeLoginSDKHelper : EventListener {
    /**
     * Runs on first access to the object, so the SDK is configured before any login, logout or
     * profile call reaches it. The listener is registered only after ToCAccModule.init, so no
     * event is delivered to a half-configured helper.
     */
    init {
        LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "init"
        }
        val context =AppContextHolder.context.applicationContext
        val param = AccParam()
        param.environment = getEnvironment()
        param.addStringParam("locale", getLocale())
        param.addIntParam("app_type", 11)
        param.addBooleanParam("enable_bi_tracking", true)
        // The provider is a callback, so buildClientInfo runs each time the SDK asks for it.
        // Location, push token and language are therefore read at that moment rather than fixed at
        // init.
        param.clientInfoProvider = object : IClientInfoProvider {
            override fun provideClientInfo(): ClientInfo {
                return buildClientInfo()
            }
        }
        param.digitalSignatureProvider = ShpsSdkBridge()
        param.addBooleanParam("debug", AppContextHolder.isDebug)
        param.loggerProvider = object : ILoggerProvider { // provide with custom logger
            override fun e(message: String) {
                LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    message
                }
            }

            override fun w(message: String) {
                LogManager.error("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    message }
            }

            override fun e(t: Throwable, message: String?) {
                LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    "$t, $message"
                }
            }

            override fun w(t: Throwable, message: String?) {
                LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    "$t, $message"
                }
            }

            override fun d(message: String) {
                LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    message
                }
            }

            override fun i(message: String) {
                LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    message
                }
            }

        }
        ToCAccModule.init(context, param)
        ToCAccModule.registerAccountEvent(this)
    }

    /**
     * Carries one SDK event from onEvent to a suspended caller. login and logout branch on
     * eventName and parse payload. Both fields may be null.
     */
    data class AccountEvent (
        val eventName: String?=null,
        val payload: JsonObject?=null
    )

    /**
     * Thread-safe queues, so a caller can add a waiter while onEvent drains the queue on another
     * thread.
     */
    private val loginWaiters: ConcurrentLinkedQueue<Continuation<AccountEvent>> = ConcurrentLinkedQueue()
    private val logoutWaiters: ConcurrentLinkedQueue<Continuation<AccountEvent>> = ConcurrentLinkedQueue()

    /**
     * The continuation is queued before ToCAccModule.startLogin is called, so even an immediate
     * result event finds a waiter. The coroutine stays suspended until onEvent resumes it, and
     * nothing here adds a timeout.
     */
    private suspend fun startLogin(context: Context): AccountEvent {
        return suspendCoroutine {
            loginWaiters.add(it)
            val param = AccParam()
            param.addIntParam("oauth_client_id", 1)
            param.addStringParam("oauth_redirect_url", "deliverynow://authenticate/oauth/callback")
            // Refreshed just before the SDK opens its login UI, so a language change made after
            // init is applied.
            updateLocale()
            ToCAccModule.startLogin(context, param)
        }
    }

    /**
     * Same pattern as startLogin: the waiter is queued first, then ToCAccModule.logout is called.
     * The coroutine resumes on the next event whose key is not one of the three login keys.
     */
    private suspend fun startLogout(): AccountEvent {
        return suspendCoroutine {
            logoutWaiters.add(it)
            ToCAccModule.logout()
        }
    }

    /**
     * Only country "vn" looks at the env index. An unmatched index, and every other country, falls
     * back to Live.VN. Example: country "vn" with the staging index gives Staging.VN; any other
     * country with that same index still gives Live.VN.
     */
    fun getEnvironment(): AccParam.Environment {
        return if (ServerUrls.getCountry() == "vn") {
            when (EnvIndexStore.getEnvIndex()) {
                Environment.ENVIRONMENT_TEST.envIndex -> AccParam.Environment.Test.VN
                Environment.ENVIRONMENT_UAT.envIndex -> AccParam.Environment.UAT.VN
                Environment.ENVIRONMENT_STAGING.envIndex -> AccParam.Environment.Staging.VN
                Environment.ENVIRONMENT_LIVE.envIndex -> AccParam.Environment.Live.VN
                else -> AccParam.Environment.Live.VN
            }
        } else AccParam.Environment.Live.VN
    }

    /**
     * Builds a fresh value on each call from current app state. With no cached location, latitude
     * and longitude are both 0.0. Nullable strings such as the push token pass through toByteList,
     * so a missing value becomes null rather than an empty list.
     */
    fun buildClientInfo(): ClientInfo {
        val context = AppContextHolder.context
        val cloudTracker = ComponentFactory(context)
        val cachedLocation = CacheLocationStore.cachedLocation
        val lat = cachedLocation?.lat ?: 0.0
        val long = cachedLocation?.lng ?: 0.0
        return ClientInfo(
            clientIdentifier = ClientIdentifier(
                clientId = CoreServerLoginManager.clientId,
                deviceId = getDeviceId(),
                deviceFingerprint = CoreServerParamsHelper.cloudServiceId.toByteList()
            ),
            clientVersion = ClientVersion(
                appVersion = 23871,
                rnVersion = ReactManager.nowFoodVersion,
                appVersionName = "7.45.0",
                systemVersion = "android ${Build.VERSION.RELEASE}"
            ),
            userAgent = CoreServerParamsHelper.deviceAgent,
            deviceModel = cloudTracker.createTracker().model,
            deviceBrand = cloudTracker.createTracker().brand,
            appPackageName = context.packageName,
            platform = 4,
            appType = 11,
            isUsingVpn = NetworkUtils2.getVpnStatus(context) == 1,
            networkType = CoreServerParamsHelper.getNetworkType(context.applicationContext).toString(),
            cellularType = NetworkUtils2.getNetworkTypeName(context),
            isRooted = cloudTracker.createReporter().isRooted,
            isFingerprintTempered = CoreServerParamsHelper.hasOptionalValue(),
            fingerprintBeforeTemper = CoreServerParamsHelper.optionalValue.toByteList(),
            machineCode = "android_gcm",
            pnToken = FoodySettings.getDefaultInstance().deviceToken.toByteList(),
            language = FoodySettings.getDefaultInstance().getDefaultLanguage(),
            latitude = lat,
            longitude = long
        )
    }

    /**
     * Only the language "vi" maps to VI_VN. Any other value, including null, maps to EN_SG.
     */
    fun getLocale(): String {
        return if (FoodySettings.getDefaultInstance().getDefaultLanguage() == "vi") {
            LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
                "AccParam locale is ${AccParam.LOCALE.VI_VN}"
            }
           AccParam.LOCALE.VI_VN
        } else {
            LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
                "AccParam locale is ${AccParam.LOCALE.EN_SG}"
            }
           AccParam.LOCALE.EN_SG
        }
    }

    /**
     * Encodes with Kotlin's default UTF-8 and boxes each byte into a List. A null receiver gives
     * null, not an empty list. Example: "ab" becomes [97, 98].
     */
    fun String?.toByteList(): List<Byte>? {
        return this?.toByteArray()?.map { it }
    }

    /**
     * Checks first that the app is in the foreground; if not, it returns LoginResponse(-300)
     * without touching the SDK. It then suspends in startLogin and maps the resulting event name
     * to a LoginResponse.
     */
    suspend fun login(context: Context): LoginResponse? {
        LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "login"
        }
        if (ActivityTracker.foreground.not()) {
            LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                "app is not foreground, can not pop up a login dialog"
            }
            return  LoginResponse(-300)
        }
        // A context that is not a FragmentActivity passes this check. Only a FragmentActivity
        // whose lifecycle is below CREATED is refused.
        if (context is FragmentActivity && context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED).not()) {
            LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                "login context must be a fragment activity and must be onCreate, or it will crash"
            }
            return  LoginResponse(-300)
        }
        val result = startLogin(context)
        LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "login received eventName ${result.eventName} "
        }
        // The success branch returns the parsed payload as is, which is why the function's return
        // type is nullable. A cancel yields the same -300 code as the two refusals above.
        return when (result.eventName) {
            "login_success" -> {
                Gsons.defaultGson.safelyFromJson(result.payload, LoginResponse::class.java)
            }
            "login_cancelled" -> {
                LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    "login canceled "
                }
                LoginResponse(-300)
            }
            else -> {
                // The failure payload is parsed with the same LoginResponse shape to read its
                // error field. If that field is absent, the report text carries "null" and the
                // returned code falls back to Errcode.UNKNOWN.value.
                val errorResp = Gsons.defaultGson.safelyFromJson(result.payload, LoginResponse::class.java)
                Boussole.errorWithCode(
                    BoussoleCode.LOGIN_ERROR_TOC_ACC_SDK,
                    "fail to get nonce error:${errorResp?.error}",
                    errorResp?.error.toString(),
                    type = "toc-acc-sdk",
                )
                LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    "login error ${errorResp?.error}"
                }
                LoginResponse(errorResp?.error ?: Errcode.UNKNOWN.value)
            }
        }
    }

    /**
     * Suspends in startLogout. Any event other than logout_success counts as failure and yields
     * LogoutResponse with Errcode.UNKNOWN.value and no source error details.
     */
    suspend fun logout(): LogoutResponse? {
        LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "logout"
        }
        val result = startLogout()
        LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "logout received eventName ${result.eventName} "
        }
        return when (result.eventName) {
            "logout_success" -> {
                Gsons.defaultGson.safelyFromJson(result.payload, LogoutResponse::class.java)
            }
            else -> {
                LogManager.info("[ShopeeLogin]ShopeeLoginSDKHelper") {
                    "logout failed "
                }
                LogoutResponse(Errcode.UNKNOWN.value)
            }
        }
    }

    /**
     * Pushes the locale first so the profile page opens in the current app language. Nothing is
     * suspended or awaited here.
     */
    fun openUserProfile(context: Context) {
        LogManager.warn("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "openUserProfile"
        }
        updateLocale()
        ToCAccModule.openEditProfilePage(context)
    }

    /**
     * Routes by key. The three login keys resume and clear every login waiter. Every other key,
     * whatever its name, resumes and clears every logout waiter. Each waiter gets its own
     * AccountEvent holding the same data. With no waiter queued, the event is only logged.
     */
    override fun onEvent(key: String, data: JsonObject) {
        LogManager.debug("[ShopeeLogin]ShopeeLoginSDKHelper") {
            "$key $data"
        }
        if (key == "login_cancelled" || key == "login_success"
            || key == "login_failure") {
            loginWaiters.forEach {
                it.resume(AccountEvent(key, data))
            }
            loginWaiters.clear()
        } else {
            logoutWaiters.forEach {
                it.resume(AccountEvent(key, data))
            }
            logoutWaiters.clear()
        }
    }

    @Keep
    data class LoginResponse(
        @SerializedName("error") var error: Int? = null,
        @SerializedName("data") val data: LoginData? = null,
    )

    @Keep
    data class LoginData(
        @SerializedName("nonce") val nonce: String? = null,
    )

    /**
     * Filled from the SDK payload on logout_success. The failure branch sets only error.
     */
    @Keep
    data class LogoutResponse(
        @SerializedName("error") val error: Int? = null,
        @SerializedName("sourceError") val sourceError: Int? = null,
        @SerializedName("sourceErrorMessage") val sourceErrorMessage: String? = null,
    )

    fun getDeviceId(): String = ToCAccModule.getDeviceId()
    /**
     * Treats the SDK device id as Base64 and wraps the decoded bytes. Base64.decode throws
     * IllegalArgumentException if the id is not valid Base64.
     */
    fun getDeviceIdBytes(): ByteString = ByteString.of(*Base64.decode(getDeviceId(), Base64.DEFAULT))

    /**
     * Reads the language anew on every call, so repeated calls follow changes to the app setting.
     */
    fun updateLocale() {
        ToCAccModule.updateLocale(getLocale())
    }
}
