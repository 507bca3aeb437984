/*
 * Sends one client stats command to the core server and exposes the reply as a flow result. fire
 * suspends on sendStats, stores the response in result and returns itself, so isSuccess and
 * getValue can only be used after fire has completed. sendStats checks network and core server
 * connectivity first, then builds a ClientStats snapshot, sends a ClientStatsCommand and suspends
 * until ClientStatsJobCallback resumes it. Every outcome, including offline and transport errors,
 * arrives as a ClientStatsResponse rather than an exception, so callers test isSuccess.
 */
package foody.vn.deliverynow.login.flow

import android.annotation.SuppressLint
import android.os.Build
import com.pellavio.utils.FoodySettings
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.ClientStatsResponse
import core.AppContextHolder
import app.factory.ComponentFactory
import app.network.command.ClientStatsCommand
import app.network4.NetworkUtils2
import app.network6.NetworkChecker
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.bussiness.CoreServerParamsHelper
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import foody.vn.deliverynow.login.protocol.ClientStats
import foody.vn.deliverynow.react.modules.location.CacheLocationStore
import error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rpc.ResponseCallback2
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class ClientStatsFlow : FlowResult<ClientStatsResponse> {

    companion object {
    }

    /**
     * Assigned only by fire. Reading it through isSuccess or getValue before fire finishes throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    private lateinit var result: ClientStatsResponse

    suspend fun fire(): FlowResult<ClientStatsResponse> {
        result = sendStats()
        return this
    }

    /**
     * Success means the errcode equals the ordinal of TCPError.NONE. For example, an offline
     * response built by sendStats carries the TIMEOUT ordinal, so this returns false.
     */
    override fun isSuccess(): Boolean =
        TCPError.NONE.ordinal == result.errcode

    override fun getValue() = result

    suspend fun sendStats(): ClientStatsResponse {
        // Both precondition checks return a response with an empty request id and a null payload
        // instead of throwing. This lets the result flow through fire and isSuccess the same way a
        // server error would.
        if (!NetworkChecker.isNetworkConnected(AppContextHolder.getContext())) {
            LogManager.error("[ShopeeLogin]ClientStatsFlow") { "fireImpl() >>> network not available" }
            return ClientStatsResponse(
                "",
                TCPError.TIMEOUT.ordinal,
                "network not available",
                null
            )
        }

        if (!CoreServer.isConnected()) {
            LogManager.error("[ShopeeLogin]ClientStatsFlow") { "fireImpl() >>> core server not connected" }
            return ClientStatsResponse(
                "",
                TCPError.TIMEOUT.ordinal,
                "core server not connected",
                null
            )
        }

        // The caller stays suspended here until ClientStatsJobCallback calls resumeWith on this
        // continuation. A continuation may be resumed only once, so each callback path resumes
        // exactly once.
        return suspendCoroutine { continuation ->
            val lastClientId = CoreServerLoginManager.clientId

            // A null stored client id is sent as an empty string.
            val request = ClientStatsCommand(
                lastClientId ?: "",
                buildClientStats()
            )

            LogManager.warn("[ShopeeLogin]ClientStatsFlow") { "requestId ${request.requestId()}" }
            request.send(ClientStatsJobCallback(request, continuation))

            // buildClientStats is called again just for this log. The logged snapshot is freshly
            // gathered and may differ from the one already sent.
            LogManager.warn("[ShopeeLogin]ClientStatsFlow") { "CMD_CLIENT_STATS : ${buildClientStats()}" }
            LogManager.warn("[ShopeeLogin]ClientStatsFlow") {
                "fireImpl() >>> send client stats with last client id:$lastClientId"
            }
        }
    }

    /**
     * Turns every callback outcome into a successful resumption with a ClientStatsResponse, so
     * sendStats never resumes with an exception.
     */
    @SuppressLint("SourceFileStructure")
    inner class ClientStatsJobCallback(
        private val request: ClientStatsCommand,
        private val continuation: Continuation<ClientStatsResponse>,
    ) : ResponseCallback2<ClientStatsResponse> {

        override fun onError(error: ErrorResponse?) {
            LogManager.info("[ShopeeLogin]ClientStatsFlow") {
                "onFailure() >>> get response failure, code:${error?.code}, msg:${error?.message}"
            }
            // Reports the failure under the client stats login error code. A missing error or code
            // is passed as an empty string.
            Boussole.errorWithCode(
                BoussoleCode.LOGIN_ERROR_CLIENT_STATS_REQ,
                "request `ClientStats` failure",
                error?.code?.toString() ?: "",
                prefix = "CoreServer:client_stats"
            )
            // Builds a failure response from the transport error. It uses the error's code, or the
            // UNKNOWN ordinal when the error or its code is null, so isSuccess reports false. The
            // request id description is kept for tracing.
            continuation.resumeWith(
                Result.success(
                    ClientStatsResponse(
                        request.requestId()?.buildDescription(),
                        error?.code ?: TCPError.UNKNOWN.ordinal,
                        error?.message,
                        null
                    )
                )
            )
        }

        override fun onSuccess(response: ClientStatsResponse) {
            // A reply whose errcode is not NONE is handed back unchanged. The stored client id is
            // left as it was.
            if (TCPError.NONE.ordinal != response.errcode) {
                LogManager.error("[ShopeeLogin]ClientStatsFlow") {
                    "onSuccess() >>> response.code not OK, code[${response.errcode}] msg:${response.debug_msg}"
                }
                continuation.resumeWith(
                    Result.success(response)
                )
                return
            }

            LogManager.debug("[ShopeeLogin]ClientStatsFlow") {
                "onSuccess() >>> response success, client.id:${response.clientid}"
            }

            // Resumes only after the new client id is saved, so code that runs after fire already
            // sees the updated CoreServerLoginManager.clientId. A null clientid in the reply keeps
            // the previous value.
            GlobalScope.launch(AppDispatchers.background()) {
                // save new client id
                response.clientid?.let {
                    CoreServerLoginManager.clientId = it
                }

                continuation.resumeWith(Result.success(response))
            }
        }
    }


    /**
     * Collects a one-time snapshot of device, app, location and network attributes to send with
     * the command. Each attribute is read at call time from its helper or setting.
     */
    private fun buildClientStats(): ClientStats {
        val componentFactory = ComponentFactory(AppContextHolder.getContext())
        val cachedLocation = CacheLocationStore.cachedLocation
        // Without a cached location, latitude and longitude are sent as 0f. Cached coordinates are
        // narrowed to Float, so extra precision is dropped.
        var lat = 0f
        var lng = 0f
        if (cachedLocation != null) {
            lat = cachedLocation.lat.toFloat()
            lng = cachedLocation.lng.toFloat()
        }
        // These logs read the device id, push token and risk token separately from the values
        // placed in ClientStats below.
        LogManager.warn("[ShopeeLogin]ClientStatsFlow") { "TocAccModule deviceId: ${ShopeeLoginSDKHelper.getDeviceId()}" }
        LogManager.debug("[ShopeeLogin]ClientStatsFlow") { "pn_token ${FoodySettings.getInstance().getDeviceToken()}" }
        LogManager.debug("[ShopeeLogin]ClientStatsFlow") { "deviceFingerprint ${CoreServerParamsHelper.getRiskToken()}" }

        // the parameter after "android" keeps its default value
        return ClientStats(
            deviceId = ShopeeLoginSDKHelper.getDeviceId(),
            machineCode = "android_gcm",
            appVersion = 23871,
            pnToken = FoodySettings.getInstance().getDeviceToken(),
            userAgent = CoreServerParamsHelper.deviceAgent,
            isRooted = componentFactory.createReporter().isRooted,
            deviceFingerprint = CoreServerParamsHelper.cloudServiceId,
            isFingerprintTempered = CoreServerParamsHelper.hasOptionalValue(),
            fingerprintBeforeTemper = CoreServerParamsHelper.optionalValue,
            latitude = lat,
            longitude = lng,
            locationSetting = 0,
            platform = CoreServerParamsHelper.TrackingPlatformType.ANDROID_APP.getValue(),
            source = "2201",
            systemVersion = "android " + Build.VERSION.RELEASE,
            language = FoodySettings.getInstance().getDefaultLanguage(),
            appVersionName = CoreServerParamsHelper.appVersion,
            deviceModel = componentFactory.createTracker().model,
            deviceBrand = componentFactory.createTracker().brand,
            networkType = CoreServerParamsHelper.getNetworkType(AppContextHolder.getContext()).toString(),
            cellularType = NetworkUtils2.getNetworkTypeName(AppContextHolder.getContext()),
            rnVersion = ReactManager.nowFoodVersion,
            clientType = "android",
            appPackageName = AppContextHolder.getContext().packageName,
            isUsingVpn = NetworkUtils2.getVpnStatus(AppContextHolder.getContext()) == 1,
            carrier = NetworkUtils2.getOperatorName(AppContextHolder.getContext()),
            securityDeviceFingerprint = CoreServerParamsHelper.getRiskToken()
        )
    }

}
