/*
 * Maps an activity to the page id used for the whitelist and the tracker names. React activities
 * report their screenName. MainActivity maps its current tab to a path in
 * RnPageRegistry.nowPagePaths. Any other activity yields its class simple name, or an empty string
 * if it has none.
 */
package foody.vn.deliverynow.apm.pagemonitor

import android.app.Activity
import app.rn.pages.RnPageRegistry
import com.pellavio.react.ui.ReactAppCompatActivity
import foody.vn.deliverynow.MainActivity

object ScreenNameResolver {
    fun resolve(activity: Activity): String {
        return when (activity) {
            is ReactAppCompatActivity -> {
                activity.screenName
            }

            is MainActivity -> {
                with(activity) {
                    RnPageRegistry.nowPagePaths.let {
                        // An out-of-range tab, for example 4 with three paths, or a negative
                        // index, falls back to VN_INDEX.
                        if (getCurrentTab() in (0..it.lastIndex)) {
                            it[getCurrentTab()]
                        } else "@shopee-rn/now-food/VN_INDEX"
                    }
                }
            }

            else -> activity::class.simpleName.orEmpty()
        }
    }
}
