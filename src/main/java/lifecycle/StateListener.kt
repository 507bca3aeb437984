package lifecycle

import com.dalveren.apm.base.activity.PageState

/** Told on the main thread when the page state moves from origin to target. */
interface StateListener {
    fun onStateChanged(origin: PageState, target: PageState)
}
