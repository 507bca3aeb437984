/*
 * Hosts a React Native page inside an AndroidX fragment and drives it from the fragment lifecycle.
 * onCreate picks a runtime from the bundle name and binds it to a hosting activity that implements
 * ReactRuntimeHost. It also registers the page event helper and prepares the view host with the
 * props. The bundle is then loaded from onCreateView, or from onResume when isDeferredLoad is
 * true. The loader's onRender callback loads the app into the view once, guarded by pageCreated,
 * and later callbacks forward pause, resume, start, stop and destroy to the page event listener,
 * the runtime host and page tracking.
 */
package com.pellavio.react.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.ReactContext
import com.pellavio.react.ReactRuntimeWrapper
import com.pellavio.react.ui.delegate.ViewEventDelegate
import com.pellavio.react.utils.ReactPageHelper
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.luban.LuBanMulSDK
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.dalveren.react.sdk.multi.MultiBundleLoader
import app.navigator.core.JsonHelper2
import org.json.JSONObject
import app.albedor.PageTrackable
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import app.react2.ReactLifecycleManager

abstract class DNReactFragment : Fragment(), IReactLifecycleManager, PageTrackable {
    private val reactViewHost: ReactLifecycleManager = ReactLifecycleManager()
    private lateinit var pageEventHandler: ReactPageMountHelper
    private var reactRuntimeWrapper: ReactRuntimeWrapper? = null
    /**
     * Set only when onRender loads the app, not when loading starts. Until then, each
     * initReactNativeIfNeeded call asks for the bundle again.
     */
    private var pageCreated = false

    /**
     * Replaces the fragment's arguments with a bundle holding the JSON text. It must be called
     * before onCreate, the only place the props are read.
     */
    fun setPropsData(jsonObject: JsonObject) {
        val bundle = Bundle()
        bundle.putString(PROPS_DATA_KEY, jsonObject.toString())
        arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle name becomes an empty string before the app-name lookup. If the lookup
        // gives null or empty, the runtime uses the "now-food" name instead.
        val appName = ReactPageHelper.getAppName(getBundleName().orEmpty())
        reactRuntimeWrapper = if (appName.isNullOrEmpty()) {
            ReactRuntimeWrapper("now-food")
        } else {
            ReactRuntimeWrapper(appName)
        }
        (activity as? ReactRuntimeHost)?.let { runtimeHost ->
            reactRuntimeWrapper?.let { runtimeProvider ->
                runtimeHost.bindRuntime(runtimeProvider)
            }
        }
        // reactRuntime and its instanceManager may be null here, and they are then passed on as
        // null to the mount helper, the view delegate and the view host.
        val reactRuntime = reactRuntimeWrapper?.reactRuntime
        // activity as Context is a plain cast, so the fragment must already be attached to an
        // activity, which holds during onCreate.
        pageEventHandler = ReactPageMountHelper(
            activity as Context,
            this,
            isRuntimeRequired(),
            reactRuntime?.instanceManager
        )
        // Registered here and unregistered in onDestroy, so the receiver spans the whole
        // create-to-destroy period.
        pageEventHandler.registerReceiver()
        lifecycle.addObserver(ViewEventDelegate(this, reactRuntime?.instanceManager))

        // Without props from setPropsData, the text falls back to JsonHelper2.emptyJsonObject,
        // which JSONObject must be able to parse.
        val str = arguments?.getString(PROPS_DATA_KEY) ?: JsonHelper2.emptyJsonObject
        // Lets the JS side know the page was opened from a native screen
        val jsonObject = JSONObject(str).apply {
            put("isInitFromNative", true)
        }
        // Only prepares the view host. The app itself is loaded later, by loadApp inside onRender.
        reactViewHost.initialize(
            activity,
            reactRuntime?.instanceManager,
            getBundleName().orEmpty(),
            "",
            jsonObject.toString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without deferred loading, the bundle starts loading as soon as the view is created;
        // deferred pages wait for onResume.
        if (!isDeferredLoad()) {
            initReactNativeIfNeeded()
        }
        LogManager.debug(TAG) { "onCreateView" }
        // The container may be null, and onPause and onResume report tracking only when it exists.
        return reactViewHost.container
    }

    override fun onDestroy() {
        super.onDestroy()
        // pageEventHandler is lateinit and set in onCreate, so these calls rely on onCreate having
        // run first, which the fragment lifecycle ensures.
        pageEventHandler.pageEventListener.detachFromContext()
        pageEventHandler.unregisterReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view host when the view goes away, while the event helper stays registered
        // until onDestroy.
        reactViewHost.destroy()
    }

    override fun onPause() {
        super.onPause()
        pageEventHandler.pageEventListener.onPaused()
        LogManager.debug(TAG) {
            "onPause ${javaClass.simpleName} ${getBundleName()}"
        }
        reactViewHost.container?.let {
            // Reports the page as hidden, using the same tracking provider that onResume passes
            // when showing it.
            LuBanMulSDK.activity().onTabHide(it, pageTracking)
        }
    }

    override fun onResume() {
        super.onResume()
        // Deferred pages ask for the bundle on every resume until the first render. The
        // pageCreated checks keep repeated calls from loading the app twice.
        if (isDeferredLoad()) {
            initReactNativeIfNeeded()
        }
        (activity as? ReactRuntimeHost)?.let { runtimeHost ->
            reactRuntimeWrapper?.let { runtimeProvider ->
                runtimeHost.resumeRuntime(runtimeProvider)
            }
        }
        pageEventHandler.pageEventListener.onResumed()
        LogManager.debug(TAG) {
            "onResume ${javaClass.simpleName} ${getBundleName()}"
        }
        reactViewHost.container?.let {
            LuBanMulSDK.activity().onTabShow(it, pageTracking)
        }
    }

    override fun onStart() {
        super.onStart()
        // Start schedules a delayed reveal, and onStop reports the page as hidden.
        pageEventHandler.pageEventListener.scheduleRevealDelayed()
    }

    override fun onStop() {
        super.onStop()
        pageEventHandler.pageEventListener.onHidden()
    }

    /**
     * Returns at once after the first render. Before that, each call asks the runtime to load the
     * bundle, and does nothing if the runtime is null.
     */
    fun initReactNativeIfNeeded() {
        if (pageCreated) {
            LogManager.debug(TAG) { "initRnIfNeed mPageCreated already created" }
            return
        }

        val reactRuntime = reactRuntimeWrapper?.reactRuntime
        reactRuntime?.loadBundle(object : MultiBundleLoader.BundleLoaderListener {
            override fun onBeginLoading() {}

            override fun onFirstLoad() {}

            override fun onRender() {
                LogManager.debug(TAG) { "onRender" }
                // A render that arrives after the fragment is destroyed, or before it is created,
                // is ignored, since DESTROYED and INITIALIZED rank below CREATED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    LogManager.warn(TAG) { "real onRender" }
                    // The app is loaded into the view only once per page
                    if (pageCreated) {
                        LogManager.warn(TAG) { "initRnIfNeed.onRender trigger twice" }
                        return
                    }
                    // Set before loadApp, so an onRender from a repeated loadBundle call stops at
                    // the check above.
                    pageCreated = true
                    reactViewHost.loadApp()
                }
            }

            override fun onEndLoading() {}

            override fun onUIError() {}
        })
    }

    /**
     * Passed to ReactPageMountHelper in onCreate.
     */
    abstract fun isRuntimeRequired(): Boolean

    /**
     * Subclasses return true to move the first bundle load from onCreateView to onResume.
     */
    open fun isDeferredLoad() = false

    override fun getPageTracking(): PageTrackingProvider {
        return pageTracking
    }

    /**
     * Null becomes an empty string for the app-name lookup, the view host and tracking, while the
     * log lines print it as is.
     */
    abstract fun getBundleName(): String?

    companion object {
        private const val PROPS_DATA_KEY = "PROPS_DATA_KEY"
        private const val TAG = "DNReactFragment"
    }


    /**
     * The React context, tag and view are read from the view host at call time, not stored in the
     * fragment.
     */
    override fun getReactContext(): ReactContext? {
        return reactViewHost.reactContext
    }

    override fun getReactTag(): Int {
        return reactViewHost.reactTag
    }

    override fun getViewRef(): View? {
        return reactViewHost.viewRef
    }

    /**
     * Tracking info is built on each call, so it reflects the current bundle name; the false flag
     * is passed as it stands.
     */
    private val pageTracking: PageTrackingProvider = object : PageTrackingProvider {
        override fun getPageTrackingInfo(): PageTrackingInfo {
            return PageTrackingInfo(getBundleName().orEmpty(), false)
        }
    }


    /**
     * Implemented by a hosting activity to receive the page's runtime. bindRuntime is called once
     * in onCreate and resumeRuntime on every onResume; an activity without this interface gets
     * neither call.
     */
    interface ReactRuntimeHost {
        fun bindRuntime(reactRuntimeWrapper: ReactRuntimeWrapper)
        fun resumeRuntime(reactRuntimeWrapper: ReactRuntimeWrapper)
    }
}
