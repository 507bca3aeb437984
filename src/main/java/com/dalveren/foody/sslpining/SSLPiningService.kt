/*
 * Controls certificate pinning for OkHttp clients. updateConfig installs the parameters and sets
 * the shared gson, logger and signing key. applySslPining then attaches a TLS socket factory
 * backed by a trust manager built from the local pin set. It also adds an interceptor whose
 * handshake failures come back through notifySslError to the registered listeners. Server-pushed
 * config arrives through onConfigUpdate, which stores the on/off flag and any changed pin set in
 * the kv_ssl_pining preferences and notifies listeners.
 */
package com.dalveren.foody.sslpining

import com.google.gson.reflect.TypeToken
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.foody.kit.common.lazy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import fx.SharedPreferencesProvider
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlin.coroutines.EmptyCoroutineContext

private const val TAG = "SSLPiningService"

object SSLPiningService {

    private var config: SSLPiningParams = SSLPiningParams()
    private val sslErrorListeners: CopyOnWriteArraySet<SslErrorListener> by lazy {
        CopyOnWriteArraySet()
    }
    /**
     * Built from config on first use only, so updateConfig must run before the first
     * applySslPining; later config changes rebuild neither this nor the SSLContext.
     */
    private val trustManager by lazy {
        SSLPiningTrustManager(config.localConfig.piningInfoSet).apply {
            addSslErrorListener(this)
        }
    }
    /**
     * Null if creating or initialising the TLS context throws; in that case applySslPining leaves
     * the builder's socket factory unchanged.
     */
    private val sslContext: SSLContext? by lazy {
        kotlin.runCatching {
            SSLContext.getInstance("TLS").apply {
                init(
                    null,
                    arrayOf<TrustManager>(trustManager),
                    null
                )
            }
        }.getOrNull()
    }

    fun loadPiningInfoSet(): Set<PiningInfo>? {
        val pk = SharedPreferencesProvider
            .getOrCreatePreferences("kv_ssl_pining")
            .getString("public_key", null)
        // The as? cast yields null when the parsed value is not a Set.
        return SSLPiningGlobals.gson.safelyFromJson(pk, object : TypeToken<Set<PiningInfo>>() {}.type) as? Set<PiningInfo>
    }

    fun updateConfig(param: SSLPiningParams) {
        config = param
        SSLPiningGlobals.gson = param.gson
        SSLPiningGlobals.logger = param.logger
        RsaUtils.defaultPublicKey = param.signKey
    }

    fun notifySslError() {
        SSLPiningGlobals.logger?.e(TAG, "onSSLError")
        // While pinning is switched off, errors are neither reported nor broadcast.
        if (!isSslPiningEnabled()) return
        config.report?.reportNonFatal(SSLPiningException())
        sslErrorListeners.forEach {
            it.onSslError()
        }
    }

    private fun dispatchPublicKeyUpdate(piningInfoSet: Set<PiningInfo>?) {
        if (piningInfoSet == null) return
        sslErrorListeners.forEach {
            it.onPublicKeyUpdate(piningInfoSet)
        }
    }

    private fun savePiningInfoSet(piningInfoSet: Set<PiningInfo>?) {
        SharedPreferencesProvider
            .getOrCreatePreferences("kv_ssl_pining")
            .edit()
            .putString("public_key", SSLPiningGlobals.gson.toJson(piningInfoSet))
            .apply()
    }

    internal fun isSslPiningEnabled(): Boolean {
        val mmkv =
            SharedPreferencesProvider
                .getOrCreatePreferences("kv_ssl_pining")
        // The flag written by onConfigUpdate takes precedence; config.localConfig.defaultUse
        // applies only until the server has sent a value.
        return mmkv.getBoolean(
            "use_ssl_pining_by_config_control",
            config.localConfig.defaultUse
        ) // updated from config control system
    }

    fun isPiningUrl(url: String): Boolean {
        return config.localConfig.piningInfoSet.any {
            // A plain substring match on the whole URL, so a domain also matches when its text
            // appears in a path or query. Null or empty domains never match.
            !it?.domain.isNullOrEmpty() && url.contains(it.domain)
        }
    }

    fun applySslPining(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (isSslPiningEnabled()) {
            SSLPiningGlobals.logger?.i(TAG, "use ssl")
            sslContext?.socketFactory?.let { socketFactory ->
                builder.sslSocketFactory(socketFactory, trustManager)
            }
        } else {
            SSLPiningGlobals.logger?.i(TAG, "do not use ssl")
        }
        // Added whether or not pinning is on; notifySslError drops the errors itself when pinning
        // is disabled.
        builder.interceptors().add(SslErrorInterceptor())
        return builder
    }

    fun addSslErrorListener(l: SslErrorListener) {
        sslErrorListeners.add(l)
    }

    fun onConfigUpdate(sslConfigPining: SSlPiningServerConfig) {
        // Runs on config.dispatcher, or on Dispatchers.Default when none is set. A config that
        // fails verification or decryption is ignored before anything is written.
        GlobalScope.launch(
            config.dispatcher ?: EmptyCoroutineContext
        ) {
            val serverConfig = sslConfigPining.parse() ?: return@launch
            SSLPiningGlobals.logger?.i(TAG, "onConfigUpdate, use=${serverConfig.defaultUse}")
            SharedPreferencesProvider.getOrCreatePreferences("kv_ssl_pining")
                .edit()
                .putBoolean(
                    "use_ssl_pining_by_config_control",
                    serverConfig.defaultUse
                )
                .apply()
            if (serverConfig.defaultUse) {
                // An update is detected only when some server entry is missing from the stored
                // set. Stored {A,B} with server {A} gives false; nothing stored with server {A}
                // gives true.
                val hasUpdate = loadPiningInfoSet().let { old ->
                    serverConfig.piningInfoSet.any { n -> old?.contains(n) != true }
                }
                if (hasUpdate) {
                    savePiningInfoSet(serverConfig.piningInfoSet)
                    dispatchPublicKeyUpdate(serverConfig.piningInfoSet)
                    SSLPiningGlobals.logger?.i(TAG, "update public key")
                }
            } else {
                // Switching pinning off only notifies listeners; the stored pin set is kept.
                sslErrorListeners.forEach {
                    it.onConfigCleared()
                }
            }
        }
    }
}
