package foody.vn.deliverynow.noti.business.noti

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.react.modules.auth.ShopeeLogoutHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification2.NotificationHandler

/**
 * Subclasses supply only a priority; the shared handling is a logout.
 */
abstract class BaseKickoutProcessor : NotificationHandler {

    abstract override val priority: Int

    override fun onProcess(notification: Notification) {
        LogManager.error(TAG) { "UserState have problem so kickout $priority" }
        // Logout runs on the main dispatcher in GlobalScope, so it is not cancelled with any
        // caller and onProcess returns before it finishes.
        GlobalScope.launch(AppDispatchers.main()) {
            ShopeeLogoutHelper.logout(true, false)
        }
    }

    companion object {
        private const val TAG = "AccountDeletedProcessor"
    }
}
