/*
 * Lets the page choose orientation. enableRotation equal to 1 follows the user's rotation setting,
 * while any other value, a missing config or a null request locks portrait.
 */
package com.dalveren.toc.acc.ui.web.bridge

import android.app.Activity
import android.content.pm.ActivityInfo
import com.dalveren.web.sdk.bridge.protocol.configurepage.ConfigurePageRequest
import configurepage.BaseConfigurePageModule

internal class ConfigurePageModuleImpl(val activity: Activity) : BaseConfigurePageModule(activity) {
    override fun onBridgeCalled(request: ConfigurePageRequest?) {
        val isNeedRotate = request?.config?.enableRotation == 1
        if (isNeedRotate) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
