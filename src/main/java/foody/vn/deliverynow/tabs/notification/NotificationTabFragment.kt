/*
 * Hosts the notification tab as a React Native page. The bundle name is the registry path for this
 * page key. It reports true for deferred load and required runtime to the base fragment.
 */
package foody.vn.deliverynow.tabs.notification

import com.pellavio.react.ui.DNReactFragment
import com.dalveren.android.foody.kit.common.lazy
import app.rn.pages.RnPageRegistry

class NotificationTabFragment : DNReactFragment() {
    private val dynamicComponentName: String by lazy {
        RnPageRegistry.resolvePath("NOW_NOTIFICATION_PAGE", "@shopee-rn/buyer-app-only/NOW_NOTIFICATION_PAGE")
    }
    /**
     * Returns the path resolved from the page key and package path above.
     */
    override fun getBundleName(): String? = dynamicComponentName

    override fun isDeferredLoad() = true

    override fun isRuntimeRequired() = true

}
