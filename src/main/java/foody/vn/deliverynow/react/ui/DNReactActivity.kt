package foody.vn.deliverynow.react.ui

import app.albedor.PageTrackingProvider
import com.pellavio.react.ui.ReactAppCompatActivity

/**
 * The app's React Native screen: the activity the navigator and the catch-all deep-link route open
 * for a React module. A subclass may hand its own page tracking; without one the page is tracked
 * under its module name.
 */
open class DNReactActivity : ReactAppCompatActivity() {

    open fun getPageTrackingProvider(): PageTrackingProvider? = null

    override fun providePageTracking(): PageTrackingProvider {
        return getPageTrackingProvider() ?: super.providePageTracking()
    }
}
