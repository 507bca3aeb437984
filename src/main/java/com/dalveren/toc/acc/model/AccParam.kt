/*
 * Holds the settings handed to the account module: a string-keyed map of typed values plus a set
 * of environment, routing and provider fields. Callers build an instance by chaining the add and
 * set methods, most of which write into this instance and return it. They then read values back
 * through typed getters that throw when a key is missing or holds another type. A new instance can
 * start from another one, whose map entries and most fields are copied in once at construction.
 * Environment bundles each region's hosts and links per tier, and DEFAULTS gives a ready-built
 * starting set.
 */
package com.dalveren.toc.acc.model

import com.google.gson.JsonObject
import com.dalveren.toc.acc.api.IClientInfoProvider
import com.dalveren.toc.acc.api.ILoggerProvider
import com.dalveren.toc.acc.api.IUserAgentProvider
import app.signature.SpsConfig
import app.routing.RouteRegistry
import activity.BaseActivity

/**
 * defaultParams is read only once, in init, so later changes to it do not reach this instance; it
 * stays reachable as a public property.
 */
class AccParam(val defaultParams: AccParam? = null) {

    /**
     * Keys for startup settings. They are plain strings used directly as paramMap keys, so the
     * type a key holds is set only by which add method the caller used.
     */
    object INIT {
        const val APP_TYPE = "app_type"
        const val DEBUG = "debug"
        const val OTP_OPERATION = "otp_operation"
        const val LOCALE = "locale"
        const val BASE_URL = "base_url"
        const val CAPTCHA_SCENE = "captcha_scene"
        const val CAPTCHA_APP_KEY = "captcha_app_key"
        const val ENABLE_BI_TRACKING = "enable_bi_tracking"
        const val SDK_THEME = "sdk_theme"
    }

    /**
     * Keys for login settings. They share one map with the INIT keys, so equal strings in two
     * groups would overwrite each other; the strings shown here are all distinct.
     */
    object LOGIN {
        const val OAUTH_CLIENT_ID = "oauth_client_id"
        const val OAUTH_REDIRECT_URL = "oauth_redirect_url"
        const val SHOW_BACK_BUTTON = "show_back_button"
        const val AUTO_REDIRECT = "auto_redirect"
        const val EXTRAS = "extras"
    }

    /**
     * This is only a key name: setRouterRegistry stores the registry in its own field, not in
     * paramMap under this key.
     */
    object ROUTER {
        const val REGISTRY = "router_registry"
    }

    /**
     * These locale codes are plain val, not const val, so they are read through the object at run
     * time instead of being inlined into callers at compile time.
     */
    object LOCALE {
        val EN_SG = "sg"
        val EN_MY = "ms"
        val MS_MY = "ms-my"
        val ZH_HANT = "zh-Hant"
        val ZH_HANS = "zh-Hans"
        val TH_TH = "th"
        val IN_ID = "id"
        val VI_VN = "vi"
        val FA_IR = "fa"
        val MY_MM = "my"

        val PT_BR = "pt-BR"
        val ES_MX = "es-MX"
        val ES_CO = "es-CO"
        val ES_CL = "es-CL"
    }

    /**
     * As a data class, two instances with equal fields compare equal and hash alike, whichever
     * tier object built them. imageServer is internal, so only this module can read it; the other
     * fields are public.
     */
    data class Environment(
            val baseUrl: String,
            val captchaUrl: String,
            val regionCode: String,
            val termsUrl: String,
            val privacyPolicyUrl: String,
            internal val imageServer: String
    ) {

        /**
         * A tier object is created on first access, as with any Kotlin object, and holds eleven
         * regions. For SG through VN, the captcha, terms and privacy links all sit under that
         * region's tier host, with a fixed path each.
         */
        object Test {
            val SG = Environment("https://test.market-sg.example", "https://test.market-sg.example/verify/captcha/popup", "SG", "https://test.market-sg.example/terms", "https://test.market-sg.example/privacy", ImageServer.SG)

            val ID = Environment("https://test.market-id.example", "https://test.market-id.example/verify/captcha/popup", "ID", "https://test.market-id.example/terms", "https://test.market-id.example/privacy", ImageServer.ID)

            val MY = Environment("https://test.market-my.example", "https://test.market-my.example/verify/captcha/popup", "MY", "https://test.market-my.example/terms", "https://test.market-my.example/privacy", ImageServer.MY)

            val PH = Environment("https://test.market-ph.example", "https://test.market-ph.example/verify/captcha/popup", "PH", "https://test.market-ph.example/terms", "https://test.market-ph.example/privacy", ImageServer.PH)

            val TW = Environment("https://test.market-tw.example", "https://test.market-tw.example/verify/captcha/popup", "TW", "https://test.market-tw.example/terms", "https://test.market-tw.example/privacy", ImageServer.TW)

            val TH = Environment("https://test.market-th.example", "https://test.market-th.example/verify/captcha/popup", "TH", "https://test.market-th.example/terms", "https://test.market-th.example/privacy", ImageServer.TH)

            val VN = Environment("https://test.market-vn.example", "https://test.market-vn.example/verify/captcha/popup", "VN", "https://test.market-vn.example/terms", "https://test.market-vn.example/privacy", ImageServer.VN)

            /**
             * From BR on, terms and privacy links point at a separate help host and are identical
             * in all four tiers; only baseUrl and captchaUrl change between tiers for these
             * regions.
             */
            val BR = Environment("https://test.market-br.example", "https://test.market-br.example/verify/captcha/popup", "BR", "https://help.market-br.example/br/s/article/Termos-de-Servi\u00e7o", "https://help.market-br.example/br/s/article/pol\u00edticas-de-privacidade", ImageServer.BR)

            val MX = Environment("https://test.market-mx.example", "https://test.market-mx.example/verify/captcha/popup", "MX", "https://help.market-mx.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-mx.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.MX)

            val CO = Environment("https://test.market-co.example", "https://test.market-co.example/verify/captcha/popup", "CO", "https://help.market-co.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-co.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CO)

            val CL = Environment("https://test.market-cl.example", "https://test.market-cl.example/verify/captcha/popup", "CL", "https://help.market-cl.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-cl.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CL)
        }

        /**
         * Same regions and link pattern as Test, with the UAT host in place of the test host.
         */
        object UAT {
            val SG = Environment("https://uat.market-sg.example", "https://uat.market-sg.example/verify/captcha/popup", "SG", "https://uat.market-sg.example/terms", "https://uat.market-sg.example/privacy", ImageServer.SG)

            val ID = Environment("https://uat.market-id.example", "https://uat.market-id.example/verify/captcha/popup", "ID", "https://uat.market-id.example/terms", "https://uat.market-id.example/privacy", ImageServer.ID)

            val MY = Environment("https://uat.market-my.example", "https://uat.market-my.example/verify/captcha/popup", "MY", "https://uat.market-my.example/terms", "https://uat.market-my.example/privacy", ImageServer.MY)

            val PH = Environment("https://uat.market-ph.example", "https://uat.market-ph.example/verify/captcha/popup", "PH", "https://uat.market-ph.example/terms", "https://uat.market-ph.example/privacy", ImageServer.PH)

            val TW = Environment("https://uat.market-tw.example", "https://uat.market-tw.example/verify/captcha/popup", "TW", "https://uat.market-tw.example/terms", "https://uat.market-tw.example/privacy", ImageServer.TW)

            val TH = Environment("https://uat.market-th.example", "https://uat.market-th.example/verify/captcha/popup", "TH", "https://uat.market-th.example/terms", "https://uat.market-th.example/privacy", ImageServer.TH)

            val VN = Environment("https://uat.market-vn.example", "https://uat.market-vn.example/verify/captcha/popup", "VN", "https://uat.market-vn.example/terms", "https://uat.market-vn.example/privacy", ImageServer.VN)

            val BR = Environment("https://uat.market-br.example", "https://uat.market-br.example/verify/captcha/popup", "BR", "https://help.market-br.example/br/s/article/Termos-de-Servi\u00e7o", "https://help.market-br.example/br/s/article/pol\u00edticas-de-privacidade", ImageServer.BR)

            val MX = Environment("https://uat.market-mx.example", "https://uat.market-mx.example/verify/captcha/popup", "MX", "https://help.market-mx.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-mx.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.MX)

            val CO = Environment("https://uat.market-co.example", "https://uat.market-co.example/verify/captcha/popup", "CO", "https://help.market-co.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-co.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CO)

            val CL = Environment("https://uat.market-cl.example", "https://uat.market-cl.example/verify/captcha/popup", "CL", "https://help.market-cl.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-cl.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CL)
        }

        /**
         * Same regions and link pattern as Test, with the staging host in place of the test host.
         */
        object Staging {
            val SG = Environment("https://staging.market-sg.example", "https://staging.market-sg.example/verify/captcha/popup", "SG", "https://staging.market-sg.example/terms", "https://staging.market-sg.example/privacy", ImageServer.SG)

            val ID = Environment("https://staging.market-id.example", "https://staging.market-id.example/verify/captcha/popup", "ID", "https://staging.market-id.example/terms", "https://staging.market-id.example/privacy", ImageServer.ID)

            val MY = Environment("https://staging.market-my.example", "https://staging.market-my.example/verify/captcha/popup", "MY", "https://staging.market-my.example/terms", "https://staging.market-my.example/privacy", ImageServer.MY)

            val PH = Environment("https://staging.market-ph.example", "https://staging.market-ph.example/verify/captcha/popup", "PH", "https://staging.market-ph.example/terms", "https://staging.market-ph.example/privacy", ImageServer.PH)

            val TW = Environment("https://staging.market-tw.example", "https://staging.market-tw.example/verify/captcha/popup", "TW", "https://staging.market-tw.example/terms", "https://staging.market-tw.example/privacy", ImageServer.TW)

            val TH = Environment("https://staging.market-th.example", "https://staging.market-th.example/verify/captcha/popup", "TH", "https://staging.market-th.example/terms", "https://staging.market-th.example/privacy", ImageServer.TH)

            val VN = Environment("https://staging.market-vn.example", "https://staging.market-vn.example/verify/captcha/popup", "VN", "https://staging.market-vn.example/terms", "https://staging.market-vn.example/privacy", ImageServer.VN)

            val BR = Environment("https://staging.market-br.example", "https://staging.market-br.example/verify/captcha/popup", "BR", "https://help.market-br.example/br/s/article/Termos-de-Servi\u00e7o", "https://help.market-br.example/br/s/article/pol\u00edticas-de-privacidade", ImageServer.BR)

            val MX = Environment("https://staging.market-mx.example", "https://staging.market-mx.example/verify/captcha/popup", "MX", "https://help.market-mx.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-mx.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.MX)

            val CO = Environment("https://staging.market-co.example", "https://staging.market-co.example/verify/captcha/popup", "CO", "https://help.market-co.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-co.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CO)

            val CL = Environment("https://staging.market-cl.example", "https://staging.market-cl.example/verify/captcha/popup", "CL", "https://help.market-cl.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-cl.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CL)
        }

        /**
         * Live hosts carry no tier prefix. Every tier passes the same ImageServer constant for a
         * region, so a region's image host does not change between tiers.
         */
        object Live {
            val SG = Environment("https://market-sg.example", "https://market-sg.example/verify/captcha/popup", "SG", "https://market-sg.example/terms", "https://market-sg.example/privacy", ImageServer.SG)

            val ID = Environment("https://market-id.example", "https://market-id.example/verify/captcha/popup", "ID", "https://market-id.example/terms", "https://market-id.example/privacy", ImageServer.ID)

            val MY = Environment("https://market-my.example", "https://market-my.example/verify/captcha/popup", "MY", "https://market-my.example/terms", "https://market-my.example/privacy", ImageServer.MY)

            val PH = Environment("https://market-ph.example", "https://market-ph.example/verify/captcha/popup", "PH", "https://market-ph.example/terms", "https://market-ph.example/privacy", ImageServer.PH)

            val TW = Environment("https://market-tw.example", "https://market-tw.example/verify/captcha/popup", "TW", "https://market-tw.example/terms", "https://market-tw.example/privacy", ImageServer.TW)

            val TH = Environment("https://market-th.example", "https://market-th.example/verify/captcha/popup", "TH", "https://market-th.example/terms", "https://market-th.example/privacy", ImageServer.TH)

            val VN = Environment("https://market-vn.example", "https://market-vn.example/verify/captcha/popup", "VN", "https://market-vn.example/terms", "https://market-vn.example/privacy", ImageServer.VN)

            val BR = Environment("https://market-br.example", "https://market-br.example/verify/captcha/popup", "BR", "https://help.market-br.example/br/s/article/Termos-de-Servi\u00e7o", "https://help.market-br.example/br/s/article/pol\u00edticas-de-privacidade", ImageServer.BR)

            val MX = Environment("https://market-mx.example", "https://market-mx.example/verify/captcha/popup", "MX", "https://help.market-mx.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-mx.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.MX)

            val CO = Environment("https://market-co.example", "https://market-co.example/verify/captcha/popup", "CO", "https://help.market-co.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-co.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CO)

            val CL = Environment("https://market-cl.example", "https://market-cl.example/verify/captcha/popup", "CL", "https://help.market-cl.example/s/article/T%C3%89RMINOS-DE-SERVICIO", "https://help.market-cl.example/s/article/Pol%C3%ADtica-de-privacidad-de-Market", ImageServer.CL)
        }

        /**
         * One host per region, shared by all four tiers; each value ends with a slash.
         */
        object ImageServer {
            const val SG = "https://cf.market-sg.example/file/"
            const val ID = "https://cf.market-id.example/file/"
            const val MY = "https://cf.market-my.example/file/"
            const val PH = "https://cf.market-ph.example/file/"
            const val TW = "https://cf.market-tw.example/file/"
            const val TH = "https://cf.market-th.example/file/"
            const val VN = "https://cf.market-vn.example/file/"
            const val BR = "https://cf.market-br.example/file/"
            const val MX = "https://cf.market-mx.example/file/"
            const val CO = "https://cf.market-co.example/file/"
            const val CL = "https://cf.market-cl.example/file/"
        }

    }

    object DEFAULTS {
        /**
         * This is a getter, not a stored value: each read builds a new AccParam, so changing the
         * returned object never alters what the next read returns. It sets four entries: app type
         * 10, OTP operation 900, a captcha app key and captcha scene "login".
         */
        val SHOPEEPAY_LOGIN
            get() = AccParam()
                    .addIntParam(INIT.APP_TYPE, APP_TYPE_AIRPAY)
                    .addIntParam(INIT.OTP_OPERATION, 900)
                    .addStringParam(INIT.CAPTCHA_APP_KEY, "CAPTCHA_APP_KEY_PLACEHOLDER")
                    .addStringParam(INIT.CAPTCHA_SCENE, "login")
    }

    companion object {
        const val APP_TYPE_AIRPAY = 10
        const val APP_TYPE_SHOPEEFOOD_USER = 11

        /**
         * SOURCE retention drops the annotation at compile time, so it has no run-time effect.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class AppType
    }

    /**
     * Values are stored boxed as Any and can never be null, since the map's value type is
     * non-null. A later add with the same key replaces the earlier value, even one of another
     * type, e.g. addIntParam("k", 1) then addStringParam("k", "a") leaves only the string.
     */
    private val paramMap: HashMap<String, Any> = HashMap()

    /**
     * copyFrom does not copy this field, and its setter returns nothing, so that call cannot be
     * chained.
     */
    internal var digitalSignatureProvider: SpsConfig? = null

    internal var environment: Environment? = null
    /**
     * copyFrom does not copy this either; an instance built from defaultParams starts with it
     * null.
     */
    internal var loggerProvider: ILoggerProvider? = null
    internal var routerRegistry: RouteRegistry? = null
    /**
     * Set only together with routerRegistry, through setRouterRegistry, so the two stay in step
     * unless copyFrom brings in another pair.
     */
    internal var routerHomeActivity: Class<out BaseActivity>? = null
    internal var userAgentProvider: IUserAgentProvider? = null
    internal var clientInfoProvider: IClientInfoProvider? = null

    private inline fun <reified T> getParam(key: String): T {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else {
            return value as T
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. paramMap is declared
     * above, so it already exists when copyFrom writes into it; moving this block above paramMap
     * would make copyFrom hit an uninitialized map.
     */
    init {
        defaultParams?.let {
            copyFrom(it)
        }
    }

    fun addBooleanParam(key: String, value: Boolean) = apply {
        paramMap[key] = value
    }

    fun addIntParam(key: String, value: Int) = apply {
        paramMap[key] = value
    }

    fun addLongParam(key: String, value: Long) = apply {
        paramMap[key] = value
    }

    /**
     * Merges rather than replaces: keys only in this instance survive, and keys in both take the
     * other's value. Values are copied by reference, so a JsonObject held by both instances is the
     * same object. The five fields are overwritten even when the other's are null, so a registry
     * set here is cleared if the other has none. digitalSignatureProvider and loggerProvider are
     * left as they are.
     */
    fun copyFrom(other: AccParam) = apply {
        other.paramMap.forEach { entry -> paramMap[entry.key] = entry.value }
        this.environment = other.environment
        this.routerRegistry = other.routerRegistry
        this.routerHomeActivity = other.routerHomeActivity
        this.userAgentProvider = other.userAgentProvider
        this.clientInfoProvider = other.clientInfoProvider
    }

    /**
     * Checks presence first, then type. A missing key gives NullPointerException and a value of
     * another type gives ClassCastException, so callers can tell the two cases apart.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else if (value !is Boolean) {
            throw ClassCastException("Parameter '$key` is not of type `${Boolean::class.javaObjectType.simpleName}`.")
        } else {
            return value
        }
    }

    /**
     * No widening or narrowing happens between Int and Long. For example, addLongParam("n", 5L)
     * followed by getIntParam("n") fails the is-Int check and throws ClassCastException, even
     * though 5 fits in an Int.
     */
    fun getIntParam(key: String): Int {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else if (value !is Int) {
            throw ClassCastException("Parameter '$key` is not of type `${Int::class.javaObjectType.simpleName}`.")
        } else {
            return value.toInt()
        }
    }

    /**
     * Returns the stored instance itself, so changing the returned JsonObject changes what later
     * reads, and any copy that shares it, will see.
     */
    fun getJsonParam(key: String): JsonObject {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else if (value !is JsonObject) {
            throw ClassCastException("Parameter '$key` is not of type `${JsonObject::class.java.simpleName}`.")
        } else {
            return value
        }
    }

    /**
     * Only a value stored through addLongParam passes: addIntParam("n", 5) followed by
     * getLongParam("n") throws ClassCastException, because a boxed Int is not a Long.
     */
    fun getLongParam(key: String): Long {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else if (value !is Long) {
            throw ClassCastException("Parameter '$key` is not of type `${Long::class.javaObjectType.simpleName}`.")
        } else {
            return value.toLong()
        }
    }

    /**
     * Passes only for a String stored under the key; an Int holding 5 is not turned into "5" but
     * throws ClassCastException.
     */
    fun getStringParam(key: String): String {
        val value = paramMap[key]
        if (value == null) {
            throw NullPointerException("Parameter '$key' does not exist.")
        } else if (value !is String) {
            throw ClassCastException("Parameter '$key` is not of type `${String::class.java.simpleName}`.")
        } else {
            return value
        }
    }

    /**
     * Takes the registry and home activity in one call, so the two fields are always set as a
     * pair.
     */
    fun setRouterRegistry(routerRegistry: RouteRegistry, homeActivity: Class<out BaseActivity>) = apply {
        this.routerRegistry = routerRegistry
        routerHomeActivity = homeActivity
    }

    /**
     * Stores the given object, not a copy, so later changes to it through the caller's reference
     * show up in getJsonParam.
     */
    fun addJsonParam(key: String, value: JsonObject) = apply {
        paramMap[key] = value
    }

    fun addStringParam(key: String, value: String) = apply {
        paramMap[key] = value
    }

    fun setClientInfoProvider(provider: IClientInfoProvider) = apply {
        this.clientInfoProvider = provider
    }

    /**
     * Returns Unit rather than this, so it has to be called as a separate statement, not inside a
     * builder chain.
     */
    fun setDigitalSignatureProvider(provider: SpsConfig) {
        this.digitalSignatureProvider = provider
    }

    /**
     * environment stays null until this is called or until copyFrom brings one in from another
     * instance.
     */
    fun setEnvironment(environment: Environment) = apply {
        this.environment = environment
    }

    /**
     * Like setDigitalSignatureProvider, this returns nothing, and copyFrom does not carry the
     * logger over to another instance.
     */
    fun setLoggerProvider(provider: ILoggerProvider) {
        loggerProvider = provider
    }

    /**
     * Replaces any provider set earlier or copied in from defaultParams.
     */
    fun setUserAgentProvider(provider: IUserAgentProvider) = apply {
        this.userAgentProvider = provider
    }
}
