/*
 * Shows an OAuth bottom-sheet dialog for login, built from a client id and a redirect URL taken
 * from the parameters.
 */
package com.dalveren.toc.acc.delegate.login

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.dalveren.toc.acc.model.AccParam
import com.dalveren.toc.acc.ui.rwoauth.RwOauthBottomSheetDialog

class ReactWebOauthDelegate : LoginDelegate {
    override fun startLogin(context: Context, params: AccParam?) {
        // Null params, or a missing or unreadable client id or redirect URL, throw
        // IllegalArgumentException before any dialog is shown.
        val clientId = runCatching { params?.getIntParam("oauth_client_id") }.getOrNull()
            ?: throw IllegalArgumentException("OAUTH_CLIENT_ID must be provided")
        val redirectUrl = runCatching { params?.getStringParam("oauth_redirect_url") }.getOrNull()
            ?: throw IllegalArgumentException("OAUTH_REDIRECT_URL must be provided")
        // Showing the dialog needs a support FragmentManager, so only a FragmentActivity context
        // is accepted.
        val activity = context as? FragmentActivity
            ?: throw IllegalArgumentException("Provided context must be FragmentActivity subclass")
        RwOauthBottomSheetDialog.newInstance(clientId, redirectUrl).show(
            activity.supportFragmentManager,
            RwOauthBottomSheetDialog.FRAGMENT_TAG
        )
    }

    /**
     * This delegate supports only startLogin; finishing and the redirect query always throw.
     */
    override fun finishLogin() {
        throw UnsupportedOperationException("finishLogin is not supported")
    }

    override fun isAutoRedirect(): Boolean {
        throw UnsupportedOperationException("isAutoRedirect is not supported")
    }
}
