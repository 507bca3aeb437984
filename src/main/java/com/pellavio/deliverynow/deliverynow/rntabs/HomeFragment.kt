package com.pellavio.deliverynow.deliverynow.rntabs

import com.pellavio.react.ui.DNReactFragment
import app.rn.pages.RnPageRegistry

/**
 * Fragment for the Home tab, backed by the NEW_HOME_PAGE React Native page.
 */
class HomeFragment : DNReactFragment() {

    /**
     * Resolved once, on first access, and then reused for every getBundleName call.
     */
    val dynamicComponentName by lazy {
        // Falls back to the given default app name when the page key has no registered path.
        RnPageRegistry.resolvePath(
            pageName = "NEW_HOME_PAGE",
            defaultPath = "@shopee-rn/now-food/VN_INDEX"
        )
    }

    /**
     * Uses the resolved dynamic component name as the bundle name.
     */
    override fun getBundleName(): String {
        return dynamicComponentName
    }

    /**
     * This fragment requires the React Native runtime.
     */
    override fun isRuntimeRequired(): Boolean = true
}
