/*
 * Screen that stalls its own main thread on purpose, so blocking can be seen. Buttons post timed
 * message batches, add a one-shot idle handler, call BlockHelper, or set a flag. Every touch-down
 * also sleeps for one second before the touch is handled.
 */
package com.dalveren.demoluban.portal.block

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.view.MotionEvent
import android.widget.Button
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import com.dalveren.luban.LuBanActivity
import com.dalveren.luban.base.logger.LLog
import res.R
import block.BlockHelper

class BlockTestActivity : LuBanActivity(0) {
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread in post order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var tapped = false

    class IdleBlockHandler : MessageQueue.IdleHandler {
        private var idled = false

        /**
         * Returning false makes the queue drop this handler after its first run. Each button press
         * adds a new instance, so each press costs one more one-second stall at the next idle
         * point.
         */
        override fun queueIdle(): Boolean {
            if (!idled) {
                try {
                    Thread.sleep(1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                idled = true
            }

            return false
        }
    }

    class PageTrackingSource : PageTrackingProvider {
        override fun getPageTrackingInfo(): PageTrackingInfo {
            return PageTrackingInfo("LooperActivity", false)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        LLog.i("LooperActivity", "action: ${ev?.action}")
        // The sleep comes before super, so views get the touch-down about one second late.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            try {
                Thread.sleep(1000L)
                tapped = true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_block);
        findViewById<Button>(R.id.test_message).setOnClickListener {
            // test aggregate, normal and pending messages
            for (i in 0..99) {
                mainHandler.post {
                    Thread.sleep(10L)
                    LLog.i("LooperActivity", "Test aggregate messages")
                }
            }
            mainHandler.post {
                Thread.sleep(100L)
                LLog.i("LooperActivity", "Test Normal Message")
            }
            for (i in 0..99) {
                // These wait 180000 ms, that is three minutes, so all 100 stay pending in the
                // queue.
                mainHandler.postDelayed({
                    LLog.i("test", "Test Pending Messages")
                }, 180000L)
            }

            // test fat message
            mainHandler.post {
                Thread.sleep(510L)
                LLog.i("test", "Test Fat Messages")
            }
        }
        findViewById<Button>(R.id.trigger_normal_block).setOnClickListener{
            BlockHelper.triggerNormalBlock()
        }

        findViewById<Button>(R.id.trigger_idle_handler).setOnClickListener {
            registerIdleHandler()
        }

        findViewById<Button>(R.id.trigger_touch_event).setOnClickListener {
            markTapped()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The null token removes every callback and message of this handler, including the
        // three-minute ones, so none runs after the screen is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun registerIdleHandler() {
        // Looper.getQueue exists only from API 23, so older devices add nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Looper.getMainLooper().queue.addIdleHandler(IdleBlockHandler())
        }
    }

    fun markTapped() {
        tapped = true
    }

    override fun getPageTracking(): PageTrackingProvider {
        return PageTrackingSource()
    }

    companion object
}
