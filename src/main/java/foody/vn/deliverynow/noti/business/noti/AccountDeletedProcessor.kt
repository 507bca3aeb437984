/*
 * Handles an account-delete notification by logging it and posting a new AccountDeletedEvent to
 * the shared event manager. The notification's contents are never read, and any reaction is left
 * to the event's subscribers.
 */
package foody.vn.deliverynow.noti.business.noti

import android.annotation.SuppressLint
import com.dalveren.android.log.impl.LogManager
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import event.bus.EventManagerHolder
import accountevent.AccountDeletedEvent
import app.notification2.NotificationHandler

@SuppressLint("SourceFileStructure")
class AccountDeletedProcessor : NotificationHandler {

    override val priority: Int = NotiCode.ACCOUNT_DELETE.value

    override fun onProcess(notification: Notification) {
        LogManager.error(TAG) { "User have delete account $priority" }
        EventManagerHolder.getInstance().post(AccountDeletedEvent())
    }

    companion object {
        private const val TAG = "AccountDeletedProcessor"
    }
}
