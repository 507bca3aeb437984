/*
 * Shared onProcess for category processors: it rejects notifications without an action_id, then on
 * a background dispatcher calls ActionRequireRepository.requireAction, and afterwards switches to
 * the main dispatcher to run the subclass's process. Subclasses supply only isCategorySupported
 * and process.
 */
package foody.vn.deliverynow.noti.business.category

import com.dalveren.android.log.impl.logDebug
import com.dalveren.android.log.impl.logInfo
import com.dalveren.android.log.impl.logWarn
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.noti.data.ActionRequireRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseCateProcessor : CateProcessor {
    override fun onProcess(notification: Notification) {
        val actionId = notification.action_id
        if (actionId == null) {
            logInfo(TAG) { "can't process this notification because action_id is empty." }
            return
        }

        logWarn(TAG) { "actionId:${notification.action_id},notiCode:${notification.noticode},taskName: ${notification.task_name}" }
        logDebug(TAG) { "actionId: ${notification.action_id},title: ${notification.push_title},content: ${notification.push_content}, apprl: ${notification.push_redirect}" }

        // GlobalScope ties this work to no lifecycle, so onProcess returns before requireAction or
        // process runs.
        GlobalScope.launch(AppDispatchers.background()) {
            //handle action
            ActionRequireRepository.requireAction(notification)

            // process is reached only after requireAction returns without throwing, and always
            // runs on the main dispatcher.
            withContext(AppDispatchers.main()) {
                process(notification)
            }
        }
    }

    abstract fun process(notification: Notification)

    companion object {
        private const val TAG = "[NotiService][AR]BaseARProcessor"
    }
}
