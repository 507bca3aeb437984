/*
 * Holds the SDK's process-wide state and wires it together. initSDK must run first: it fills the
 * lateinit fields, registers an internal web route group, and applies locale, user-agent, logging
 * and tracking settings. startLogin picks a login delegate from the app type, and finishLogin
 * depends on that delegate. Server calls share one lazily built Retrofit whose OkHttp client sends
 * cookies carrying a persistent device id and the current locale tag.
 */
package com.dalveren.toc.acc

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import com.dalveren.phonenumber.PhoneUtil
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.core.SPCookieJar
import com.dalveren.toc.acc.core.createLocalizedContext
import com.dalveren.toc.acc.core.toLocale
import com.dalveren.toc.acc.data.ServerException
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.data.models.LogoutRequest
import com.dalveren.toc.acc.data.models.ReportClientInfoRequest
import com.dalveren.toc.acc.delegate.login.LoginDelegate
import com.dalveren.toc.acc.delegate.login.NativeLoginDelegate
import com.dalveren.toc.acc.delegate.login.ReactWebOauthDelegate
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.model.ClientInfo
import com.dalveren.toc.acc.model.ClientVersion
import com.dalveren.toc.acc.model.ToCAccModuleConfig
import com.dalveren.toc.acc.network.UserAgentHelper
import com.dalveren.toc.acc.network.UserAgentInterceptor
import com.dalveren.toc.acc.ui.profile.EditProfileActivity
import com.dalveren.toc.acc.ui.web.InternalWebRoute
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.navigator.core.JsonHelper2
import app.navigator.core.Navigator
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.routing.RouteGroup
import app.routing.RouteRegistry
import app.signature.SpsConfig

@Suppress("ObjectPropertyNaming")
internal object ToCAccModuleInternal {

    /**
     * Reading any lateinit field here before initSDK throws UninitializedPropertyAccessException;
     * updateLocale later replaces this value with a copy.
     */
    lateinit var moduleConfig: ToCAccModuleConfig
        private set

    lateinit var applicationContext: Context
        private set

    lateinit var navigator: Navigator
        private set

    /**
     * Unlike the neighbouring fields its setter is public, so code outside this object can replace
     * it after initSDK.
     */
    lateinit var digitalProvider: SpsConfig

    lateinit var loginDelegate: LoginDelegate
        private set

    private lateinit var clientInfoProvider: IClientInfoProvider

    /**
     * Default to [RouteRegistry.getInstance] since [AccParam.routerRegistry] can be null
     */
    private var routerRegistry = RouteRegistry.getInstance()

    /**
     * Order matters: the config and application context must be set before updateLocale runs
     * below, and the route group must be added to the same registry that Navigator.initNew
     * receives.
     */
    fun initSDK(context: Context, param: AccParam) {
        this.applicationContext = context.applicationContext

        moduleConfig = ToCAccModuleConfig.build(param)

        // Throwing here leaves earlier fields set and later ones uninitialised.
        clientInfoProvider = param.clientInfoProvider ?: throw IllegalArgumentException(
            "ClientInfoProvider must be provided"
        )

        /**
         * Note: this variable has to be initialized properly first
         *       before the part below calls [RouteRegistry.addGroup].
         */
        routerRegistry = param.routerRegistry ?: RouteRegistry.getInstance()

        /**
         * Internal routing only
         */
        routerRegistry.addGroup(0, RouteGroup("ToCSdkWebRouter").apply {
            addRoute(InternalWebRoute())
        })

        navigator = Navigator.initNew(routerRegistry, param.routerHomeActivity)

        digitalProvider = param.digitalSignatureProvider ?: throw IllegalArgumentException(
            "DigitalProvider must be provided"
        )

        // The store must be ready before anything first touches retrofit, because the cookie jar
        // reads or creates the device id from it.
        ToCAccStore.init(applicationContext)

        // Runs only when the config carries a locale tag; otherwise the system resources and
        // default locale are left alone.
        moduleConfig.localeTag?.run { updateLocale(this) }

        param.userAgentProvider?.run { UserAgentHelper.setProvider(this) }

        param.loggerProvider?.run { ToCAccLogger.setProvider(this) }
        // Logger and tracker flags are applied last, so the steps above run with whatever state
        // those helpers had before.
        ToCAccLogger.setEnabled(moduleConfig.isDebugMode)
        ToCAccBiTracker.setEnabled(moduleConfig.isBiTrackingEnabled)

        ToCAccLogger.i("Shopee ToC Account SDK (v2.3.2) initialized.\n\tconfig=$moduleConfig")
    }

    fun openEditProfilePage(context: Context, params: AccParam?) {
        context.startActivity(EditProfileActivity.createIntent(context))
        ToCAccLogger.i("Launching edit profile activity")
    }

    /**
     * A new delegate is built on every call: 10 selects the native flow and 11 the web OAuth flow.
     * Any other value throws before assignment, so any earlier delegate stays in place.
     */
    fun startLogin(context: Context, params: AccParam?) {
        loginDelegate = when (moduleConfig.appType) {
            10 -> NativeLoginDelegate()
            11 -> ReactWebOauthDelegate()
            else -> throw IllegalArgumentException("AppType ${moduleConfig.appType} is not supported")
        }
        loginDelegate.startLogin(context, params)
    }

    /**
     * Throws if startLogin has never completed its delegate assignment.
     */
    fun finishLogin() {
        loginDelegate.finishLogin()
    }

    /**
     * The config copy comes first so that the cookie jar, which reads localeTag on demand, sends
     * the new tag on later requests.
     */
    fun updateLocale(locale: String) {
        moduleConfig = moduleConfig.copy(localeTag = locale)
        setLocale(applicationContext, locale)
    }

    private fun setLocale(applicationContext: Context, localeTag: String) {
        setLocaleImplV17(applicationContext, localeTag.toLocale())

        // Also sets a language cookie for the environment's base URL in the WebView cookie store;
        // skipped when no CookieManager is available.
        getCookieManager()?.setCookie(moduleConfig.environment.baseUrl, "language=${localeTag}")
    }

    /**
     * Any exception from getInstance is swallowed and reported as null, so locale changes still
     * apply to resources.
     */
    private fun getCookieManager(): CookieManager? =
        try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            null
        }

    /**
     * Swaps the SDK's resource provider to a context localized for the tag; Locale.setDefault
     * changes the default for the whole process.
     */
    private fun setLocaleImplV17(applicationContext: Context, locale: Locale) {
        val ctx = applicationContext.createLocalizedContext(locale)
        ToCAccResource.setProvider(ToCAccResource.AndroidProvider(ctx.resources))
        Locale.setDefault(locale)
    }

    @Suppress("DEPRECATION")
    private fun setLocaleImplLegacy(applicationContext: Context, locale: Locale) {
        val resources = applicationContext.resources
        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        ToCAccResource.setProvider(ToCAccResource.AndroidProvider(resources))
        Locale.setDefault(locale)
    }

    /**
     * Reports the injected client info to the server and returns the client id it responds with.
     *
     * @throws ServerException if server responds with non-success response.
     */
    @Throws(ServerException::class)
    suspend fun reportClientInfo(): String {
        val clientInfo = getInjectedClientInfo()
        val api = retrofit.create(ToCApi::class.java)
        val request = ReportClientInfoRequest(clientInfo = clientInfo)
        // The blocking call runs on the IO dispatcher, so callers may invoke this from the main
        // thread.
        val response = withContext(Dispatchers.IO) {
            api.reportClientInfo(request)
        }
        when (response.isSuccess) {
            true -> ToCAccLogger.d("Client info successfully reported to server:\n\t$clientInfo")
            else -> throw ServerException(response)
        }
        // A successful response without a client id yields an empty string, not null.
        return response.data.clientId.orEmpty()
    }

    /**
     * Logs out from the current session on the server.
     *
     * @throws ServerException if server responds with non-success response.
     */
    @Throws(ServerException::class)
    suspend fun logout() {
        // A fresh API proxy is created per call from the shared Retrofit instance.
        val api = retrofit.create(ToCApi::class.java)
        val clientInfo = getInjectedClientInfo()
        val request = LogoutRequest(clientIdentifier = clientInfo.clientIdentifier,
            clientVersion = clientInfo.clientVersion)
        val response = withContext(Dispatchers.IO) {
            api.logout(request)
        }
        if (!response.isSuccess) {
            throw ServerException(response)
        }
    }

    /**
     * First access forces retrofit, the OkHttp client and the cookie jar to be built, which may
     * generate and store a device id.
     */
    val phoneUtil: PhoneUtil by lazy {
        PhoneUtil(retrofit, moduleConfig.isDebugMode, moduleConfig.environment.regionCode)
    }

    fun getInjectedClientInfo(): ClientInfo =
        clientInfoProvider.provideClientInfo().let { clientInfo ->
            val sdkVersion = "2.3.2".substringBefore("-")
            // Keeps the provider's other version fields and overrides only sdkVersion; a missing
            // version becomes one holding only sdkVersion.
            clientInfo.copy(
                clientVersion = clientInfo.clientVersion?.copy(sdkVersion = sdkVersion)
                    ?: ClientVersion.Builder().setSdkVersion(sdkVersion).build()
            )
        }

    /**
     * Returns the deviceId stored at [ToCAccStore],
     * generating and storing a new one if none is found.
     */
    fun getOrGenerateDeviceId(): String =
        ToCAccStore.getDeviceId().let { deviceId ->
            when {
                // Blank values such as whitespace count as missing and cause a new id to be
                // generated.
                !deviceId.isNullOrBlank() -> {
                    ToCAccLogger.i("Found deviceId in storage:\n\tdeviceId=$deviceId")
                    deviceId
                }
                else -> {
                    // Persisting the id means later calls, and later sessions using the same
                    // store, return the same value.
                    generateDeviceId().also { deviceId ->
                        ToCAccStore.setDeviceId(deviceId)
                        ToCAccLogger.i("Stored newly generated deviceId into storage:\n" +
                            "\tdeviceId=$deviceId")
                    }
                }
            }
        }

    /**
     * Fills 32 bytes with four random longs and encodes them as Base64.
     */
    private fun generateDeviceId(): String =
        ByteBuffer.allocate(32).apply {
            // Each iteration writes 8 bytes at offsets 0, 8, 16 and 24, exactly filling the
            // 32-byte buffer.
            for (i in 0 until 4) {
                val uuid = UUID.randomUUID()
                putLong(i * 8, abs(uuid.mostSignificantBits xor uuid.leastSignificantBits))
            }
        }.array().let {
            // NO_WRAP keeps the output on one line; 32 bytes encode to 44 characters including
            // padding.
            Base64.encodeToString(it, Base64.NO_WRAP)
        }

    /**
     * Internal dependencies
     */
    private val okHttpClient: OkHttpClient by lazy {
        // A network interceptor sees each request as it is sent, so the user agent is added to
        // every outgoing request.
        OkHttpClient.Builder()
            .addNetworkInterceptor(UserAgentInterceptor())
            .cookieJar(cookieJar)
            .build()
    }

    /**
     * The device id is read once, when the jar is first built; the locale lambda is evaluated on
     * each use.
     */
    private val cookieJar: CookieJar by lazy {
        val deviceId = getOrGenerateDeviceId()
        SPCookieJar({ deviceId }, { moduleConfig.localeTag })
    }

    /**
     * The base URL is captured at first access, so later config changes do not alter the endpoint;
     * JSON uses the shared Gson from JsonHelper2.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(moduleConfig.environment.baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(JsonHelper2.gson)
            )
            .build()
    }
}
