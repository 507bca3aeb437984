package account

import android.app.Activity
import app.order.MyOrderTabSyncer

/**
 * The screen that account and order flows return to: it switches to a tab and hands out the
 * order tab's navigation.
 */
interface AccountHost {
    fun getContext(): Activity

    fun switchToTab(index: Int)

    fun provideOrderTabNavigation(): MyOrderTabSyncer
}
