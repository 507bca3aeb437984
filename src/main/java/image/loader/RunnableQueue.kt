/*
 * Buffers runnables until markReady is called, then runs them and executes later posts
 * immediately; a disabled or stopped queue drops new posts, and reset returns it to the buffering
 * state.
 */
package image.loader

class RunnableQueue {
    private var pending = mutableListOf<Runnable>()
    private var ready = false
    private var stopped = false
    val enabled: Boolean

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }

    fun post(runnable: Runnable) {
        if (!enabled) return
        // stop only blocks new posts: runnables already pending stay queued and still run if
        // markReady is called afterwards.
        if (stopped) return
        if (ready) {
            runnable.run()
        } else {
            pending.add(runnable)
        }
    }

    fun reset() {
        ready = false
        stopped = false
        pending.clear()
    }

    fun stop() {
        stopped = true
    }

    fun markReady() {
        ready = true
        // Pending runnables run on the thread that calls markReady, in the order they were posted.
        pending.forEach {
            it.run()
        }
        pending.clear()
    }


}
