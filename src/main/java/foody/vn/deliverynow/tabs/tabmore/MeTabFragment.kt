/*
 * Hosts the "me" tab as a React Native page. The bundle name comes from the page registry, and the
 * page asks the base fragment for deferred load and a required runtime.
 */
package foody.vn.deliverynow.tabs.tabmore

import com.pellavio.react.ui.DNReactFragment
import com.dalveren.android.foody.kit.common.lazy
import app.rn.pages.RnPageRegistry

class MeTabFragment: DNReactFragment() {
    private val dynamicComponentName: String by lazy {
        RnPageRegistry.resolvePath("NOW_ME_PAGE", "@shopee-rn/buyer-app-only/NOW_ME_PAGE")
    }
    override fun getBundleName(): String? = dynamicComponentName

    override fun isDeferredLoad() = true

    override fun isRuntimeRequired() = true
}
