/*
 * Pushes the requested url through the navigator, then finishes this activity only when popSelf
 * returns true. With a null request the push still happens and nothing finishes.
 */
package com.dalveren.toc.acc.ui.web.bridge

import android.app.Activity
import com.dalveren.navigator.NavigationPath
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest
import navigation.BaseNavigateModule
import app.navigator.core.Navigator

internal class NavigateModuleImpl(val activity: Activity, val navigator: Navigator) :
    BaseNavigateModule(activity) {
    override fun onBridgeCalled(request: NavigateRequest?) {
        navigator.push(activity, NavigationPath.ofPath(request?.url))
        if (request?.popSelf() == true) {
            activity.finish()
        }
    }

}
