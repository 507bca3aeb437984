/*
 * Shows a single-button token-expired dialog as soon as the activity is created, and runs the
 * application's logout handler when the button is pressed. The logout runs in the activity's
 * lifecycle scope and only finishes the activity itself if logout throws.
 */
package com.pellavio.deliverynow.deliverynow.activities

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import resource.ResourceHelper
import com.pellavio.logout.ApplicationLogoutHandler
import com.pellavio.resources.R
import dialog.DialogHelper2
import kotlinx.coroutines.launch

class TokenExpiredAlertActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate so the no-title feature is set before any content view
        // exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        showTokenExpiredDialog()
    }

    private fun logout() {
        // Tied to lifecycleScope, so the logout coroutine is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            try {
                (applicationContext as ApplicationLogoutHandler).logout(true)
            } catch (ex: Exception) {
                // Reached also when the application context does not implement
                // ApplicationLogoutHandler, since the failed cast throws inside the try.
                finish()
            }
        }
    }

    private fun showTokenExpiredDialog() {
        DialogHelper2.showDialog(
            this,
            null,
            ResourceHelper.getString(R.string.TEXT_LOGIN_TOKEN_EXPIRED),
            ResourceHelper.getString(R.string.dn_txt_ok),
            {
                _,
                _ ->
                logout()
            },
            false
        )
    }
}
