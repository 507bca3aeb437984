/*
 * Exposes native app data to React Native JavaScript under the module name DNInfoBridge.
 * updateData and getData take a string key, pick the matching InfoBridgeHelper call in a when
 * block and hand it a PromiseResolver that wraps the JS promise. Each request runs in a coroutine
 * launched on the module's own scope. At construction the module also registers on the app event
 * bus, and on each BaseEvent it emits the currently selected city to JavaScript. It unregisters
 * when the host is destroyed.
 */
package foody.vn.deliverynow.react.modules.infobridge

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pellavio.core.json.GsonHelper
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.react.utils.ReactPageHelper
import com.pellavio.react.utils.ensureHelperOrResolvePromise
import com.pellavio.utils.AppScopes
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule
import event.bus.EventManagerHolder
import event.bus.FoodyEvent
import event.bus.FoodyEventListener
import app.event.BaseEvent
import response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DNInfoBridgeModule(
    val reactContext: ReactApplicationContext
) : ReactBaseLifecycleModule<InfoBridgeHelper>(reactContext), FoodyEventListener<Any, FoodyEvent<Any>>,
    CoroutineScope by AppScopes.createScope() {

    /**
     * Key strings JavaScript passes as the key argument; a key is matched only within the method
     * it is passed to, so one value can serve both updateData and getData, as NOW_STORE and the
     * current-city key do.
     */
    companion object {
        const val moduleName = "DNInfoBridge"

        const val UPDATE_USER_PHONE_KEY = "kUserPhone"
        const val UPDATE_CURRENT_CITY_KEY = "kCurrentSelectedCity"
        const val UPDATE_CURRENT_DELIVERY_ADDRESS = "kCurrentDeliveryAddress"
        const val UPDATE_REWARD_VOUCHER_PROFILE = "kRewardVoucherUpdateProfileSuccess"
        const val UPDATE_ORDER_RATING_STATUS = "kOrderRatingStatusChanged"

        const val GET_CURRENT_CITY_KEY = "kCurrentSelectedCity"
        const val GET_NATIVE_CLIENT_ID = "kNativeClientId"
        @Deprecated("等Foody plugin下掉后可以删除掉这个key")
        const val GET_METADATA = "kMetadata"
        const val GET_METADATA_STR = "kMetadataString"
        const val GET_MINI_METADATA_STR = "kMinimalMetaDataString"
        const val GET_NOTIFICATION_DEVICE_ID = "kNotificationDeviceId"
        const val GET_NOTIFICATION_SETTINGS = "kNotificationSetting"

        /**
         * Event name under which sendCityChangeToRN emits the city JSON to JavaScript listeners.
         */
        const val CURRENT_CITY_CHANGE_EVENT = "kDidSelectedCityUpdate"
        const val NOW_STORE = "kNowStore"
        const val WIFI_INFO = "kWifiInfo"
    }

    /**
     * Created on first access; getHelper and initHelper both return this same instance, so every
     * request from this module shares one helper.
     */
    private val infoBridgeHelper by LazyFactory.create { InfoBridgeHelper() }

    // Keys whose data is read on the IO dispatcher instead of the main one
    private val keysInIOThread = listOf(
        GET_METADATA,
        GET_METADATA_STR,
        GET_MINI_METADATA_STR
    )

    /**
     * Registration here pairs with the unregister in onHostDestroy; without that call the module
     * would stay registered on the bus after its host is gone.
     */
    init {
        ReactPageHelper.logInfo(this, "DNInfoBridgeModule init")
        EventManagerHolder.getInstance().register(this)
    }

    override fun getHelper(): InfoBridgeHelper {
        return infoBridgeHelper
    }

    /**
     * The host argument is ignored, so the helper is the same whichever React host binds the
     * module.
     */
    override fun initHelper(reactHost: IReactHost?): InfoBridgeHelper {
        return infoBridgeHelper
    }

    override fun getName(): String {
        return moduleName
    }

    /**
     * Routes a write from JavaScript to the helper by key; params goes through as the raw string
     * JavaScript sent, and the helper settles the promise through the PromiseResolver.
     */
    @ReactMethod
    fun updateData(key: String, params: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "updateData(key: $key, $params) helper: $infoBridgeHelper")
        // The work runs in a coroutine on the module scope, so the bridge call returns at once and
        // the promise settles later.
        launch {
            ensureHelperOrResolvePromise(promise) {
                when (key) {
                    UPDATE_USER_PHONE_KEY -> {
                        it.updateUserPhone(params, PromiseResolver(promise))
                    }

                    UPDATE_CURRENT_CITY_KEY -> {
                        it.updateCurrentCity(params, PromiseResolver(promise))
                    }

                    UPDATE_CURRENT_DELIVERY_ADDRESS -> {
                        it.updateCurrentDeliveryAddress(params, PromiseResolver(promise))
                    }

                    UPDATE_REWARD_VOUCHER_PROFILE -> {
                        it.updateRewardVoucherProfile(params, PromiseResolver(promise))
                    }

                    UPDATE_ORDER_RATING_STATUS -> {
                        it.updateOrderRatingStatusChanged(params, PromiseResolver(promise))
                    }

                    NOW_STORE -> {
                        it.saveDataStore(params, PromiseResolver(promise))
                    }

                    else -> {
                        // Unknown keys still settle the promise, resolved with an ApiResponse
                        // error value rather than rejected, so JavaScript has to inspect the
                        // result to see the failure.
                        ReactPageHelper.logInfo(this@DNInfoBridgeModule, "Not supported updateData for key: $key")
                        PromiseResolver<Any>(promise).resolve(ApiResponse.error<Any>())
                    }
                }
            }
        }
    }


    @ReactMethod
    fun getData(key: String, params: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "getData(key: $key, $params, $promise) $infoBridgeHelper")
        // Metadata keys are read on the IO dispatcher and all others on main; for example,
        // kMetadataString is in keysInIOThread and selects io(), while kWifiInfo selects main().
        val context = if (keysInIOThread.contains(key)) {
            AppDispatchers.io()
        } else {
            AppDispatchers.main()
        }
        launch(context) {
            ensureHelperOrResolvePromise(promise) {
                when (key) {
                    WIFI_INFO -> {
                        // getHelper returns the same infoBridgeHelper that arrives as it, so this
                        // branch reaches the same object as the others.
                        this@DNInfoBridgeModule.getHelper().getWifiInfo(PromiseResolver(promise))
                    }

                    GET_NATIVE_CLIENT_ID -> {
                        it.getClientId(PromiseResolver(promise))
                    }

                    GET_METADATA -> {
                        it.getMetaData(PromiseResolver(promise))
                    }

                    GET_METADATA_STR -> {
                        it.getMetaDataStr(PromiseResolver(promise))
                    }

                    GET_MINI_METADATA_STR -> {
                        it.getMiniMetaDataStr(PromiseResolver(promise))
                    }

                    GET_CURRENT_CITY_KEY -> {
                        it.getCurrentSelectedCity(PromiseResolver(promise))
                    }

                    GET_NOTIFICATION_DEVICE_ID -> {
                        it.getNotificationDeviceId(PromiseResolver(promise))
                    }
                    GET_NOTIFICATION_SETTINGS -> {
                        it.getNotificationSettings(PromiseResolver(promise))
                    }

                    NOW_STORE -> {
                        // Of the getData keys, only this one forwards params to the helper.
                        it.getDataStore(params, PromiseResolver(promise))
                    }

                    else -> {
                        // As in updateData, an unknown key resolves with an error response instead
                        // of rejecting.
                        ReactPageHelper.logInfo(this@DNInfoBridgeModule, "Not supported getData for key: $key")
                        PromiseResolver<Any>(promise).resolve(ApiResponse.error<Any>())
                    }
                }
            }
        }
    }
    /**
     * Reads the selected city from DNGlobalData at send time, so the id can be null when no city
     * is set. The id is wrapped in CityData and emitted as a JSON string, not as a map.
     */
    private fun sendCityChangeToRN() {
        val cityId = DNGlobalData.getInstance().getCity()?.getId()
        val event = CityData(cityId)
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(
            CURRENT_CITY_CHANGE_EVENT,
            GsonHelper.getDefaultGson().toJson(event)
        )
    }

    override fun onHostDestroy() {
        super.onHostDestroy()
        EventManagerHolder.getInstance().unregister(this)
    }

    /**
     * Every BaseEvent from the bus triggers a city emit, whatever the event carries; other event
     * types are ignored.
     */
    override fun onFoodyEvent(event: FoodyEvent<Any>?) {
        if (event is BaseEvent) {
            sendCityChangeToRN()
        }
    }

}
