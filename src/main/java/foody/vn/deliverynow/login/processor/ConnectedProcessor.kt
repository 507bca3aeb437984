/*
 * On connect, it first completes any callback registered as "UpdateGcmIDNetworkConnectCallback"
 * with an empty response. It then logs the login type and login-manager state and reports the
 * stored FCM token. For TYPE_TOC_ACCOUNT logins it finally starts a core-server token refresh in
 * the background.
 */
package foody.vn.deliverynow.login.processor

import com.pellavio.login.UserManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.fcm.ShopeeFcmMessageHandler
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import qualeren.RequestCallbacks
import processors.BaseProcessor

/**
 * Processor called when network connection is open.
 */
class ConnectedProcessor : BaseProcessor() {
    override fun onProcess(bytes: ByteArray?, len: Int) {
        LogManager.warn(LOG_TAG) {
            "onProcess() >>> "
        }
        // Unregistering returns the callback, so the apply block runs only when one was
        // registered.
        val callback = RequestCallbacks.instance.unregisterCallback("UpdateGcmIDNetworkConnectCallback")
        callback?.apply {
            onSuccess(RequestProcessorHelper.getEmptyResp())
        }
        LogManager.warn(LOG_TAG) {
            "onProcess() >>> LoginType ${UserManager.loginType} LoginRepository.state ${CoreServerLoginManager.state}"
        }
        LogManager.warn(LOG_TAG) {
            "CoreServer is connected, reportFcmTokenToCoreServer"
        }
        ShopeeFcmMessageHandler.reportStoredFcmToken()
        // CoreServer refreshToken
        if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            // The refresh runs on GlobalScope with the background dispatcher, so onProcess returns
            // without waiting for it.
            GlobalScope.launch(AppDispatchers.background()) {
                CoreServerLoginManager.refresh()
            }
        }
    }

    override fun getCommandType(): Int {
        return 235
    }

    companion object {
        private const val LOG_TAG = "[ShopeeLogin]ConnectedProcessor"
    }
}
