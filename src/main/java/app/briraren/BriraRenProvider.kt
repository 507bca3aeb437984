/*
 * Declares one animation entry point taking an activity, two coin amounts and a listener; it may
 * throw IllegalArgumentException.
 */
package app.briraren

import android.app.Activity
import app.coin.BriraRenCallback

interface BriraRenProvider {

    @Throws(IllegalArgumentException::class)
    fun startAnimation(
        activity: Activity,
        curCoin: Long,
        coinEarn: Long,
        listener: BriraRenCallback
    )
}
