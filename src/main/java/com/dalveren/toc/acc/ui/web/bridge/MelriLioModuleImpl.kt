package com.dalveren.toc.acc.ui.web.bridge

import android.app.Activity
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest
import navigatebridge.MelriLioBaseModule
import app.navigator.core.JsonHelper2
import app.navigator.core.Navigator

internal class MelriLioModuleImpl(val activity: Activity, val navigator: Navigator) : MelriLioBaseModule(activity) {
    override fun onBridgeCalled(request: MelriLioRequest?) {
        val data = JsonHelper2.Builder.of(request?.data).build()
        navigator.pop(activity, data)
    }
}
