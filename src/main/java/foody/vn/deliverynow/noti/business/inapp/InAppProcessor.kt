/*
 * Handles an incoming Notification by logging it and passing it to
 * NotiManager.processInappNotification on a background coroutine, so onProcess returns without
 * waiting for that work. The handler's priority is the value of NotiCode.SCHEDULER_JOB_V2.
 */
package foody.vn.deliverynow.noti.business.inapp

import android.annotation.SuppressLint
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification2.NotificationHandler

@SuppressLint("SourceFileStructure")
class InAppProcessor : NotificationHandler {
    private val notiCode = NotiCode.SCHEDULER_JOB_V2.value
    override fun onProcess(notification: Notification) {
        // Only identifiers go to the warn log. Title, content and redirect go to the debug log
        // below.
        LogManager.warn("[NotiService][AR]InAppProcessor") {
            "actionId:${notification.action_id},notiCode:${notification.noticode},taskName: ${notification.task_name}"
        }
        LogManager.debug("[NotiService][AR]InAppProcessor") {
            "actionId: ${notification.action_id},title: ${notification.push_title},content: ${notification.push_content}, apprl: ${notification.push_redirect}"
        }

        // GlobalScope ties this work to no lifecycle, so nothing cancels it after onProcess
        // returns.
        GlobalScope.launch(AppDispatchers.background()) {
            NotiManager.processInappNotification(notification)
        }
    }

    override val priority: Int get() {
        return notiCode
    }

    companion object
}
