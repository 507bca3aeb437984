/*
 * Builds one ModuleRegistry from app-side adapters and installs it through
 * SdkRegistry.setRegistry, and a flag makes only the first init call take effect. The nested
 * classes adapt login state, environment index, device data and A/B values to the registry's
 * UserModule, ApplicationModule and AbModule interfaces. An anonymous Logger2 forwards registry
 * logging to LogManager, and networking is handed over as a lambda that returns the shared
 * OkHttpClient.
 */
package foody.vn.deliverynow.mms

import android.content.Context
import android.util.Log
import registry.ModuleRegistry
import registry.SdkRegistry
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.login.UserManager
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.sz.mmsregistry.modules.ApplicationModule
import modules.AbModule
import modules.Logger2
import modules.UserModule
import foody.vn.deliverynow.abtest.AbTestManager
import foody.vn.deliverynow.cronet.CronetManager
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.global.ServerUrls
import env.EnvIndexStore
import app.cache.TokenCache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Registers the app's modules with the MMS registry.
 *
 */
object MmsRegisterManager {
    private const val TAG = "MmsRegisterManager"
    /**
     * Set to true before any module is created, so a repeated or re-entrant init returns at the
     * check below.
     */
    internal var initialized = false

    fun init(appContext: Context) {
        if(initialized) {
            return
        }
        LogManager.debug(TAG){
            "init"
        }
        initialized = true
        val userModuleImpl: UserModule = UserSessionProvider()
        val applicationModuleImpl: ApplicationModule = MmsAppConfig()
        val abModuleProvider: AbModule = AbTestProvider2()
        // Messages with a null tag or message are dropped; WARN and ERROR append only the
        // throwable's message, not its stack trace, and levels other than the four listed, such as
        // VERBOSE, are logged as debug.
        val logger: Logger2 = object: Logger2 {
            override fun log(level: Int, tag: String?, msg: String?, tr: Throwable?) {
                if (tag != null && msg != null) {
                    when (level) {
                        Log.DEBUG -> LogManager.debug(tag){msg}
                        Log.INFO -> LogManager.info(tag){msg}
                        Log.WARN -> LogManager.warn(tag){msg + " " + tr?.message}
                        Log.ERROR -> LogManager.error(tag){msg + " " + tr?.message}
                        else -> LogManager.debug(tag){msg}
                    }
                }
            }
        }
        // setNetworkModule takes a lambda rather than a client, so okHttpClient is not touched
        // during init and is resolved only when the registry invokes it.
        val registry: ModuleRegistry = ModuleRegistry.Builder()
            .setContext(appContext).setUserInfoModule(userModuleImpl).setApplicationModule(applicationModuleImpl).setLogModule(logger)
            .setNetworkModule { getSharedOkHttpClient() }.setAbTestModule(abModuleProvider).build()
        SdkRegistry.setRegistry(registry)
    }

    private fun getSharedOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    /**
     * Connect, read and write timeouts are each set to 30 seconds first, then CronetManager
     * adjusts the same builder before build, so its changes are part of the resulting client.
     */
    private val okHttpClient by  LazyFactory.create{
        val builder= OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        CronetManager.applyToOkHttpBuilder(builder)

        builder.build()
    }
    class UserSessionProvider : UserModule {
        override fun getToken(): String {
            // The token source follows the login type, and any other login type yields an empty
            // string rather than null.
            return when(UserManager.loginType){
                UserManager.TYPE_TOC_ACCOUNT -> UserManager.shopeeTocToken
                UserManager.TYPE_NOW_ACCOUNT -> TokenCache.getCurrentInstance().getCurrentToken()
                else -> ""
            }
        }

        override fun getUserId(): Long {
            // -1 stands for no user: it is returned when getDualUserId gives null or toLongSafely
            // yields null.
            return UserManager.getDualUserId()?.toLongSafely()?: -1L
        }
    }

    class MmsAppConfig : ApplicationModule {
        /**
         * An environment index that matches none of the four known entries falls back to ENV_LIVE.
         */
        override fun getEnvironment() = when (EnvIndexStore.getEnvIndex()) {
            Environment.ENVIRONMENT_LIVE.envIndex -> ApplicationModule.EnvType.ENV_LIVE
            Environment.ENVIRONMENT_STAGING.envIndex -> ApplicationModule.EnvType.ENV_STAGING
            Environment.ENVIRONMENT_TEST.envIndex -> ApplicationModule.EnvType.ENV_TEST
            Environment.ENVIRONMENT_UAT.envIndex -> ApplicationModule.EnvType.ENV_UAT
            else -> ApplicationModule.EnvType.ENV_LIVE
        }

        override fun getRegion() = when (ServerUrls.getCountry()) {
            "vn" -> MmsRegionType.COUNTRY_VN.value
            else -> MmsRegionType.COUNTRY_VN.value
        }

        override fun getDeviceId() = DeviceInfo2.getDeviceId()

        override fun getRegionDomain(): String? {
            return null
        }

        override fun getAppVersion(): String {
            return "7.45.0"
        }
    }

    internal class AbTestProvider2 : AbModule {
        override fun getAbValue(name: String): String {
            return AbTestManager.getExperimentValue(name)
        }
    }
}
