package foody.vn.deliverynow.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.deliverynow.R
import com.dalveren.android.safemode.SafeMode
import com.jakewharton.processphoenix.ProcessPhoenix
import foody.vn.deliverynow.SplashActivity

/**
 * Shown when the app entered safe mode after repeated crashes: the user clears the app's data,
 * and the app restarts from the splash screen.
 */
class SafeModeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_mode)
        findViewById<Button>(R.id.btn_safe_mode_restart).setOnClickListener {
            SafeMode.clearAllData(this)
            ProcessPhoenix.triggerRebirth(this, Intent(this, SplashActivity::class.java))
        }
    }
}
