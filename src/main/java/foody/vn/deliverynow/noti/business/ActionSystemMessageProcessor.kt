/*
 * Routes an incoming action notification to a category processor chosen by its action_cate value,
 * and logs and drops notifications that have no category or that no processor accepts. The
 * processor list is fixed when the object is built and searched in order, so if categories
 * overlap, the earlier entry wins. The priority property reports the ACTION_SYSTEM_MESSAGE code
 * value.
 */
package foody.vn.deliverynow.noti.business

import com.dalveren.android.log.impl.logInfo
import com.dalveren.android.log.impl.logWarn
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.noti.NotiExtensions.toLogString
import foody.vn.deliverynow.noti.business.category.CateProcessor
import foody.vn.deliverynow.noti.business.category.InAppCateProcessor
import app.notification2.NotificationHandler

class ActionSystemMessageProcessor : NotificationHandler{
    private val processors = listOf<CateProcessor>(
        InAppCateProcessor()
    )

    override fun onProcess(notification: Notification) {
        val category = notification.action_cate
        // A null category ends handling here, and nothing is forwarded to any processor.
        if (category == null) {
            logInfo(TAG) {
                "can't process this notification because category is empty. ${notification.toLogString()}"
            }
            return
        }

        logWarn(TAG) { "noti onProcess: category=${notification.action_cate}, actionId=${notification.action_id}" }
        // find returns the first processor whose isCategorySupported is true; with the single
        // InAppCateProcessor, only its three categories get handled.
        val processor = processors.find { it.isCategorySupported(category) }
        if (processor != null) {
            processor.onProcess(notification)
        } else {
            logInfo(TAG) {
                "can't find processor to process this notification. ${notification.toLogString()}"
            }
        }
    }

    override val priority: Int get() {
        return NotiCode.ACTION_SYSTEM_MESSAGE.value
    }

    companion object {
        private const val TAG = "[NotiService]ActionSystemMessageProcessor"
    }
}
