/*
 * Gives the React Native bridge status bar behaviour: it switches icon colour by style code and
 * reports the status bar height in dp.
 */
package foody.vn.deliverynow.react.modules.statusbar

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import com.dalveren.react.sdk.bridge.modules.app.statusbar.IStatusBarModuleProvider
import com.pellavio.react.utils.getStatusBarHeightDp

class DNStatusBarModuleProvider(private val context: Context) : IStatusBarModuleProvider {
    override fun configureStatusBarStyle(activity: Activity, style: Int) {
        // Below Android M nothing changes, because the light status bar flag needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor: View = activity.window.decorView
            // Posting runs the change later on the view's UI thread. The flags are read inside the
            // post, so other bits set before then are kept.
            decor.post {
                var flags = decor.systemUiVisibility // get current flag
                // Style 0 sets the light status bar flag, and any other value clears only that
                // bit.
                flags = if (style == 0) {
                    // dark icons
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // light icons
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                decor.systemUiVisibility = flags
            }
        }
    }

    override val statusBarHeight: Int
        get() = context.getStatusBarHeightDp()
}
