/*
 * Lets JavaScript set or clear window flags on the current activity. It has shortcuts for
 * FLAG_SECURE, which keeps the window content out of screenshots and off non-secure displays.
 */
package com.pellavio.react.modules.window

import android.view.WindowManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class WindowFlagHelper(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun addFlag(flag: Int) {
        // With no current activity the call does nothing. The flag is changed inside
        // runOnUiThread, so the window is touched on that activity's UI thread.
        val currentActivity = reactContext.currentActivity
        currentActivity?.runOnUiThread {
            currentActivity.window?.addFlags(flag)
        }
    }

    @ReactMethod
    fun clearFlag(flag: Int) {
        val currentActivity = reactContext.currentActivity
        currentActivity?.runOnUiThread {
            currentActivity.window?.clearFlags(flag)
        }
    }

    @ReactMethod
    fun addSecurityFlag() {
        addFlag(WindowManager.LayoutParams.FLAG_SECURE)
    }

    @ReactMethod
    fun clearSecurityFlag() {
        clearFlag(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getName(): String {
        return "GAWindowFlagHelper"
    }
}
