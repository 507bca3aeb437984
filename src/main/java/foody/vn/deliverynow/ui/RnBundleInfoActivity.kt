package foody.vn.deliverynow.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dalveren.android.react.ReactManager

/**
 * Debug screen (a double tap then long press on the last tab) that lists the installed React
 * Native bundles and their versions.
 */
class RnBundleInfoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        textView.setPadding(32, 32, 32, 32)
        textView.text = ReactManager.rnBundleVersions
        setContentView(textView)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RnBundleInfoActivity::class.java))
        }
    }
}
