package mainscreen

import app.order.MyOrderTabSyncer
import appconfig2.EnvironmentListener

/**
 * The main screen as the app's environment listener: it also hands out its order tab's syncer.
 */
interface NowEnvironmentListener : EnvironmentListener {
    val orderTabSyncer: MyOrderTabSyncer?
}
