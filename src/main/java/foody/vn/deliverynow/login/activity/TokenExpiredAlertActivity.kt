/*
 * Shows an alert when the screen opens and logs the user out once its button is tapped. onCreate
 * shows the dialog, taking the title, message and button text from intent extras, with string
 * resources as fallbacks for the message and button. The button callback calls logout, which
 * launches on the main dispatcher in lifecycleScope, picks a logout path from the extra_type extra
 * and then calls finish.
 */
package foody.vn.deliverynow.login.activity

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import core.AppContextHolder
import com.deliverynow.R
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import dialog.DialogHelper2
import foody.vn.deliverynow.react.modules.auth.ShopeeLogoutHelper
import foody.vn.deliverynow.utils.clearActivityStackAndReloadRN
import kotlinx.coroutines.launch
import resource.ResourceHelper
import app.ui.base2.ViewCacheActivity

class TokenExpiredAlertActivity : ViewCacheActivity() {

    // Guards against starting the logout more than once
    private var logoutStarted = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, which is why this call
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        LogManager.warn("TokenExpiredAlertActivity") { "TokenExpiredAlertActivity shows alert" }
        showTokenExpiredDialog()
    }

    private fun logout() {
        if (logoutStarted) {
            return
        }
        logoutStarted = true

        // lifecycleScope is cancelled when the activity is destroyed, so a destroy mid-block drops
        // the remaining steps. logoutStarted stays true, so logout cannot start again.
        lifecycleScope.launch(AppDispatchers.main()) {
            // A missing extra reads as 0, which takes the else branch below. Only the value 1
            // takes the branch that clears the activity stack.
            val extraType = intent.getIntExtra("extra_type", 0)
            if (1 == extraType) {
                ShopeeLogoutHelper.logoutWithOutReloadUI()
                clearActivityStackAndReloadRN(AppContextHolder.context) {
                    putExtra("extra_logout", true)
                        .putExtra("extra_login_required", false)
                }
            } else {
                ShopeeLogoutHelper.logout(true, false)
            }
            finish()
        }
    }

    private fun showTokenExpiredDialog() {
        // Unlike the message and button text, the title has no fallback and may be passed on as
        // null.
        val title = intent.getStringExtra("extra_title")
        val message = intent.getStringExtra("extra_message")
                ?: ResourceHelper.getString(R.string.TEXT_LOGIN_TOKEN_EXPIRED)
        val positiveButton = intent.getStringExtra("extra_positive_text")
                ?: ResourceHelper.getString(R.string.dn_txt_ok_upper_case)
        DialogHelper2.showDialog(this@TokenExpiredAlertActivity,
                title,
                message,
                positiveButton, { _, _ -> logout() }, false)
    }
}
