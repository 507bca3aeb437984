/*
 * Tracks the visibility of one React Native page hosted in an activity and reports each change to
 * JavaScript as a device event carrying the page's reactTag. App-wide activity lifecycle callbacks
 * filter events down to the owning activity, or react to other activities being created on top of
 * it. These callbacks then drive onPaused, onResumed and onHidden, plus 800 ms delayed handler
 * posts, which move the ReactPageState machine. A page becomes ready only after both a resume and
 * setReactTag, in either order. Activity results are stored as pending data and sent on the next
 * unhide.
 */
package com.pellavio.react.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react.sdk.activity.ReactTransparentActivity
import java.lang.ref.WeakReference
import app.navigator.core.JsonHelper2
import app.navigator.core.NavigationIntent
import com.facebook.react.ReactInstanceManager

class DNReactPageEventListener(
    context: Context,
    private val isTab: Boolean,
    manager: ReactInstanceManager?
) : ActivityEventListener {
    
    /**
     * The declaration order matters: the >= and ordinal comparisons below rely on both hidden
     * states coming after READY.
     */
    enum class ReactPageState {
        CREATED,
        PRE_READY,
        READY,
        PARTIALLY_HIDDEN,
        COMPLETELY_HIDDEN
    }
    
    /**
     * Held weakly because the app-wide callbacks keep this listener alive. When built from a
     * non-Activity context it stays null, so no lifecycle callback ever matches.
     */
    private val activityRef: WeakReference<Activity?>
    
    var emitter: DeviceEventManagerModule.RCTDeviceEventEmitter? = null
    
    /**
     * Set when a page at READY or later is paused or hidden. While it is set, setReactTag emits no
     * ready event, and onResumed uses it to bring a hidden page back to READY. onBecameUnhidden
     * clears it.
     */
    var suppressReady: Boolean = false
    
    var hasReactTag: Boolean = false
    
    var pendingData: String? = null
    
    var reactContext: ReactContext? = null
    
    /**
     * A prebuilt payload reused by every emit; setReactTag replaces it.
     */
    var reactTagJson: String = "{\"reactTag\": 0}"
    
    private var reactTag: Int = 0
    
    var state: ReactPageState = ReactPageState.CREATED
    
    /**
     * Runs the delayed hide and reveal posts on the main thread; removeCallbacksAndMessages(null)
     * cancels whichever one is pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    init {
        activityRef = if (context is Activity) {
            WeakReference(context)
        } else {
            WeakReference(null)
        }
        
        val app: Application = context.applicationContext as Application
        // These callbacks are unregistered only when the owning activity is destroyed.
        app.registerActivityLifecycleCallbacks(ActivityCallbacks())
        
        // Attach right away when the React context already exists, otherwise wait for it
        val currentContext = manager?.getCurrentReactContext()
        if (currentContext != null) {
            attachToContext(currentContext)
        } else {
            // This listener is added only when no React context exists yet, so attachToContext
            // runs once on either path.
            manager?.addReactInstanceEventListener { reactContext ->
                if (reactContext != null) {
                    attachToContext(reactContext)
                }
            }
        }
    }
    
    fun setReactTag(reactTag: Int) {
        this.reactTag = reactTag
        val json = JsonObject()
        json.addProperty("reactTag", reactTag)
        reactTagJson = json.toString()
        hasReactTag = true
        
        // If the tag arrives first, CREATED becomes PRE_READY and onResumed finishes the move to
        // READY. If a resume came first, the page is already PRE_READY and becomes READY here.
        when (state) {
            ReactPageState.PARTIALLY_HIDDEN -> {
            }
            ReactPageState.CREATED -> {
                state = ReactPageState.PRE_READY
            }
            ReactPageState.PRE_READY -> {
                if (!suppressReady) {
                    emitter?.emit("pageBecameReady", reactTagJson)
                    state = ReactPageState.READY
                    onBecameUnhidden()
                }
            }
            ReactPageState.COMPLETELY_HIDDEN,
            ReactPageState.READY -> {
            }
        }
    }
    
    fun detachFromContext() {
        if (!hasReactTag) {
            return
        }
        reactContext?.removeActivityEventListener(this)
    }
    
    private fun onPartiallyHidden() {
        // Cancels any pending reveal so it cannot fire after this transition.
        handler.removeCallbacksAndMessages(null)
        if (state == ReactPageState.READY) {
            state = ReactPageState.PARTIALLY_HIDDEN
            emitter?.emit("pageBecamePartiallyHidden", reactTagJson)
        }
    }
    
    fun onRevealed() {
        handler.removeCallbacksAndMessages(null)
        // Emits but leaves the state unchanged, so a completely hidden page stays
        // COMPLETELY_HIDDEN.
        if (state == ReactPageState.COMPLETELY_HIDDEN) {
            emitter?.emit("pageBecamePartiallyHidden", reactTagJson)
        }
    }
    
    fun onBecameUnhidden() {
        suppressReady = false
        
        // True only for PARTIALLY_HIDDEN or COMPLETELY_HIDDEN. The ready paths set READY before
        // calling this, so they emit no unhidden event.
        if (state.ordinal > ReactPageState.READY.ordinal) {
            emitter?.emit("pageBecameUnhidden", reactTagJson)
        }
        
        val pendingData = this.pendingData
        // Data is sent once and then cleared; a value equal to JsonHelper2.emptyJsonObject is not
        // sent and stays stored.
        if (pendingData != null && !JsonHelper2.emptyJsonObject.equals(pendingData)) {
            val json = JsonObject()
            json.addProperty("reactTag", reactTag)
            json.addProperty("data", pendingData)
            emitter?.emit("pageReceivedData", json.toString())
            this.pendingData = null
        }
    }
    
    fun onPaused() {
        if (state >= ReactPageState.READY) {
            suppressReady = true
        }
        // The partial hide is reported only if no resume or hide cancels the post within 800 ms.
        handler.postDelayed({ onPartiallyHidden() }, 800L)
    }
    
    fun onResumed() {
        handler.removeCallbacksAndMessages(null)
        
        when (state) {
            ReactPageState.CREATED -> {
                state = ReactPageState.PRE_READY
            }
            ReactPageState.PRE_READY -> {
                if (hasReactTag) {
                    state = ReactPageState.READY
                    emitter?.emit("pageBecameReady", reactTagJson)
                    onBecameUnhidden()
                }
            }
            ReactPageState.READY -> {
            }
            else -> {
                if (suppressReady) {
                    onBecameUnhidden()
                    state = ReactPageState.READY
                }
            }
        }
    }
    
    fun onHidden() {
        if (state >= ReactPageState.READY) {
            suppressReady = true
        }
        handler.removeCallbacksAndMessages(null)
        // A page still in CREATED or PRE_READY emits nothing here.
        if (state == ReactPageState.PARTIALLY_HIDDEN || state == ReactPageState.READY) {
            state = ReactPageState.COMPLETELY_HIDDEN
            emitter?.emit("pageBecameHidden", reactTagJson)
        }
    }
    
    private fun attachToContext(context: ReactContext) {
        reactContext = context
        // Registration is what routes onActivityResult results into pendingData.
        context.addActivityEventListener(this)
        emitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }
    
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            try {
                // A parse failure is ignored and keeps any earlier pending data.
                pendingData = NavigationIntent(data).dataJson
            } catch (e: Exception) {
            }
        }
    }
    
    override fun onNewIntent(intent: Intent?) {
    }
    
    fun scheduleRevealDelayed() {
        handler.postDelayed({ onRevealed() }, 800L)
    }
    
    inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val current = activityRef.get()
            // Another activity opened over the owner: a transparent one leaves the page partly
            // visible, and any other hides it.
            if (current != null && current != activity) {
                if (activity is ReactTransparentActivity) {
                    onPartiallyHidden()
                } else {
                    onHidden()
                }
            }
        }
        
        override fun onActivityDestroyed(activity: Activity) {
            val current = activityRef.get()
            if (current != null && current == activity) {
                val app: Application =
                    current.applicationContext as Application
                app.unregisterActivityLifecycleCallbacks(this)
                detachFromContext()
            }
        }
        
        override fun onActivityPaused(activity: Activity) {
            val current = activityRef.get()
            if (current != null && current == activity) {
                onPaused()
            }
        }
        
        override fun onActivityResumed(activity: Activity) {
            val current = activityRef.get()
            // Tab pages skip start and resume, so they never become ready or unhidden through
            // these callbacks.
            if (isTab) {
                return
            }
            if (current != null && current == activity) {
                onResumed()
            }
        }
        
        override fun onActivityStarted(activity: Activity) {
            val current = activityRef.get()
            if (isTab) {
                return
            }
            if (current != null && current == activity) {
                // The reveal runs only if no resume cancels it within 800 ms.
                scheduleRevealDelayed()
            }
        }
        
        override fun onActivityStopped(activity: Activity) {
            val current = activityRef.get()
            if (current != null && current == activity) {
                onHidden()
            }
        }
        
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }
    
    companion object
}
