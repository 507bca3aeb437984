package foody.vn.deliverynow.react.modules.noti

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.annotation.ModuleName
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * JS side of the in-app notification list: each call runs the matching GANotificationHelper
 * function off the bridge thread, and the helper always resolves the promise with an ApiResponse.
 */
@ModuleName(name = GANotificationModule.NAME)
class GANotificationModule(reactContext: ReactApplicationContext) :
    ReactBaseModule<GANotificationHelper>(reactContext) {

    companion object {
        /** The module name is the class name less "Module", as the helper's tag is. */
        const val NAME = "GANotification"
    }

    override fun getName() = NAME

    override fun initHelper(host: IReactHost?): GANotificationHelper = GANotificationHelper()

    @ReactMethod
    fun getNotiList(params: String, promise: Promise) {
        val helper = helper ?: return
        GlobalScope.launch(AppDispatchers.default()) {
            helper.getNotiList(params, PromiseResolver(promise))
        }
    }

    @ReactMethod
    fun getNotiUnreadCount(params: String, promise: Promise) {
        val helper = helper ?: return
        GlobalScope.launch(AppDispatchers.default()) {
            helper.getNotiUnreadCount(params, PromiseResolver(promise))
        }
    }

    @ReactMethod
    fun markAllNotiAsRead(params: String, promise: Promise) {
        val helper = helper ?: return
        GlobalScope.launch(AppDispatchers.default()) {
            helper.markAllNotiAsRead(params, PromiseResolver(promise))
        }
    }

    @ReactMethod
    fun markNotiAsRead(params: String, promise: Promise) {
        val helper = helper ?: return
        GlobalScope.launch(AppDispatchers.default()) {
            helper.markNotiAsRead(params, PromiseResolver(promise))
        }
    }
}
