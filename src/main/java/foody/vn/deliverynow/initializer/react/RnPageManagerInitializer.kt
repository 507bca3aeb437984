package foody.vn.deliverynow.initializer.react

import com.dalveren.android.react.ReactManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.global.config.AppConfigHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.rn.pages.RnPageRegistry

/**
 * Publishes the RN page map from the current app config right away, then loads page records in the
 * background once React is ready.
 */
object RnPageManagerInitializer {

    fun init() {
        // Assigned synchronously before the coroutine starts, so the page items are in place
        // before loadRecords runs.
        RnPageRegistry.pageItems = AppConfigHolder.getAppConfigManager().getCurrentConfig().rnPageMap
        // GlobalScope ties the work to no lifecycle, and init returns without waiting for it.
        GlobalScope.launch(AppDispatchers.default()) {
            ReactManager.makeSureReactInitReady()
            RnPageRegistry.loadRecords()
        }
    }
}
