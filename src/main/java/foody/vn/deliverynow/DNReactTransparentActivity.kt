/*
 * A React activity that reports page tracking with a true flag, closes without an exit animation
 * and ignores orientation requests on Android 8.0.
 */
package foody.vn.deliverynow

import android.os.Build
import foody.vn.deliverynow.react.ui.DNReactActivity
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider

class DNReactTransparentActivity : DNReactActivity() {
    private val pageTrackingProvider: PageTrackingProvider =
        object : PageTrackingProvider {
            override fun getPageTrackingInfo(): PageTrackingInfo {
                return PageTrackingInfo(screenName, true)
            }
        }

    override fun getPageTrackingProvider(): PageTrackingProvider? {
        return pageTrackingProvider
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Only API 26 exactly is matched, so 8.1 and every other version still apply the requested
     * orientation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (isAndroid8_0) return
        super.setRequestedOrientation(requestedOrientation)
    }

    val isAndroid8_0: Boolean
        get() = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
}
