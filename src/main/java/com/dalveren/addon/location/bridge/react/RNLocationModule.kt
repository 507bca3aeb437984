/*
 * Exposes a location request to React Native JavaScript under the name "GALocation". getLocation
 * parses a GetLocationRequest and passes it, along with a resolver, to the login method of a
 * ReactLoginModule helper. The helper is configured in initHelper with the injected
 * PermissionRequester and an AppPermissionProvider. Activity results that carry data are forwarded
 * to the same helper, which lets it finish flows it started.
 */
package com.dalveren.addon.location.bridge.react

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import api.model.BaseResponse2
import app.permissions.AppPermissionProvider
import app.permissions.PermissionAddon
import app.location.GetLocationRequest
import app.permission.location.PermissionRequester
import app.react.login.ReactLoginModule
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNLocationModule.NAME)
class RNLocationModule(
    context: ReactApplicationContext,
    private val provider: PermissionRequester,
    permissionAddon: PermissionAddon
) : ReactBaseActivityResultModule<ReactLoginModule>(context) {
    companion object {
        const val NAME = "GALocation"
    }


    override fun initHelper(host: IReactHost?): ReactLoginModule? {
        // The host, the requester (as authHelper) and an AppPermissionProvider built from the host
        // context are all set in apply, before the helper is returned.
        return host?.let { ReactLoginModule().apply { reactHost = it; authHelper = provider; loginConfig = AppPermissionProvider(it.context) } }
    }

    @ReactMethod
    fun getLocation(reactTag: Int, params: String?, promise: Promise) {
        // Unlike the picker, the parse and the tag check also run inside the UI-thread block.
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<Any>(promise)
            val request = BaseResponse2.fromJson(params, GetLocationRequest::class.java)
            // A null request, a foreign tag or a missing helper resolves false, as a failed
            // request does; no exception handling wraps the parse.
            if (request != null && isMatchingReactTag(reactTag) && helper != null) {
                helper?.login(request, resolver)
            } else {
                resolver.resolve(false)
            }
        }
    }

    override fun getName(): String {
        return NAME
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with a null data intent are dropped and never reach the helper.
        data?.let { helper?.onActivityResult(requestCode, resultCode, it) }
    }

    override fun onNewIntent(intent: Intent?) {}

    private var permissionAddon: PermissionAddon? = null
}
