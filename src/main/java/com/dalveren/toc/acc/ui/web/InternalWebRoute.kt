/*
 * Registers a named route that opens ToCWebActivity and turns the incoming "url" parameter into
 * that activity's launch data.
 */
package com.dalveren.toc.acc.ui.web

import android.app.Activity
import com.google.gson.JsonObject
import app.routing.DeepLink
import app.routing.Route
import routepath.NameRoutePath

internal class InternalWebRoute : Route() {

    override fun getLaunchData(
        activity: Activity,
        appRL: DeepLink,
        params: JsonObject?
    ): JsonObject {
        // A missing params object or url key yields an empty url rather than an error.
        val url = params?.get("url")?.asString ?: ""
        return ToCWebActivity.WebData(url = url).toJsonObject()
    }

    override fun getPath(): NameRoutePath {
        return NameRoutePath("ACCOUNT_SDK_WEB_PAGE")
    }

    override fun getActivity(): Class<out Activity> {
        return ToCWebActivity::class.java
    }

}
