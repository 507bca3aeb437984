/*
 * Forwards host pause and resume to a listener only while the current activity is the one seen at
 * construction. Activities are told apart by hash code, and NO_TAG marks that no activity exists.
 * The view manager is expected to call onDropViewInstance to deliver onDestroy.
 */
package com.dalveren.react.sdk.view

import android.app.Activity
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext

class ViewLifecycleEventHandler(private val reactContext: ReactContext, private val resolveListener: ViewLifecycleEventListener?) : LifecycleEventListener {

    /**
     * Captured once at construction; if there is no activity then, this is NO_TAG and no pause or
     * resume is ever forwarded.
     */
    private val reactTag = getCurrentTag()

    override fun onHostDestroy() {
    }

    override fun onHostPause() {
        val currentTag = getCurrentTag()
        // A missing activity or a different activity than at construction means no callback.
        if (currentTag != NO_TAG && currentTag == reactTag) {
            resolveListener?.onPause()
        }
    }

    override fun onHostResume() {
        val currentTag = getCurrentTag()
        if (currentTag != NO_TAG && currentTag == reactTag) {
            resolveListener?.onResume()
        }
    }

    private fun getCurrentTag(): Int {
        val currentActivity: Activity? = reactContext.currentActivity
        return currentActivity?.hashCode() ?: NO_TAG
    }

    /**
     * onHostDestroy forwards nothing, so this is the only route to onDestroy.
     */
    fun onDropViewInstance() {
        resolveListener?.onDestroy()
    }

    companion object {
        const val NO_TAG = Int.MIN_VALUE
    }

}
