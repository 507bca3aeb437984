/*
 * Connects the app to the React SDK. initReact stores the application and navigator, registers
 * this object as the SDK's init listener, sets up the key-value store and then starts the SDK. The
 * SDK then calls back into the overridden getters for packages, the HTTP client, logging, app
 * info, and process, hot-update and debug settings. When the SDK reports readiness through
 * onReactReady, the ready flag is set, bundles are preloaded, queued listeners run and are
 * cleared, and bundle versions go to Firebase Analytics if they differ from the stored value.
 * Callers wait for readiness through addReadyListener or the suspending makeSureReactInitReady.
 */
package com.dalveren.android.react

import com.dalveren.luban.LuBanAsm
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.startup.AppInitializer
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactInstanceManagerBuilder
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSExceptionHandler
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainPackageConfig
import com.facebook.react.shell.MainReactPackage
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.core.json.GsonHelper
import com.pellavio.login.UserManager
import com.pellavio.react.ReactRuntimeWrapper
import com.pellavio.utils.FoodySettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.horcrux.svg.SvgPackage
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.impl.log.ReactLogger
import com.dalveren.app.ShopeeContext
import com.dalveren.foody.network.captcha.SecurityFuManager
import com.dalveren.react.sdk.ReactSDK
import com.dalveren.react.sdk.activity.AbsPluginActivity
import com.dalveren.react.sdk.activity.BaseReactActivity
import com.dalveren.react.sdk.config.HotUpdateConfig
import com.dalveren.react.sdk.config.IAppInfo
import com.dalveren.react.sdk.config.IBaseConfig
import com.dalveren.react.sdk.config.IDebugConfig
import com.dalveren.react.sdk.config.IReactInitListener
import com.dalveren.react.sdk.config.InitListener
import com.dalveren.react.sdk.config.NavigateConfig
import com.dalveren.react.sdk.config.ProcessConfig
import com.dalveren.react.sdk.config.ReactInstanceManagerConfig
import com.dalveren.react.sdk.config.ReactInterface
import com.dalveren.react.sdk.log.ILog
import com.dalveren.react.sdk.multi.MultiBundleLoader
import com.dalveren.react.sdk.packagemanager.app.AppRecord
import com.dalveren.react.sdk.packagemanager.app.AppVersion
import com.airbnb.android.react.lottie.LottiePackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import app.navigator.core.Navigator
import app.react.packages.DNReactPackage
import app.security.DefaultSecurityManager
import coins.CoinAnimationPackage
import app.briraren.BriraRenReactPackage
import app.overlay.OverlayPresenter
import utils.AppUtils
import fs.DiskCache
import fs.DiskCacheStore
import geocoder.GeocoderPackage
import env.EnvIndexStore
import com.dalveren.core.mmkvimpl.MMKVDataStoreFactory
import foody.vn.deliverynow.cronet.CronetManager
import foody.vn.deliverynow.cronet.metrics.okhttp.OkHttpMetricsEventListener
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.initializer.FlipperManagerInitializer
import foody.vn.deliverynow.livechat.ChatMemberListProvider
import foody.vn.deliverynow.mms.imageloader.MMSRctImageViewPackage
import foody.vn.deliverynow.mms.imageloader.MmsImageLoaderManager
import foody.vn.deliverynow.network.ApiProtectionInterceptor
import foody.vn.deliverynow.network.CommonUAInterceptor
import foody.vn.deliverynow.react.modules.briraren.DNCoinFormatter
import foody.vn.deliverynow.react.modules.store.ShopeeFoodAsyncStorageAddon
import foody.vn.deliverynow.react.provider.ProviderUtils
import foody.vn.deliverynow.utils.AppStateEventEmitter
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import coremodules.CoreModulePackage
import storage.prefs.DataStoreManager
import nativemodule.NativeModulePackage
import image.ImagePackage
import extras.ExtraPackage
import bridgemodules.BridgeModulePackage
import uimodules.UiModulePackage
import toolmodules.ToolModulePackage
import servicemodules.ServiceModulePackage
import communitymodules.CommunityModulePackage
import featuremodules.FeatureModulePackage
import hostmodules.HostModulePackage

object ReactManager : ReactInterface, IReactInitListener {
    /**
     * Set by initReact. getReactPackages dereferences it with !!, so packages may only be
     * requested after initReact; the other uses tolerate null.
     */
    var application: Application? = null
    /**
     * Also set by initReact; while it is null, getReactPackages leaves out the navigation package.
     */
    var navigator: Navigator? = null

    /**
     * Wrapper for the main runtime; getInstanceManager and preloadMainBundles read its
     * reactRuntime, which may be null.
     */
    val runtimeWrapper = ReactRuntimeWrapper("now-food")

    /**
     * Written in onReactReady and read by callers on other threads; Volatile makes the true value
     * visible to them without locking.
     */
    @Volatile
    var reactReady = false
    /**
     * Listeners waiting for readiness. A concurrent queue lets adds overlap the iteration in
     * onReactReady without ConcurrentModificationException, because its iterators are weakly
     * consistent.
     */
    val initListeners = ConcurrentLinkedQueue<InitListener>()
    /**
     * Maps app name to version. allAppVersions fills it at most once after readiness, and it stays
     * empty until then.
     */
    var appVersions: JsonObject = JsonObject()
    /**
     * Runs the listener at once if ready. Otherwise it queues the listener unless an equal one is
     * already queued, so a duplicate registration is called only once.
     */
    fun addReadyListener(listener: InitListener) {
        if (reactReady) {
            listener.onReady()
        } else if (!initListeners.contains(listener)) {
            initListeners.add(listener)
        }
    }

    /**
     * make sure ReactSDK init ready before doing any other work
     */
    suspend fun makeSureReactInitReady() = suspendCoroutine<Boolean> { continuation ->
        if (isReactReady()) {
            LogManager.debug(TAG) { "ReactSDK is Ready" }
            continuation.resume(true)
        } else {
            LogManager.debug(TAG) { "ReactSDK is Not Ready, wait the callback" }
            // The continuation is resumed from onReactReady's listener loop, so the coroutine
            // stays suspended until the SDK reports readiness, with no timeout.
            addReadyListener(object : InitListener {
                override fun onReady() {
                    LogManager.debug(TAG) { "ReactSDK is Ready" }
                    continuation.resume(true)
                }
            })
        }
    }

    /**
     * Returns a new config on each call; see InstanceManagerConfigImpl.
     */
    override fun getInstanceManagerConfig(): ReactInstanceManagerConfig? {
        return InstanceManagerConfigImpl()
    }

    /**
     * Starts from the interface's default builder and applies each timeout from the current app
     * config as milliseconds. For example, a connectTimeout of 15000 gives 15 seconds, and fields
     * left null keep the builder's defaults.
     */
    override fun createOkHttpClientBuilder(): OkHttpClient.Builder? {
        val okHttpClientBuilder: OkHttpClient.Builder = super.createOkHttpClientBuilder()
        val okhttp = AppConfigHolder.getAppConfigManager().getCurrentConfig().okhttp
        if (okhttp != null) {
            LogManager.debug(TAG) { okhttp.toString() }
            okhttp.connectTimeout?.let {
                okHttpClientBuilder.connectTimeout(it.toLong(), TimeUnit.MILLISECONDS)
            }
            okhttp.readTimeout?.let {
                okHttpClientBuilder.readTimeout(it.toLong(), TimeUnit.MILLISECONDS)
            }
            okhttp.writeTimeout?.let {
                okHttpClientBuilder.writeTimeout(it.toLong(), TimeUnit.MILLISECONDS)
            }
            okhttp.callTimeout?.let {
                okHttpClientBuilder.callTimeout(it.toLong(), TimeUnit.MILLISECONDS)
            }
        }
        // Interceptors run in the order added: captcha first, then user agent, then API
        // protection.
        okHttpClientBuilder.addInterceptor(SecurityFuManager.captchaInterceptor)
        okHttpClientBuilder.addInterceptor(CommonUAInterceptor())
        okHttpClientBuilder.addInterceptor(ApiProtectionInterceptor())
        // Runs only once initReact has stored the application. The startup library initializes the
        // Flipper initializer component once per process and lets it configure the builder.
        application?.let {
            val okHttpInitilizer = AppInitializer.getInstance(it)
                .initializeComponent(FlipperManagerInitializer::class.java)
            okHttpInitilizer.configure(okHttpClientBuilder)
        }
        okHttpClientBuilder.eventListenerFactory(OkHttpMetricsEventListener.factory)
        // Cronet is applied after every other setting on the builder.
        CronetManager.applyToOkHttpBuilder(okHttpClientBuilder)
        return okHttpClientBuilder
    }

    /**
     * Null means the SDK gets no custom JS exception handler.
     */
    override fun getExceptionHandler(): JSExceptionHandler? {
        return null
    }

    /**
     * Runtime preloading through the SDK is off; bundles are loaded in preloadMainBundles once the
     * SDK is ready.
     */
    override fun isEnablePreloadReactRuntime(): Boolean {
        return false
    }

    /**
     * Null until the main runtime exists.
     */
    fun getInstanceManager(): ReactInstanceManager? {
        return runtimeWrapper.reactRuntime?.instanceManager
    }

    /**
     * Builds a fresh list on every call, and the SDK receives the packages in the order they are
     * added. Requires application to be set, or the !! below throws NullPointerException.
     */
    override fun getReactPackages(): List<ReactPackage> {
        // fresco config for the main react package
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(application!!.applicationContext).setDownsampleEnabled(false).build()
        // The main package gets the image pipeline built above, with downsampling turned off.
        val mainPackageConfig = MainPackageConfig.Builder().setFrescoConfig(imagePipelineConfig).build()

        val reactPackages = ArrayList<ReactPackage>()
        reactPackages.add(MainReactPackage(mainPackageConfig))
        navigator?.let {
            reactPackages.add(DNReactPackage(it))
        }
        reactPackages.add(DefaultSecurityManager().createReactPackage())
        reactPackages.add(ImagePackage())
        reactPackages.add(GeocoderPackage())
        reactPackages.add(CoreModulePackage())
        reactPackages.add(SvgPackage())
        reactPackages.add(ExtraPackage())
        reactPackages.add(BridgeModulePackage())
        reactPackages.add(UiModulePackage())
        reactPackages.add(ToolModulePackage())
        reactPackages.add(ServiceModulePackage())
        // Each coin-related package gets its own DNCoinFormatter instance.
        reactPackages.add(CoinAnimationPackage(DNCoinFormatter()).createReactPackage())
        reactPackages.add(object : BriraRenReactPackage(OverlayPresenter(DNCoinFormatter())) {}.createReactPackage())
        reactPackages.add(LottiePackage())
        reactPackages.add(NativeModulePackage())
        reactPackages.add(RNCWebViewPackage())
        reactPackages.add(CommunityModulePackage())
        // add tracking addon
        reactPackages.add(ProviderUtils.firebaseTrackerAddon.createReactPackage())
        reactPackages.add(FeatureModulePackage())
        reactPackages.add(HostModulePackage())
        // luban's React packages: APM page info for JS (APMInfoFeatures) and the feature modules' own
        LuBanAsm.getLubanReactNativePackages(reactPackages)?.let { reactPackages.addAll(it) }

        // Both packages in this block need the config item, so both are skipped when it is null.
        // The image view package also requires the image loader to be initialized.
        ShopeeContext.configItem?.let { configItem ->
            //mms loader
            if(MmsImageLoaderManager.isInitialized) {
                reactPackages.add(MMSRctImageViewPackage(configItem))
            }
            //cross process
            reactPackages.add(ShopeeFoodAsyncStorageAddon(configItem).getReactNativePackage())
        }
        //data cache
        reactPackages.add(getDataCacheAddOn().createReactPackage())

        // live chat
        reactPackages.addAll(ChatMemberListProvider().getMembers())
        return reactPackages
    }

    /**
     * Returns a fresh config whose lambda always yields true.
     */
    override fun getConfig(): IBaseConfig? {
        return IBaseConfig {
            // you can config some env here
            true
        }
    }

    fun isReactReady() = reactReady

    /**
     * Exposes the singleton itself for callers that expect an instance property.
     */
    val instance: ReactManager get() = this

    /**
     * Rebuilds every React runtime (after the metadata or language changed).
     */
    fun reInitAllRuntime() {
        // Delegates to the SDK; reactReady and the cached appVersions are not reset here.
        ReactSDK.INSTANCE.reInitAllRuntime()
    }

    /**
     * Called by the SDK after initReact registers this object. The flag is set first so that later
     * addReadyListener calls run at once, bundles are preloaded before queued listeners run, and
     * the queue is cleared last.
     */
    override fun onReactReady() {
        LogManager.debug(TAG) { "onReady: ReactSDK is ready now" }
        reactReady = true
        preloadMainBundles()
        for (listener in initListeners) {
            listener.onReady()
        }
        // The version JSON is compared with the stored value, so the analytics event is sent only
        // when it changed, such as on first launch or after a bundle update.
        if (rnBundleVersions != FoodySettings.getDefaultInstance().rnBundleVersion) {
            reportBundleVersions()
        }
        initListeners.clear()
    }

    override fun getLog(): ILog? {
        return ReactLogger()
    }

    override fun getAppInfo(): IAppInfo? {
        return AppInfo()
    }

    override fun getProcessConfig(): ProcessConfig? {
        return ProcessConfigImpl()
    }

    override fun getHotUpdateConfig(): HotUpdateConfig? {
        return HotUpdateConfigImpl()
    }

    override fun getDebugConfig(): IDebugConfig? {
        return DebugConfig()
    }

    /**
     * Null: no custom navigation config is supplied.
     */
    override fun getNavigateConfig(): NavigateConfig? {
        return null
    }

    /**
     * React screens open in BaseReactActivity.
     */
    override fun getReactActivity(): Class<out AbsPluginActivity> {
        return BaseReactActivity::class.java
    }

    /**
     * Puts the cache in a data_cache folder under the external files dir, or the internal files
     * dir when the external one is null. The size comes from config, defaulting to 4 * 1024 * 1024
     * = 4194304 bytes. If creation throws IOException, the store is built around a null cache.
     */
    fun getDataCacheAddOn(): DiskCacheStore {
        var diskCacheStore: DiskCache? = null
        try {
            val cacheDir = File(
                (AppUtils.getContext().getExternalFilesDir(null)
                    ?: AppUtils.getContext().filesDir).absolutePath,
                "data_cache"
            )
            LogManager.debug(TAG) { "getDataCacheAddOn ${cacheDir.absolutePath}" }
            diskCacheStore = DiskCache.create(cacheDir, 1, (AppConfigHolder.getAppConfigManager().getCurrentConfig().dataStoreCacheSize ?: 4 * 1024 * 1024).toLong())
        } catch (e: IOException) {
            LogManager.info(TAG) { e.message.toString() }
        }
        return DiskCacheStore(diskCacheStore)
    }

    /**
     * Fields are stored first because getReactPackages and the OkHttp setup read them. The
     * listener is registered and the key-value store set up before ReactSDK.init runs.
     */
    fun initReact(application: Application, navigator: Navigator) {
        this.application = application
        this.navigator = navigator
        ReactSDK.INSTANCE.setReactInitListener(this)
        initKeyValueStore()
        ReactSDK.INSTANCE.init(application, this)
    }

    fun initKeyValueStore() {
        // Backs the data store manager with an MMKV-based factory built on the app context.
        DataStoreManager.init(MMKVDataStoreFactory(AppUtils.getContext()))
    }

    /**
     * Loads the bundles of the main runtime and of a second runtime, and a null runtime is simply
     * skipped. Each listener acts only on onRender, calling AppStateEventEmitter.init, so
     * rendering either bundle triggers that call.
     */
    fun preloadMainBundles() {
        runtimeWrapper.reactRuntime?.loadBundle(object : MultiBundleLoader.BundleLoaderListener {
            override fun onBeginLoading() {}

            override fun onRender() {
                // NOW-FOOD has rendered, we can init state event emitter now
                LogManager.debug(TAG) { "onRender foody" }
                AppStateEventEmitter.init()
            }

            override fun onFirstLoad() {}
            override fun onEndLoading() {}
            override fun onUIError() {}
        })
        // This wrapper is created on each call rather than kept in a field.
        ReactRuntimeWrapper("buyer-app-only").reactRuntime?.loadBundle(object :
            MultiBundleLoader.BundleLoaderListener {
            override fun onBeginLoading() {}

            override fun onRender() {
                // buyer-app-only has rendered, we can init state event emitter now
                LogManager.debug(TAG) { "onRender bundle buyer-app-only" }
                AppStateEventEmitter.init()
            }

            override fun onFirstLoad() {}
            override fun onEndLoading() {}
            override fun onUIError() {}
        })
    }

    /**
     * Version of the main app record, or 0 when the SDK has no record for it.
     */
    val nowFoodVersion: Int
        get() {
            val record = ReactSDK.INSTANCE.getAppRecord("now-food")
            return record?.version ?: 0
        }

    /**
     * Number of cached app entries; any exception yields 0.
     */
    val appVersionCount: Int
        get() = try {
            appVersions.keySet()?.size ?: 0
        } catch (e: Throwable) {
            0
        }

    // fills the versions of the installed react apps once the SDK is ready
    val allAppVersions: JsonObject
        get() {
            // Fills the map only after readiness and only while it is empty, so later calls return
            // the cached object and calls before readiness return the empty one. A record with a
            // repeated name overwrites the earlier entry.
            if (reactReady && appVersions.size() <= 0) {
                ReactSDK.INSTANCE.getAppRecords()?.forEach { record ->
                    appVersions.addProperty(record.name, record.version)
                }
            }
            return appVersions
        }

    /**
     * JSON text of allAppVersions, for example {"a":12,"b":7}. It serves both as the analytics
     * value and as the stored comparison key, and it is an empty string on failure.
     */
    val rnBundleVersions: String
        get() = try {
            allAppVersions.toString()
        } catch (e: Throwable) {
            ""
        }

    /**
     * Logs the versions as an analytics event, then stores them so that onReactReady skips the
     * report while they stay the same. Any throwable is swallowed; if logging throws, the stored
     * value is not updated.
     */
    fun reportBundleVersions() {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(AppUtils.getContext())
            val params = Bundle()
            params.putString("rn_bundle_versions", rnBundleVersions)
            firebaseAnalytics.logEvent("rn_bundle_info", params)
            FoodySettings.getDefaultInstance().rnBundleVersion = rnBundleVersions
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Reads the version lock file from assets, takes the object for the current country, and turns
     * each entry into an AppVersion of name, 0 and the value parsed as Int. For example,
     * {"C":{"a":"120"}} with country C yields AppVersion(a, 0, 120). Bad JSON or a missing country
     * returns an empty list, and an exception mid-loop keeps the entries already added.
     */
    override fun getAppVersionsInApk(): List<AppVersion> {
        val versions = mutableListOf<AppVersion>()
        try {
            val reader = BufferedReader(
                InputStreamReader(
                    application?.resources?.assets?.open("version/rn_bundle_lock.json")
                )
            )
            val content = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                content.append(line)
            }
            val json = GsonHelper.getCommonGson().safelyToJsonObj(content.toString())
            val country = json?.getAsJsonObject(ServerUrls.getCountry()) ?: return versions
            for (appName in country.keySet()) {
                val version = country[appName].asString
                versions.add(AppVersion(appName, 0, version.toInt()))
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { e.toString() }
        }
        return versions
    }

    /**
     * Returns false for useMainReactPackage, since getReactPackages adds MainReactPackage itself
     * with its own image config. New instance managers start in BEFORE_RESUME.
     */
    class InstanceManagerConfigImpl : ReactInstanceManagerConfig {
        override fun useMainReactPackage(): Boolean {
            return false
        }

        override fun build(builder: ReactInstanceManagerBuilder) {
            builder.setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
        }
    }

    /**
     * Debug bundles are enabled exactly when dev mode is on, and dev mode reads false until
     * application is set.
     */
    class DebugConfig : IDebugConfig {
        override fun isEnableDebugBundle(): Boolean {
            return isDevMode()
        }

        override fun isDevMode(): Boolean {
            return application?.let { EnvIndexStore.isDevMode(it) } ?: false
        }

        override fun handleDebugNavigate(activity: Activity?, appRecord: AppRecord?, page: String) {
            // you can replace default react native debug navigation dialog with your own activity
        }
    }

    /**
     * Assigns every app record to the same process name, with process preloading off. The values 0
     * and 5 are passed to the SDK unchanged.
     */
    class ProcessConfigImpl : ProcessConfig {
        override fun isEnablePreloadProcess(): Boolean {
            return false
        }

        override fun specifyProcess(appRecord: AppRecord): String? {
            return "main_process"
        }

        override fun allSpecifyProcess(): List<String>? {
            return listOf("main_process")
        }

        override fun getMaxProcess(): Int {
            return 0
        }

        override fun getRecyclingThreshold(): Int {
            return 5
        }
    }

    /**
     * The hot-update switch comes from the environment store and the manifest URL from the server
     * URL settings; no extra update parameters are sent.
     */
    class HotUpdateConfigImpl : HotUpdateConfig {
        override fun isEnableHotUpdate(): Boolean {
            return EnvIndexStore.isEnableHotUpdate()
        }

        override fun getManifestUrl(): String {
            return ServerUrls.getCodePushUrl()
        }

        override fun getUpdateExtraParams(): HashMap<String, Any> {
            return HashMap()
        }
    }

    /**
     * Supplies identity data to the SDK. getUid falls back to an empty string, so it never returns
     * null despite its nullable type.
     */
    class AppInfo : IAppInfo {
        override fun getAppVersionName(): String {
            return "7.45.0"
        }

        override fun getUid(): String? {
            return UserManager.getDualUserId() ?: ""
        }

        override fun getDeviceId(): String {
            return DeviceInfo2.getUDID()
        }

        override fun getOsVersion(): String {
            return Build.VERSION.RELEASE
        }

        override fun getRegion(): String? {
            return ServerUrls.getCountry()
        }

        override fun getAppName(): String? {
            return "foody"
        }
    }

    /**
     * Log tag shared by every debug and info call in this object.
     */
    private const val TAG = "ReactManager"
}
