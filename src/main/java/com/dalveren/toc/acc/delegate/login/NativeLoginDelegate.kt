/*
 * Launches the native login landing screen, reading the auto-redirect, extras and back-button
 * options from the given parameters. startLogin stores the auto-redirect flag that finishLogin and
 * isAutoRedirect read later, so startLogin should run first.
 */
package com.dalveren.toc.acc.delegate.login

import android.content.Context

import com.google.gson.JsonObject
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.event.BusFinishLoginEvent
import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.ui.landing.LoginLandingActivity

import org.greenrobot.eventbus.EventBus

class NativeLoginDelegate : LoginDelegate {

    /**
     * Stays true until startLogin sets it, so finishLogin does nothing before then.
     */
    private var autoRedirect = true

    override fun finishLogin() {
        // The finish event is posted only when auto-redirect is off.
        if (!autoRedirect) {
            EventBus.getDefault().post(BusFinishLoginEvent("Triggered by finishLogin API"))
        }
    }

    override fun startLogin(context: Context, params: AccParam?) {
        // A missing, null or unreadable flag falls back to true; for example, null params give
        // true.
        autoRedirect = runCatching {
            params?.getBooleanParam("auto_redirect")
        }.getOrNull() ?: true
        val jsonObject: JsonObject? = try {
            params?.getJsonParam("extras")
        } catch (e: NullPointerException) {
            null
        }
        val showBackButton = runCatching {
            params?.getBooleanParam("show_back_button")
        }.getOrNull() ?: true
        context.startActivity(LoginLandingActivity.createLaunchingIntent(context, jsonObject, showBackButton))
        ToCAccLogger.i("Launching login activity with parameters:\n\tautoRedirect=$autoRedirect\n\textras=$jsonObject\n\tshowBackButton=$showBackButton")
    }

    override fun isAutoRedirect() = autoRedirect
}
