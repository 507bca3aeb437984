/*
 * Registers a React Native view manager under a given name; each time a view is requested it
 * reports through DevAlert that the feature is unavailable and returns an empty View.
 */
package com.dalveren.base.react

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager
import com.ixtefen.devalert.library.DevAlert
import com.facebook.react.uimanager.ThemedReactContext

class DummyReactViewManager(
    private val viewName: String,
) : SimpleViewManager<View>() {
    override fun createViewInstance(reactContext: ThemedReactContext): View {
        DevAlert.reportError(viewName, "$viewName feature is not available in this app")
        return View(reactContext.currentActivity)
    }

    override fun getName(): String {
        return viewName
    }
}
