/*
 * Bridges app permission checks and requests, both ordinary and special, to React Native
 * JavaScript. A provider is built from the factory at construction and is shared by the check path
 * and the SpecialPermissionDelegate. Ordinary requests go through PermissionHelper and need the
 * current activity to implement PermissionAwareActivity. Special requests finish through
 * onActivityResult, which forwards to the delegate. Expected failures are reported by resolving
 * with BridgeResult.error rather than rejecting the promise.
 */
package com.dalveren.addon.permissions.bridge.react

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import api.model.BaseResponse2
import bridge.BridgeResult
import app.permission2.CheckPermissionRequest
import app.permission2.NamedItem
import app.permission2.PermissionResponse
import app.permission2.RequestPermissionRequest
import app.permission2.StatusResponse2
import com.dalveren.react.sdk.annotation.ModuleName
import app.permissions.PermissionProvider
import app.permissions.PermissionProvider.PermissionProviderFactory
import app.permissions.SpecialPermissionDelegate

@ModuleName(name = RNPermissionModule.NAME)
class RNPermissionModule(
    ctx: ReactApplicationContext,
    factory: PermissionProviderFactory
) : ReactBaseActivityResultModule<PermissionHelper>(ctx) {
    /**
     * One provider is created per module instance from the application context, and the delegate
     * below wraps that same instance.
     */
    private val provider: PermissionProvider = factory.init(ctx)
    private val specialPermissionDelegate: SpecialPermissionDelegate = SpecialPermissionDelegate(provider)

    companion object {
        const val NAME = "GAAppPermission"
    }

    override fun getName() = NAME

    override fun initHelper(host: IReactHost?): PermissionHelper = PermissionHelper()

    @ReactMethod
    fun checkAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val promiseResolver = PromiseResolver<Any?>(promise)
        val request = BaseResponse2.fromJson(params, CheckPermissionRequest::class.java)
        // A request that failed to parse or is not valid gets an error and never reaches the
        // provider.
        if (request != null && request.isValid()) {
            provider.requestPermissions(reactApplicationContext, request, PermissionResultCallback(promiseResolver))
        } else {
            promiseResolver.resolve(BridgeResult.error("permissionList must not be null or empty"))
        }
    }

    @ReactMethod
    fun checkSpecialPermission(reactTag: Int, params: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<Any?>(promise)
        try {
            val request = BaseResponse2.fromJson(params, NamedItem::class.java)
            // The result arrives through the lambda and is always wrapped as a success, while
            // parse or delegate exceptions fall to the catch and resolve as an error.
            specialPermissionDelegate.requestPermissionWith(request.name) {
                promiseResolver.resolve(BridgeResult.successWith(it))
            }
        } catch(e: Throwable) {
            promiseResolver.resolve(BridgeResult.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun requestAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val promiseResolver = PromiseResolver<BridgeResult<PermissionResponse>>(promise)
        // Requests from a screen whose tag fails isMatchingReactTag are refused before the
        // activity is looked at.
        if (!isMatchingReactTag(reactTag)) {
            promiseResolver.resolve(BridgeResult.error<PermissionResponse>("Screen is not on top"))
            return
        }

        // The safe cast gives null both when there is no activity and when the activity lacks the
        // interface, and both cases get the same error.
        val activity = currentActivity as? PermissionAwareActivity
        if (activity == null) {
            promiseResolver.resolve(BridgeResult.error<PermissionResponse>("GAAppPermission only works if the current activity implements the PermissionAwareActivity interface."))
            return
        }

        val request = BaseResponse2.fromJson(params, RequestPermissionRequest::class.java)
        if (request == null || !request.isValid()) {
            promiseResolver.resolve(BridgeResult.error<PermissionResponse>("permissionList must not be null or empty"))
        } else {
            helper?.requestPermissions(activity, request, promiseResolver)
        }
    }

    @ReactMethod
    fun requestSpecialPermission(reactTag: Int, params: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<Any?>(promise)
        try {
            val request = BaseResponse2.fromJson(params, NamedItem::class.java)
            // With no current activity the non-null assertion throws, and the catch turns that
            // into an error result, using an empty message if the exception has none.
            specialPermissionDelegate.requestPermission(currentActivity!!, request.name, SpecialPermissionCallback(promiseResolver))
        } catch (e: Throwable) {
            promiseResolver.resolve(BridgeResult.error(e.message ?: ""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result goes to the delegate, and no requestCode filtering happens in this
        // module.
        specialPermissionDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        // Do nothing
    }

    class PermissionResultCallback(private val resolver: PromiseResolver<Any?>) : PermissionProvider.PermissionCallback {
        /**
         * Builds the same response shape as PermissionHelperCallback, so check and request results
         * look alike to JavaScript.
         */
        override fun onResult(permissionResults: List<Boolean>, authorizationStatuses: List<Int>, popupTapAction: PopupTapAction) {
            resolver.resolve(BridgeResult.successWith(
                PermissionResponse(permissionResults, authorizationStatuses, popupTapAction.ordinal)))
        }
    }

    class SpecialPermissionCallback(private val resolver: PromiseResolver<Any?>) : SpecialPermissionDelegate.SpecialPermissionListener {
        /**
         * The delegate's status is passed through unchanged as a successful BridgeResult.
         */
        override fun onResponse(it: StatusResponse2) {
            resolver.resolve(BridgeResult.successWith(it))
        }

    }
}
