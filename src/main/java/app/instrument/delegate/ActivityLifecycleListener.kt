/*
 * Declares a pre and a post hook for each of the six activity lifecycle stages, create, start,
 * resume, pause, stop and destroy, each receiving the activity concerned.
 */
package app.instrument.delegate

import android.app.Activity

interface ActivityLifecycleListener {
  fun preStarted(activity: Activity)

  fun postStopped(activity: Activity)

  fun postDestroyed(activity: Activity)

  fun postResumed(activity: Activity)

  fun preCreated(activity: Activity)

  fun preDestroyed(activity: Activity)

  fun postPaused(activity: Activity)

  fun postStarted(activity: Activity)

  fun prePaused(activity: Activity)

  fun preStopped(activity: Activity)

  fun postCreated(activity: Activity)

  fun preResumed(activity: Activity)
}
