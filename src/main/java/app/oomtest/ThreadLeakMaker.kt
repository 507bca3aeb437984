/*
 * Starts 10,000 threads from one background thread, ten every 10 ms, and each one sleeps for 100
 * seconds. The live thread count therefore climbs to levels that thread-leak checks can detect.
 */
package app.oomtest

import android.content.Context
import app.registry2.TrackedBase

class ThreadLeakMaker : TrackedBase(){

    fun startInBackground(context: Context?) {
        Thread { spawnThreads() }.start()
    }

    companion object {

        /**
         * 不断创建线程，可检测出线程泄漏
         */
        private fun spawnThreads() {
            for (i in 0..999) {
                for (j in 0..9) {
                    // The name uses i*j, so names repeat; for example, i=2, j=3 and i=3, j=2 both
                    // give hamster-leak-test-6.
                    Thread({ holdThread() }, "hamster-leak-test-" + i * j).start()
                }
                try {
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 让线程在这里卡住100秒。
         */
        private fun holdThread() {
            try {
                // An interrupt ends the sleep early, and the thread exits after printing the
                // trace.
                Thread.sleep(100000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
