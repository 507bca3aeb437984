package com.dalveren.android.base.common

import android.content.Intent
import com.dalveren.android.log.impl.LogManager.lazyInfo

/**
 * Security validation check for incoming intents.
 */
object IntentSecurityValidationUtils {

    /**
     * Returns false if reading an extra from the intent throws, e.g. for malformed extras.
     */
    fun checkIntentValid(intent: Intent?): Boolean {
        // A null intent is treated as valid
        intent ?: return true
        // The key need not exist; reading any extra forces the extras to be unparcelled, which
        // throws on malformed data.
        try {
            intent.getStringExtra("check_intent_key")
        } catch (t: Throwable) {
            lazyInfo("IntentSecurityValidationUtils") { "checkIntentValid error:$t" }
            return false
        }
        return true
    }

}
