/*
 * Reports this device's Firebase push token to a backend, subscribes the app to the "global"
 * topic, and turns incoming data payloads into OfflinePushData for a registered listener. The
 * singleton registers itself as a login state listener when created, so each CONNECTED transition
 * re-sends the token stored in FoodySettings. A fresh token from onNewToken is sent at once, but
 * if the core server is not connected yet it is logged and not sent. handleMessage reports true
 * only for payloads it hands on for notification.
 */
package foody.vn.deliverynow.fcm

import android.text.TextUtils
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.pellavio.login.UserManager
import com.pellavio.utils.FoodySettings
import com.google.firebase.messaging.FirebaseMessaging
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import core.AppContextHolder
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.bussiness.CoreServerParamsHelper
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import foody.vn.deliverynow.noti.fcm.FcmNotiMessageHandler
import foody.vn.deliverynow.noti.fcm.OfflinePushData
import pushreport.FcmTokenReporter
import pushreport.SelectionHost
import java.io.UnsupportedEncodingException

object ShopeeFcmMessageHandler : FcmMessageHandler.FcmMessageProcessor,
        CoreServerLoginManager.StateListener {

    private val pushType = "android_gcm"
    /**
     * Stays null until setListener is called; parsed payloads are dropped without delivery while
     * it is null.
     */
    private var listener : FcmNotiMessageHandler ?= null

    init {
        // Runs on first access to the object, so login state changes before then are not observed
        // here.
        CoreServerLoginManager.addStateListener(this)
    }

    fun setListener(listener : FcmNotiMessageHandler?){
        this.listener = listener
    }

    override fun onNewToken(token: String) {
        LogManager.d(TAG) { "FcmMessageHandler::onNewToken" }
        doReportFcmTokenToCoreServer(token)
        subscribeGlobalTopic()
    }

    override fun onStateChanged(state: CoreServerLoginManager.CoreServerLoginState) {
        LogManager.d(TAG) { "onStateChanged $state" }
        // Every other login state is only logged.
        if(state == CoreServerLoginManager.CoreServerLoginState.CONNECTED){
            LogManager.w(TAG) { "CoreServer Login Status is Ready, reportFcmTokenToCoreServer" }
            reportStoredFcmToken()
        }
    }

    /**
     * Returns false for Now-account logins, for payloads carrying "message" (only logged), for
     * payloads with neither key, and when anything throws. Returns true once a "content" payload
     * is passed to transformParamsAndNotify, even if that method later skips it.
     */
    override fun handleMessage(payload: Map<String, String>): Boolean {
        LogManager.d(TAG) { "onFcmMessageReceived" }
        // login type 2 is a Now login
        if (UserManager.loginType == UserManager.TYPE_NOW_ACCOUNT) {
            LogManager.e(TAG) { "NowLogin So will Skip The Shopee Fcm Push! Just Skip" }
            return false
        }

        val message = payload["message"]
        // Failures from tracking or parsing are caught and logged, and the method then falls
        // through to false.
        try {
            if (message != null) {
                LogManager.d(TAG) { "onFcmMessageReceived has message key" }
                LogManager.d(TAG) { "It's a test message" }
            } else if (payload.containsKey("content")) {
                LogManager.d(TAG) { "onFcmMessageReceived data has [message][content]" }
                // do report, to monitor this
                BizNameExt.track(BizName.BUYER_NOTI_SS_PUSH, "0")

                transformParamsAndNotify(payload)
                return true
            }
        } catch (e: Throwable) {
            LogManager.i(TAG) { "onMessageReceived ${e.message}" }
        }
        return false
    }

    /**
     * Three guards run in order: an empty token, no core server connection, then an empty device
     * id. Each one returns without reporting.
     */
    private fun doReportFcmTokenToCoreServer(pushToken: String) {
        if(pushToken.isEmpty()){
            LogManager.i(TAG) { "doReportTokenToCoreServer pushToken is empty" }
            return
        }
        if (!CoreServer.isConnected()) {
            LogManager.e(TAG) { "sendRegistrationToServer CoreServer is not connected, so wait connected" }
            return
        }
        LogManager.d(TAG) { "doReportFcmTokenToCoreServer fcmtoken $pushToken" }

        // 获取 deviceId
        val deviceId: String? = ShopeeLoginSDKHelper.getDeviceId()
        LogManager.w(TAG) { "TocAccModule deviceId: $deviceId" }
        if (TextUtils.isEmpty(deviceId)) {
            LogManager.i(TAG) { "TocAccModule deviceId is empty" }
            return
        }

        // login type 1 is a Shopee user login
        if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.d(TAG) { "reportTokenToCoreServer when login" }
            // The device id is also sent as the session id.
            val sessionId: String? = deviceId
            val language: String = FoodySettings.getInstance().getDefaultLanguage()
            val deviceID: ByteArray? = getBytesFromString(deviceId)
            val deviceAgent: ByteArray = CoreServerParamsHelper.deviceAgent.toByteArray(Charsets.UTF_8)
            val optionalValue: Boolean = CoreServerParamsHelper.hasOptionalValue()
            // This is null when optionalValue is null, because getBytesFromString maps null to
            // null.
            val signature: ByteArray? = getBytesFromString(CoreServerParamsHelper.optionalValue)


            val countryCode: String = ServerUrls.getCountry()
            SelectionHost().reportToken(
                sessionId,
                language,
                deviceID,
                deviceAgent,
                optionalValue,
                signature,
                pushToken,
                pushType,
                countryCode
            )
        } else {
            LogManager.d(TAG) { "reportTokenToCoreServer when not login" }
            val deviceID: String? = deviceId
            val token: String = pushToken

            // 获取国家代码
            val countryCode: String = ServerUrls.getCountry()
            FcmTokenReporter()
                .reportToken(deviceID, token, pushType, countryCode)
        }
    }

    /**
     * Returns null for null input; otherwise returns the UTF-8 bytes.
     */
    private fun getBytesFromString(s: String?): ByteArray? {
        if (s == null)
            return null
        var bytes: ByteArray? = null
        try {
            bytes = s.toByteArray(Charsets.UTF_8)
        } catch (ex: UnsupportedEncodingException) {
            LogManager.i(TAG) { "error: ${ex.message}" }
        }

        return bytes
    }

    private fun subscribeGlobalTopic(){
        FirebaseMessaging
            .getInstance()
            .subscribeToTopic("global")
    }

    private fun transformParamsAndNotify(data: Map<String, String>) {
        // Entries with empty keys or values are dropped before parsing, so the parser never sees
        // blank fields.
        val valueMap = HashMap<String, String>()
        for ((key, value) in data) {
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                valueMap[key] = value
            }
        }

        val offlinePushData = OfflinePushData.parseMap(valueMap, "") {
            LogManager.i(TAG) { "transformParamsAndNotify failed ${it.message}" }
        }
        // An empty content field is treated as a failed parse, and nothing is delivered.
        if (offlinePushData.content.isEmpty()) {
            LogManager.i(TAG) { "parse OfflinePushdata failed because content is null, so skip" }
            return
        }

        // The full parsed payload is logged only in debuggable builds.
        if (AppContextHolder.getDebuggable()) {
            LogManager.w(TAG) { "ShopeeFcm: ${offlinePushData.serializeToJson()}" }
        }
        listener?.onFcmNotiMessageReceived(offlinePushData)
    }
    /**
     * Reads the stored token rather than a fresh one. If nothing is stored yet, the empty-token
     * guard stops the report.
     */
    fun reportStoredFcmToken(){
        val deviceToken = FoodySettings.getInstance().deviceToken
        doReportFcmTokenToCoreServer(deviceToken)
    }
    private const val TAG = "[FCM]ShopeeFcmMessageHandler"

}
