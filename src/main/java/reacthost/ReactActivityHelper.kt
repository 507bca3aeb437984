package reacthost

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/**
 * A React host activity keeps the helpers of the React modules it serves, one per key, so a module
 * finds its helper again on the activity.
 */
interface ReactActivityHelper {
    fun getHelper(key: String): ReactBaseModuleHelper?

    fun putHelper(key: String, helper: ReactBaseModuleHelper)
}
