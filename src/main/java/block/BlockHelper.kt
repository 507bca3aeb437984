package block

import android.os.Handler
import android.os.Looper

/**
 * Stalls the main thread for the block monitor's test screens.
 */
object BlockHelper {

    /** Posts a stall to the main thread, from whatever thread calls it. */
    fun triggerBlock() {
        Handler(Looper.getMainLooper()).post { triggerNormalBlock() }
    }

    /** Sleeps the calling thread for 2 s, past the block monitor's default 1 s lag threshold. */
    fun triggerNormalBlock() {
        Thread.sleep(2000L)
    }
}
