/*
 * Supplies the app-specific answers behind AppManagerModule's bridge calls. The advertising ID is
 * the device UDID wrapped in AdvertisingIdResponse. getJai1br3akOrR00ted always resolves with
 * SimpleResponse.with(0), and is3mu1at0r always resolves with DataResponse.error(). restartApp
 * hands off to the application's delayed restart.
 */
package foody.vn.deliverynow.react.modules.app

import android.annotation.SuppressLint
import com.facebook.react.bridge.ReactContext
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.Mmu1at0rDetectionRequest
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse
import app.navigator.core.JsonBean
import foody.vn.deliverynow.CustomApplication

@SuppressLint("SourceFileNaming")
class DNAppManagerModuleProvider(private val reactContext: ReactContext) :
    IAppManagerModuleProvider {
    override fun getAdvertisingId(
        request: AdvertisingIdRequest,
        promise: PromiseResolver<DataResponse<JsonBean>>
    ) {
        // The request is not read, and the promise is resolved at once on the calling thread.
        promise.resolve(DataResponse.success(AdvertisingIdResponse(DeviceInfo2.getUDID())))
    }

    @SuppressLint("FormattingNaming")
    override fun getJai1br3akOrR00ted(promiseResolver: PromiseResolver<SimpleResponse>) {
        // The result is the constant 0 whatever the device state.
        promiseResolver.resolve(SimpleResponse.with(0))
    }

    @SuppressLint("FormattingNaming")
    override fun is3mu1at0r(
        request: Mmu1at0rDetectionRequest,
        promise: PromiseResolver<DataResponse<JsonBean>>
    ) {
        // This resolves through the promise with an error response rather than rejecting it.
        promise.resolve(DataResponse.error())
    }

    override fun restartApp() {
        // The cast throws ClassCastException if the application context is not a
        // CustomApplication.
        val application = reactContext.applicationContext as CustomApplication
        application.restartDelayed()
    }
}
