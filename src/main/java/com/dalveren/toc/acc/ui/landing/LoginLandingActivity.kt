package com.dalveren.toc.acc.ui.landing

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity

/**
 * The native login's landing screen. Its phone form (presenter and view binding) needs
 * design/edittext, which is not in the build yet.
 */
class LoginLandingActivity : BaseShopeeToCSdkActivity() {

    companion object {
        private const val EXTRA_EXTRAS = "extras"
        private const val EXTRA_SHOW_BACK_BUTTON = "show_back_button"

        fun createLaunchingIntent(context: Context, extras: JsonObject?, showBackButton: Boolean): Intent =
            Intent(context, LoginLandingActivity::class.java).apply {
                extras?.let { putExtra(EXTRA_EXTRAS, it.toString()) }
                putExtra(EXTRA_SHOW_BACK_BUTTON, showBackButton)
            }
    }
}
