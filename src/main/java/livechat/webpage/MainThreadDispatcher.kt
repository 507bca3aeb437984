/*
 * Routes Runnables onto the main thread through one lazily created, process-wide instance whose
 * Handler is bound to the main Looper. Callers post, delay or cancel work, and release or
 * onPopSelf clears whatever is still queued.
 */
package livechat.webpage

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class MainThreadDispatcher private constructor() {

    companion object {

        private var INSTANCE: MainThreadDispatcher? = null

        /**
         * Double-checked: the lock is taken only before creation, and the inner check keeps racing
         * threads from creating two instances.
         */
        val instance: MainThreadDispatcher
            get() {
                if (INSTANCE == null) {
                    synchronized(
                        MainThreadDispatcher::class.java
                    ) {
                        if (INSTANCE == null) INSTANCE =
                            MainThreadDispatcher()
                    }
                }
                return INSTANCE!!
            }
    }

    private val mainHandler: Handler =
        MainThreadHandler(Looper.getMainLooper())

    private class MainThreadHandler(looper: Looper) : Handler(looper) {
        // Messages without a callback arrive here and must carry a Runnable as obj; post and
        // postDelayed runnables run as callbacks and skip this method.
        override fun handleMessage(msg: Message) {
            (msg.obj as Runnable).run()
        }
    }

    fun removeCallbacks(r: Runnable?) {
        mainHandler.removeCallbacks(r!!)
    }

    fun postDelayed(r: Runnable?, delayMillis: Int) {
        mainHandler.postDelayed(r!!, delayMillis.toLong())
    }

    fun post(call: Runnable?) {
        mainHandler.post(call!!)
    }

    /**
     * Drops every runnable still waiting to run on the main thread.
     */
    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The page closes itself: what it posted must not run after it is gone.
     */
    fun onPopSelf() {
        release()
    }
}
