/*
 * Turns Android pause and resume events into visibility notifications posted to the React view
 * held by the lifecycle manager. Showing the view posts the "viewWillAppear" notifier the first
 * time and "viewWillReappear" after that, while hiding it posts "viewDidDisappear". The three
 * notifiers are built once, reused for every post, and all marked cancelled on destroy.
 */
package com.pellavio.react.ui.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier
import com.facebook.react.ReactInstanceManager

class ViewEventDelegate(
    private val lifecycleManager: IReactLifecycleManager?,
    private val reactInstanceManager: ReactInstanceManager?
) : LifecycleObserver {
    private val appearNotifier =
        ReactActivityLifecycleNotifier(lifecycleManager, "viewWillAppear")
    /**
     * Set only after the first appear notifier is posted and never reset, so every later show
     * posts the reappear notifier.
     */
    private var hasShown = false
    val reappearNotifier: ReactActivityLifecycleNotifier =
        ReactActivityLifecycleNotifier(lifecycleManager, "viewWillReappear")
    private val disappearNotifier: ReactActivityLifecycleNotifier =
        ReactActivityLifecycleNotifier(lifecycleManager, "viewDidDisappear")

    fun updateVisibility(isShown: Boolean) {
        // With no view reference nothing is posted and hasShown stays false, so the next show
        // still counts as the first appearance.
        val target = lifecycleManager?.viewRef
        target?.let {
            if (isShown) {
                if (!hasShown) {
                    target.post(appearNotifier)
                    hasShown = true
                } else {
                    target.post(reappearNotifier)
                }
            } else {
                target.post(disappearNotifier)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appearNotifier.setCancelled()
        reappearNotifier.setCancelled()
        disappearNotifier.setCancelled()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pause and resume report visibility only when a ReactInstanceManager was supplied.
        reactInstanceManager?.also {
            updateVisibility(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        reactInstanceManager?.also {
            updateVisibility(true)
        }
    }
}
