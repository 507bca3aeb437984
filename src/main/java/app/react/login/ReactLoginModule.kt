/*
 * Bridges a React login call to the location permission requester and resolves the caller's
 * promise with the outcome. All three lateinit fields must be assigned before login or
 * onActivityResult runs, or the access throws UninitializedPropertyAccessException. The host must
 * forward onActivityResult so the requester can finish its flow.
 */
package app.react.login

import android.content.Intent
import app.location.GetLocationRequest
import app.location.PermissionListener
import app.permission.location.PermissionRequester
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import app.permissions.PermissionProvider

class ReactLoginModule : ReactBaseModuleHelper() {

  lateinit var loginConfig: PermissionProvider

  lateinit var reactHost: IReactHost

  lateinit var authHelper: PermissionRequester

  /** Asks the permission requester for location access and reports the outcome to [promiseResolver]. */
  fun login(request: GetLocationRequest, promiseResolver: PromiseResolver<Any>) {
    authHelper.requestPermission(
        reactHost.context, loginConfig, request.noLocationServiceHint == true, false, LoginCallback(promiseResolver))
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    authHelper.onActivityResult(reactHost.context, requestCode, resultCode, data)
  }

  /**
   * Resolves true only on success. Failure and cancel both resolve false, so the promise is never
   * rejected from here.
   */
  class LoginCallback(private val promiseResolver: PromiseResolver<Any>) : PermissionListener {

    override fun success(permissionString: String?) {
      promiseResolver.resolve(true)
    }

    override fun failure(permissionString: String?) {
      promiseResolver.resolve(false)
    }

    override fun cancel(permissionId: String?) {
      promiseResolver.resolve(false)
    }
  }
}
