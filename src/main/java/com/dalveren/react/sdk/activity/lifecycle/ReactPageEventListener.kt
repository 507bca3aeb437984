/*
 * Tracks one React page hosted in an activity and sends its lifecycle to JavaScript as device
 * events. Application-wide activity callbacks feed onStart, onResume, onPause and onStop, but only
 * for this page's own activity or for a new activity opened over it. The handler feeds
 * onComponentDidMount. A first mount or resume moves pageState from CREATED to PRE_READY. READY
 * then follows a mount while not hidden, or a resume after a mount. Delayed handler posts produce
 * the partial states unless a later event cancels them. Activity results are held and sent as
 * pageReceivedData the next time the page is unhidden.
 */
package com.dalveren.react.sdk.activity.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.gson.JsonObject
import com.dalveren.react.sdk.activity.ReactTransparentActivity
import com.dalveren.react.sdk.activity.TransparentProxyActivity
import app.navigator.core.JsonHelper2
import app.navigator.core.NavigationIntent
import com.facebook.react.ReactInstanceManager
import java.lang.ref.WeakReference

internal class ReactPageEventListener(
    context: Context,
    private val isTab: Boolean,
    manager: ReactInstanceManager
) : ActivityEventListener {

  /**
   * Data JSON from the last parsed activity result. It is kept until onPageUnhidden sends it and
   * clears it.
   */
  private var result: String? = null
  private var reactTag = 0
  /**
   * Payload of every event except pageReceivedData. It is replaced on mount, so events sent before
   * a mount carry tag 0.
   */
  private var reactTagData: String = "{\"reactTag\": 0}"

  private var pageDidMount = false
  private var pageHidden = false
  /**
   * Held weakly. A non-Activity context gives null here, and then every lifecycle callback does
   * nothing.
   */
  private val activity: WeakReference<Activity?> = WeakReference(context as? Activity)
  /**
   * Stays null until a React context is set; until then every emit?.call is dropped.
   */
  private var emitter: RCTDeviceEventEmitter? = null

  private var reactContext: ReactContext? = null

  private var pageState =
      ReactPageState.CREATED

  /**
   * removeCallbacksAndMessages(null) on this handler cancels every pending post at once, both
   * partially-hidden and partially-shown.
   */
  private val handler = Handler(Looper.getMainLooper())

  companion object {
    private const val PARTIALLY_HIDDEN_DELAY = 800L
  }

  init {
    val application = context.applicationContext as Application
    // Receives callbacks for every activity in the app; these are unregistered when this page's
    // own activity is destroyed.
    application.registerActivityLifecycleCallbacks(Callbacks())

    val reactContext = manager.currentReactContext
    if (reactContext != null) {
      setReactContext(reactContext)
    } else {
      // If the React instance has no context yet, the setup waits for the instance-created event.
      manager.addReactInstanceEventListener { if (it != null) setReactContext(it) }
    }
  }

  private fun setReactContext(context: ReactContext) {
    this.reactContext = context
    this.reactContext?.addActivityEventListener(this)
    this.emitter = this.reactContext?.getJSModule(RCTDeviceEventEmitter::class.java)
  }

  fun onComponentDidMount(reactTag: Int) {
    this.reactTag = reactTag
    val jsonObject = JsonObject()
    jsonObject.addProperty("reactTag", reactTag)
    val json = jsonObject.toString()
    reactTagData = json
    pageDidMount = true
    // Example: resume first gives CREATED→PRE_READY, then this mount with pageHidden false emits
    // pageBecameReady and sets READY. If the page is paused before mounting, it stays PRE_READY
    // until the next resume.
    when (pageState) {
      ReactPageState.CREATED -> {
        pageState =
                ReactPageState.PRE_READY
      }
      ReactPageState.PRE_READY -> {
        // fire became ready immediately if page became READY after onResume
        if (!pageHidden) {
          emitter?.emit("pageBecameReady", json)
          pageState =
                  ReactPageState.READY
          onPageUnhidden()
        }
      }
      else -> {
      }
    }
  }

  /**
   * After 800 ms, emits pageBecamePartiallyHidden only if the state is still COMPLETELY_HIDDEN; a
   * resume inside that window cancels it.
   */
  fun onStart() {
    // send the partially shown event after a delay unless another lifecycle event cancels it
    handler.postDelayed({ onPagePartiallyShown() }, PARTIALLY_HIDDEN_DELAY)
  }

  fun onResume() {
    // Drops any pending partially-hidden or partially-shown post, so a quick pause/resume emits
    // nothing.
    handler.removeCallbacksAndMessages(null)
    when (pageState) {
      ReactPageState.CREATED -> {
        pageState =
                ReactPageState.PRE_READY
      }
      ReactPageState.PRE_READY -> {
        if (pageDidMount) {
          pageState =
                  ReactPageState.READY
          emitter?.emit("pageBecameReady", reactTagData)
          onPageUnhidden()
        }
      }
      ReactPageState.READY -> {
        // do nothing
      }
      else -> {
        // In the hidden states, onPageUnhidden must run before the state is set to READY, because
        // its ordinal check is what emits pageBecameUnhidden.
        if (pageHidden) {
          onPageUnhidden()
          pageState =
                  ReactPageState.READY
        }
      }
    }
  }

  fun onPause() {
    // Set at once so that a mount arriving while paused does not fire pageBecameReady.
    pageHidden = true
    // send the partially hidden event after a delay unless onStop or onResume cancels it
    handler.postDelayed({ onPagePartiallyHidden() }, PARTIALLY_HIDDEN_DELAY)
  }

  fun onStop() {
    pageHidden = true
    // Cancels the pending partially-hidden post. Only READY or PARTIALLY_HIDDEN move to
    // COMPLETELY_HIDDEN, so a page that never became ready emits nothing.
    handler.removeCallbacksAndMessages(null)
    if (pageState ==
        ReactPageState.PARTIALLY_HIDDEN ||
        pageState == ReactPageState.READY) {
      pageState =
              ReactPageState.COMPLETELY_HIDDEN
      emitter?.emit("pageBecameHidden", reactTagData)
    }
  }

  private fun onPagePartiallyHidden() {
    handler.removeCallbacksAndMessages(null)
    if (pageState ==
        ReactPageState.READY) {
      pageState =
              ReactPageState.PARTIALLY_HIDDEN
      emitter?.emit("pageBecamePartiallyHidden", reactTagData)
    }
  }

  private fun onPagePartiallyShown() {
    handler.removeCallbacksAndMessages(null)
    if (pageState ==
        ReactPageState.COMPLETELY_HIDDEN) {
      // The state is left as COMPLETELY_HIDDEN, so a later resume still emits pageBecameUnhidden.
      emitter?.emit("pageBecamePartiallyHidden", reactTagData)
    }
  }

  private fun onPageUnhidden() {
    pageHidden = false
    // True only for PARTIALLY_HIDDEN and COMPLETELY_HIDDEN. On the PRE_READY→READY paths the state
    // is already READY, so no unhidden event is sent.
    if (pageState.ordinal > ReactPageState.READY.ordinal) {
      emitter?.emit("pageBecameUnhidden", reactTagData)
    }
    if (result != null && !JsonHelper2.emptyJsonObject.equals(result)) {
      val json = JsonObject()
      json.addProperty("reactTag", reactTag)
      // The data is embedded as a JSON string value, not as a nested object; it is sent once and
      // then cleared.
      json.addProperty("data", result)
      emitter?.emit("pageReceivedData", json.toString())
      result = null
    }
  }

  inner class Callbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      val current = this@ReactPageEventListener.activity.get()
      // A new activity created over this one counts as covering it. A transparent one only
      // partially hides a READY page; any other one is handled like onStop.
      if (current != null
          && current != activity) {
        // the current page is only partially hidden when a transparent activity is opened on top of it
        if (activity is ReactTransparentActivity || activity is TransparentProxyActivity) {
          this@ReactPageEventListener.onPagePartiallyHidden() // outgoing visible pages fire [pageBecamePartiallyHidden]
        } else {
          // outgoing visible pages fire [pageBecameHidden] when currently page has been overlapped by new screen
          this@ReactPageEventListener.onStop()
        }
      }
    }

    override fun onActivityStarted(activity: Activity) {
      val current = this@ReactPageEventListener.activity.get()
      // Tab pages skip start and resume here, while pause, stop and destroy are still handled.
      if (!isTab && current != null
          && current == activity) {
        this@ReactPageEventListener.onStart()
      }
    }

    override fun onActivityResumed(activity: Activity) {
      val current = this@ReactPageEventListener.activity.get()
      if (!isTab && current != null
          && current == activity) {
        this@ReactPageEventListener.onResume()
      }
    }

    override fun onActivityPaused(activity: Activity) {
      val current = this@ReactPageEventListener.activity.get()
      if (current != null
          && current == activity) {
        this@ReactPageEventListener.onPause()
      }
    }

    override fun onActivityStopped(activity: Activity) {
      val current = this@ReactPageEventListener.activity.get()
      if (current != null
          && current == activity) {
        this@ReactPageEventListener.onStop()
      }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
      val current = this@ReactPageEventListener.activity.get()
      if (current != null
          && current == activity) {
        val application = current.applicationContext as Application
        // Unregistered before onDestroy so this page stops getting callbacks for other activities.
        application.unregisterActivityLifecycleCallbacks(this)
        this@ReactPageEventListener.onDestroy()
      }
    }
  }

  /**
   * Order matters: onPageUnhidden compares ordinals, so the hidden states must stay after READY.
   */
  internal enum class ReactPageState {
    CREATED, PRE_READY, READY, PARTIALLY_HIDDEN, COMPLETELY_HIDDEN
  }

  fun onDestroy() {
    reactContext?.removeActivityEventListener(this)
  }

  override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
    data?.also {
      // Only a successful parse replaces result; a failed parse keeps the earlier value.
      try {
        result = NavigationIntent(data).dataJson
      } catch (ignored: Exception) {
      }
    }
  }

  override fun onNewIntent(intent: Intent?) {

  }

}
