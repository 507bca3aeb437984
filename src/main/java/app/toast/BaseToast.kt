/*
 * Base for toasts that subclasses render. show asks createView for a view and stamps the request
 * start time. It then posts a delayed task on that view, which dismisses the toast and reports the
 * start timestamp to onDurationComplete.
 */
package app.toast

import android.app.Activity
import android.view.View
import com.dalveren.design.toast.ToastRequest

abstract class BaseToast(
    val request: ToastRequest,
    val onDurationComplete: (Long) -> Unit
) {

    abstract fun dismissToast()

    abstract fun createView(activity: Activity): View?

    /**
     * @return success or not
     */
    fun show(activity: Activity): Boolean {
        val view = createView(activity)
        return if (view == null) {
            false
        } else {
            // A null view returns false before this line, so a failed show leaves the start time
            // untouched.
            request.startTimeMillis = System.currentTimeMillis()
            view.postDelayed(
                DismissTask(request.startTimeMillis),
                request.durationMillis
            )
            true
        }
    }


    /**
     * @param runnableStartTimestamp 该Runnable的创建时间戳用于标识它
     */
    private inner class DismissTask(
        private val runnableStartTimestamp: Long
    ) : Runnable {
        override fun run() {
            // The task passes on its own captured timestamp, not request.startTimeMillis, so a
            // later show that rewrites the request time does not change what it reports.
            dismissToast()
            onDurationComplete.invoke(runnableStartTimestamp)
        }
    }


}
