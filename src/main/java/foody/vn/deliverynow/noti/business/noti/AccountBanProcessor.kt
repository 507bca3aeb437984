/*
 * Handles an account-ban notification by opening TokenExpiredAlertActivity with a banned-account
 * message and a log-in button label, both read from string resources. It extends
 * BaseKickoutProcessor but replaces onProcess without calling super, so the base class's logout
 * coroutine is not launched here; only the alert is shown.
 */
package foody.vn.deliverynow.noti.business.noti

import android.annotation.SuppressLint
import android.content.Intent
import core.AppContextHolder
import com.deliverynow.R
import com.dalveren.android.log.impl.LogManager
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.login.activity.TokenExpiredAlertActivity
import resource.ResourceHelper

@SuppressLint("SourceFileStructure")
class AccountBanProcessor : BaseKickoutProcessor() {

    override val priority: Int = NotiCode.ACCOUNT_BAN.value

    override fun onProcess(notification: Notification) {
        LogManager.warn(TAG) { "AccountBanProcessor receive message" }
        showBanAlert()
    }

    /**
     * Starts the alert from the context held by AppContextHolder. Android requires
     * FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity.
     */
    fun showBanAlert(){
        AppContextHolder.context.apply {
            val intent = Intent(this, TokenExpiredAlertActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "extra_message",
                ResourceHelper.getString(R.string.text_account_banned)
            )
            intent.putExtra(
                "extra_positive_text",
                ResourceHelper.getString(R.string.text_log_in)
            )
            startActivity(intent)
        }
    }

    companion object {
        private const val TAG = "[ShopeeLogin]AccountBanProcessor"
    }
}
