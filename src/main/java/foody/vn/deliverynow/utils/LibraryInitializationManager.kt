/*
 * Provides app-wide third-party setup: a lazily built Sharing instance, a remote feature switch
 * read from cached mini metadata, and Facebook SDK startup with deferred app link handling.
 * processFacebookDeferLink is the usual entry point. It checks the switch, calls
 * initFacebookComponents, then asks AppLinkData for a deferred link and passes the result to
 * handleDeferredLink, which forwards the link's query parameters to Firebase Analytics. The
 * AtomicBoolean is the only state shared across calls, and it lets the Facebook setup body run at
 * most once per process.
 */
package foody.vn.deliverynow.utils

import android.content.Context
import android.os.Bundle
import com.deliverynow.R
import com.facebook.appevents.AppEventsLogger
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.deliverynow.common.models.RemoteConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalveren.android.base.common.gson.toJsonObject
import com.dalveren.android.base.common.gson.toJsonString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.core.filestorage.DefaultFileStorageFactory
import com.dalveren.core.filestorage.FileStorageHolder
import com.dalveren.sharing.Sharing
import core.AppContextHolder
import com.facebook.FacebookSdk
import app.common.MetadataResult
import appconfig2.AppConfig
import app.share.FileDownloadConfigs
import com.pellavio.utils.AppUtils2 as StringResolver
import com.facebook.applinks.AppLinkData
import java.util.concurrent.atomic.AtomicBoolean

object LibraryInitializationManager {

    @get:JvmName("sharingInstance")
    private val sharing: Sharing by LazyFactory.create {
        FileStorageHolder.initialize(DefaultFileStorageFactory(AppContextHolder.context, "now_food"))
        val defaultConfig = FileDownloadConfigs.buildDefault()
        Sharing(defaultConfig)
    }

    /**
     * Set on the first initFacebookComponents call, before the feature check, so a first call made
     * while the feature is off also makes every later call return early.
     */
    private val initialized = AtomicBoolean(false)

    fun getSharing(): Sharing {
        return sharing
    }

    /**
     * Defaults to enabled: a non-success cache read, unparsable data, missing configurations or a
     * missing key all yield true. Example: with no cached metadata, FacebookSDKEnable reads as
     * true and Facebook setup proceeds.
     */
    fun isFeatureEnabled(type: RemoteConfig): Boolean {
        return when (val result = MetaDataHelper.getMiniMetaData().readCache()) {
            is MetadataResult.MetadataSuccess -> {
                val miniMetaData = MetaDataHelper.parseMiniMetaData(result.data)
                val configurations = miniMetaData?.configurations
                configurations?.getBoolean(type.key, true) ?: true
            }
            else -> true
        }
    }

    private fun handleDeferredLink(context: Context, appLinkData: AppLinkData?) {
        LogManager.debug("LibraryInitializationManager") {
            "appLinkData ${appLinkData?.toJsonObject()?.toJsonString()}"
        }
        appLinkData?.targetUri?.let { url ->
            LogManager.warn("LibraryInitializationManager") { "appLinkData url $url" }
            // Missing parameters become empty strings. Example: a target URI with event=open and
            // label=promo logs event "open" with label "promo" and action ""; a URI without event
            // logs nothing.
            val event = url.getQueryParameter("event").orEmpty()
            val label = url.getQueryParameter("label").orEmpty()
            val action = url.getQueryParameter("action").orEmpty()
            val bundle = Bundle().apply {
                putString("label", label)
                putString("action", action)
            }
            if (event.isNotEmpty()) {
                FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
            }
        }
    }

    fun initFacebookComponents() {
        // getAndSet checks and marks in one atomic step, so concurrent callers cannot both get
        // past this point.
        val hasBeenInit = initialized.getAndSet(true)
        if (hasBeenInit) {
            LogManager.debug("LibraryInitializationManager") { "initFacebookComponents() >>> has been init, ignore!" }
            return
        }
        if (!isFeatureEnabled(RemoteConfig.FacebookSDKEnable)) {
            return
        }
        LogManager.debug("LibraryInitializationManager") { "initFacebookComponents() >>> " }
        if (!FacebookSdk.isInitialized()) {
            // Failures are logged at info level and swallowed; the flag stays set, so
            // initialization is not retried in this process.
            try {
                val applicationContext = AppConfig.instance.application
                FacebookSdk.sdkInitialize(applicationContext)
                AppEventsLogger.activateApp(applicationContext, StringResolver.getString(R.string.fb_tracking_app_id))
            } catch (e: Exception) {
                LogManager.info("LibraryInitializationManager") { e.message.toString() }
            }
        }
    }

    fun processFacebookDeferLink(context: Context) {
        if (!isFeatureEnabled(RemoteConfig.FacebookSDKEnable)) {
            return
        }
        LogManager.debug("LibraryInitializationManager") { "processFacebookDeferLink() >>> " }
        // The deferred link is requested only after Facebook setup has been attempted; the feature
        // check above repeats the one inside and returns before logging when disabled.
        initFacebookComponents()
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            handleDeferredLink(context, appLinkData)
        }
    }
}
