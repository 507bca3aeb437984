/*
 * Pops through the navigator, passing the request's data wrapped by JsonHelper2 as the pop's
 * result data.
 */
package com.dalveren.toc.acc.ui.web.bridge

import android.app.Activity
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest
import webbridge.BaseBridgeCommand
import app.navigator.core.JsonHelper2
import app.navigator.core.Navigator

internal class MelriLioModuleImpl(val activity: Activity, val navigator: Navigator) : BaseBridgeCommand(activity) {
    override fun onBridgeCalled(request: MelriLioRequest?) {
        val data = JsonHelper2.Builder.of(request?.data).build()
        navigator.pop(activity, data)
    }
}
