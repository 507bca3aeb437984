package foody.vn.deliverynow.fcm

import android.annotation.SuppressLint
import app.AppUtils
import com.appsflyer.AppsFlyerLib
import com.pellavio.utils.FoodySettings
import com.dalveren.android.log.impl.LogManager
import java.util.concurrent.ConcurrentLinkedQueue

/*
 * Use this handler to process new coming fcm message
 * E.g, update token, process message data...
 *
 * Usage:
 *  - implement FcmMessageProcessor
 *  - register processor
 *      FcmMessageHandler.registerProcessor(yourProcessor)
 */
@SuppressLint("SourceFileStructure")
object FcmMessageHandler {

    /**
     * A concurrent queue lets processors register while a dispatch or token update is iterating,
     * without a ConcurrentModificationException.
     */
    private val processors = ConcurrentLinkedQueue<FcmMessageProcessor>()

    fun dispatchMessage(data: Map<String, String>) {
        // stops at the first processor that handles the message
        for (processor in processors) {
            // Order of registration decides priority; a processor that returns true hides the
            // message from later ones.
            if (processor.handleMessage(data)) break
        }
    }

    fun onNewToken(token: String) {
        LogManager.debug("[FCM]IFcmMessageProcessor") { "onNewToken $token" }

        // Update token to AppsFlyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(AppUtils.getAppContext().applicationContext, token)
        // The token is stored before processors are told, so they can read the new value from
        // settings.
        FoodySettings.getDefaultInstance().deviceToken = token
        for (processor in processors) {
            processor.onNewToken(token)
        }
    }

    fun registerProcessor(processor: FcmMessageProcessor) {
        if (AppUtils.isDebuggable()) LogManager.debug("[FCM]IFcmMessageProcessor") { "registerProcessor" }
        // Contains then add is not atomic, so two threads registering the same processor at once
        // can add it twice.
        if (!processors.contains(processor)) processors.add(processor)
    }

    interface FcmMessageProcessor {
        fun onNewToken(token: String)
        fun handleMessage(data: Map<String, String>): Boolean
    }
}
