package foody.vn.deliverynow.utils

import android.app.Activity
import android.content.Intent

/** Starts the app again from its launcher screen in a fresh task and closes this activity. */
fun Activity.launch() {
    packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
    finish()
}
