/*
 * Answers calls from a React bridge using app-wide state: the selected city, cached metadata,
 * device and client ids, the notification setting, Wi-Fi info and a key-value object cache. Each
 * answer goes back through a PromiseResolver, mostly wrapped as an ApiResponse success or error.
 * Most methods resolve at once on the calling thread. The three metadata getters read a cache
 * first; only when that read returns a failure do they launch an IO coroutine that fetches from
 * the server, so their answer can arrive after the method returns. The update methods change
 * global state or post on the shared event bus, then acknowledge.
 */
package foody.vn.deliverynow.react.modules.infobridge

import appconfig2.AppConfig
import androidx.core.app.NotificationManagerCompat
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.common.model.City
import com.pellavio.core.json.GsonHelper
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.login.usecases.LoadUserProfileUseCase
import com.pellavio.react.modules.datastore.ObjectCache
import com.pellavio.react.modules.datastore.putParsed
import com.pellavio.utils.AppScopes
import com.pellavio.utils.FoodySettings
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import app.common.MetadataResult
import app.login.LoginRequest
import event.bus.EventManagerHolder
import foody.vn.deliverynow.utils.NetworkUtils
import http.CityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.json.JSONObject
import response.ApiResponse

/**
 * CoroutineScope is delegated to a scope made by AppScopes.createScope() for each instance, so
 * every bare launch below runs in it, with the context that factory gives.
 */
class InfoBridgeHelper : ReactBaseModuleHelper(), CoroutineScope by AppScopes.createScope() {

    companion object {

        private const val TAG = "InfoBridgeHelper"

    }

    /**
     * Created once per helper and invoked only by updateRewardVoucherProfile, which collects the
     * Flow it returns.
     */
    private val loadUserProfileUseCase: LoadUserProfileUseCase = LoadUserProfileUseCase()

    /**
     * Parses the string and nests it under "metadata", so {"a":1} resolves as
     * {"metadata":{"a":1}}. If parsing throws, it resolves an empty JsonObject rather than an
     * error, so the caller just finds no "metadata" key.
     */
    private fun resolveMetadataJsonString(
        json: String,
        promiseResolver: PromiseResolver<MetadataResponse>
    ) {
        val metadata = try {
            val jsonObj = GsonHelper.parseJsonObject(json)
            val root = JsonObject()
            root.add("metadata", jsonObj)
            root
        } catch (e: Exception) {
            JsonObject()
        }
        promiseResolver.resolve(MetadataResponse(metadata))
    }

    /**
     * Resolves an error when DNGlobalData has no city set; otherwise returns the city id as the
     * same integer cityID that updateCurrentCity accepts.
     */
    fun getCurrentSelectedCity(
        promiseResolver: PromiseResolver<ApiResponse<SelectedCityData>>
    ) {
        val city: City? = DNGlobalData.getInstance().getCity()
        if (city != null) {
            val data = SelectedCityData(cityID = city.id.toInt())
            promiseResolver.resolve(ApiResponse.success(data))
        } else {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    /**
     * params must be a JSON object with a string "key", e.g. {"key":"cart"}. Whatever ObjectCache
     * holds for it, including null, is returned as success data. Malformed JSON or a missing "key"
     * lands in onFailure and resolves an error.
     */
    fun getDataStore(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        runCatching {
            val key = JSONObject(params).getString("key")
            val cacheData = ObjectCache.instance.get(key)
            promiseResolver.resolve(ApiResponse.success(data = cacheData))
        }.onFailure {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    @Deprecated("等Foody plugin下掉后可以删除掉这个key")
    fun getMetaData(promiseResolver: PromiseResolver<MetadataResponse>) {
        // A cache hit resolves straight away with the wrapped JSON. On a cache failure the method
        // returns before answering, and the IO coroutine resolves the server result, or an empty
        // object if the fetch fails too.
        val result = MetaDataHelper.getMetaData().readCache()
        if (result is MetadataResult.MetadataSuccess) {
            LogManager.debug(TAG) { "getMetaData() >>> return cache success" }
            resolveMetadataJsonString(result.data, promiseResolver)
        }
        if (result is MetadataResult.MetadataFailure) {
            LogManager.info(TAG) { "getMetaData() >>> read cache failed, try to fetch from server.... msg: ${result.exception.message}" }
            launch(context = AppDispatchers.io()) {
                val fetchRes = MetaDataHelper.getMetaData().readFromServerThenCached()
                if (fetchRes is MetadataResult.MetadataSuccess) {
                    LogManager.debug(TAG) { "getMetaData() >>> return from server success" }
                    resolveMetadataJsonString(fetchRes.data, promiseResolver)
                }
                if (fetchRes is MetadataResult.MetadataFailure) {
                    LogManager.info(TAG) { "getMetaData() >>> fetch from server failed! msg: ${fetchRes.exception.message}" }
                    promiseResolver.resolve(MetadataResponse(JsonObject()))
                }
            }
        }
    }

    /**
     * Same cache-then-server flow as getMetaData, but it returns the raw metadata string unparsed,
     * and a failed server fetch resolves ErrorResponse instead of an empty payload.
     */
    fun getMetaDataStr(promiseResolver: PromiseResolver<ApiResponse<MetadataStringResponse>>) {
        val result = MetaDataHelper.getMetaData().readCache()
        if (result is MetadataResult.MetadataSuccess) {
            LogManager.debug(TAG) { "getMetaDataStr() >>> return cache success" }
            promiseResolver.resolve(ApiResponse.SuccessResponse(MetadataStringResponse(result.data)))
        }
        if (result is MetadataResult.MetadataFailure) {
            LogManager.info(TAG) { "getMetaDataStr() >>> read cache failed, try to fetch from server.... msg: ${result.exception.message}" }
            launch(context = AppDispatchers.io()) {
                val fetchRes = MetaDataHelper.getMetaData().readFromServerThenCached()
                if (fetchRes is MetadataResult.MetadataSuccess) {
                    LogManager.debug(TAG) { "getMetaDataStr() >>> return from server success" }
                    promiseResolver.resolve(ApiResponse.SuccessResponse(MetadataStringResponse(fetchRes.data)))
                }
                if (fetchRes is MetadataResult.MetadataFailure) {
                    LogManager.info(TAG) { "getMetaDataStr() >>> fetch from server failed! msg: ${fetchRes.exception.message}" }
                    promiseResolver.resolve(ApiResponse.ErrorResponse())
                }
            }
        }
    }

    /**
     * Same flow as getMetaDataStr, against the mini metadata source from
     * MetaDataHelper.getMiniMetaData().
     */
    fun getMiniMetaDataStr(promiseResolver: PromiseResolver<ApiResponse<MiniMetadataStringResponse>>) {
        val result = MetaDataHelper.getMiniMetaData().readCache()
        if (result is MetadataResult.MetadataSuccess) {
            LogManager.debug(TAG) { "getMiniMetaDataStr() >>> return cache success" }
            promiseResolver.resolve(ApiResponse.SuccessResponse(MiniMetadataStringResponse(result.data)))
        }
        if (result is MetadataResult.MetadataFailure) {
            LogManager.info(TAG) { "getMiniMetaDataStr() >>> read cache failed, try to fetch from server.... msg: ${result.exception.message}" }
            launch(context = AppDispatchers.io()) {
                val fetchRes = MetaDataHelper.getMiniMetaData().readFromServerThenCached()
                if (fetchRes is MetadataResult.MetadataSuccess) {
                    LogManager.debug(TAG) { "getMiniMetaDataStr() >>> return from server success" }
                    promiseResolver.resolve(ApiResponse.SuccessResponse(MiniMetadataStringResponse(fetchRes.data)))
                }
                if (fetchRes is MetadataResult.MetadataFailure) {
                    LogManager.info(TAG) { "getMiniMetaDataStr() >>> fetch from server failed! msg: ${fetchRes.exception.message}" }
                    promiseResolver.resolve(ApiResponse.ErrorResponse())
                }
            }
        }
    }

    fun getNotificationDeviceId(
        promiseResolver: PromiseResolver<ApiResponse<NotificationDeviceId>>
    ) {
        // The stored device id is a string parsed to Int. A null, a non-numeric value like "abc"
        // or one beyond Int range all become 0.
        val deviceId = FoodySettings.getDefaultInstance().deviceId?.toIntOrNull() ?: 0
        promiseResolver.resolve(ApiResponse.success(NotificationDeviceId(deviceId = deviceId)))
    }

    fun getNotificationSettings(
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        // areNotificationsEnabled reports the app-level switch for the application context, so
        // per-channel settings are not reflected here.
        promiseResolver.resolve(
            ApiResponse.success(NotificationSettingStatus(
                isNotificationEnable = NotificationManagerCompat.from(AppConfig.getInstance().getApplication()).areNotificationsEnabled()
            ))
        )
    }

    /**
     * Both "key" and "value" are read with getString, e.g. {"key":"k","value":"{\"x\":1}"}. The
     * value is handed to putParsed, so getDataStore later returns whatever putParsed stored. Bad
     * JSON or a missing field resolves an error and nothing is stored.
     */
    fun saveDataStore(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        runCatching {
            val obj = JSONObject(params)
            val key = obj.getString("key")
            val value = obj.getString("value")
            ObjectCache.instance.putParsed(key, value)
            promiseResolver.resolve(ApiResponse.success())
        }.onFailure {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    fun updateCurrentCity(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        try {
            // Gson maps params onto SelectedCityData. The id is looked up as a string, so
            // {"cityID":217} queries "217". An unknown id resolves an error and leaves the global
            // city unchanged.
            val data = GsonHelper.getArrayGson().fromJson(params, SelectedCityData::class.java)
            val city = CityManager.getInstance().getCityById(data.cityID.toString())
            if (city != null) {
                // The city is set before LoginRequest(null) is posted, so any listener that reads
                // DNGlobalData while handling the event already sees the new city.
                DNGlobalData.getInstance().setCity(city)
                EventManagerHolder.getInstance().post(LoginRequest(null))
                promiseResolver.resolve(ApiResponse.success())
            } else {
                promiseResolver.resolve(ApiResponse.error())
            }
        } catch (e: Exception) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    fun updateOrderRatingStatusChanged(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        // params is not read. The event carries a null payload and the call always resolves
        // success.
        EventManagerHolder.getInstance().post(OrderRatingStatusChangeEvent(null))
        promiseResolver.resolve(ApiResponse.success())
    }

    fun getClientId(promiseResolver: PromiseResolver<ApiResponse<ClientId>>) {
        promiseResolver.resolve(ApiResponse.success(ClientId(DeviceInfo2.getUDID())))
    }

    fun getWifiInfo(promiseResolver: PromiseResolver<ApiResponse<JsonObject>>) {
        // The JsonObject from NetworkUtils is passed through unchanged as the success data.
        promiseResolver.resolve(ApiResponse.success(NetworkUtils.getWifiInfo()))
    }

    /**
     * Neither this method nor updateUserPhone reads params; both settle the promise with success
     * so the JS side can continue.
     */
    fun updateCurrentDeliveryAddress(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        // 自行忽略addressPayload
        promiseResolver.resolve(ApiResponse.success())
    }

    fun updateRewardVoucherProfile(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        // Runs in the class scope with no explicit dispatcher. An exception from the profile Flow
        // resolves an error through catch, and each value collected resolves success; params is
        // never used.
        launch {
            loadUserProfileUseCase().catch {
                promiseResolver.resolve(ApiResponse.error())
            }.collect {
                promiseResolver.resolve(ApiResponse.success())
            }
        }
    }

    fun updateUserPhone(
        params: String,
        promiseResolver: PromiseResolver<ApiResponse<Any?>>
    ) {
        promiseResolver.resolve(ApiResponse.success())
    }

}
