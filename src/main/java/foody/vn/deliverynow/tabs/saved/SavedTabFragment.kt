/*
 * Hosts the saved tab as a React Native page. The bundle name comes from the page registry, and
 * the page asks the base fragment for deferred load and a required runtime.
 */
package foody.vn.deliverynow.tabs.saved

import com.pellavio.react.ui.DNReactFragment
import com.dalveren.android.foody.kit.common.lazy
import app.rn.pages.RnPageRegistry

class SavedTabFragment: DNReactFragment() {
    private val dynamicComponentName: String by lazy {
        RnPageRegistry.resolvePath("SHOP_SAVED_PAGE", "@shopee-rn/now-food/VN_LIKED")
    }
    override fun getBundleName(): String? = dynamicComponentName

    override fun isDeferredLoad() = true

    override fun isRuntimeRequired() = true
}
