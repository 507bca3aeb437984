/*
 * Shows the too-many-failures dialog from its own activity. show() starts it from the application
 * context with CallAlternativeData serialized to JSON in an extra. onCreate parses the extra back
 * and hands it to DialogManager.
 */
package com.dalveren.inappcall.utils

import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.dalveren.android.base.common.gson.safelyGsonBean
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.inappcall.model.CallAlternativeData
import core.AppContextHolder

internal class FailedTooManyDialogActivity : BaseActivity() {
    override fun finish() {
        super.finish()
        // Passing 0 and 0 means no exit animation plays when the activity closes.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(
            intent.getStringExtra(
                K_NUMBERS
            ).safelyGsonBean<CallAlternativeData>()
        ) {
            // When parsing yields null, the activity closes at once, since there is no data for
            // the dialog.
            if (this != null) {
                DialogManager.showFailedTooManyTimesDialog(this@FailedTooManyDialogActivity, this)
            } else {
                finish()
            }
        }
    }

    companion object {
        const val K_NUMBERS = "K_FALL_BACK_NUMBERS"
        fun show(phoneNumbers: CallAlternativeData) {
            Intent(AppContextHolder.context, FailedTooManyDialogActivity::class.java).apply {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(K_NUMBERS, phoneNumbers.serializeToJson())
                AppContextHolder.context.startActivity(this)
            }
        }
    }
}
