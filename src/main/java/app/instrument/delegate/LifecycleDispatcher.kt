/*
 * Fans activity lifecycle events out to every registered listener. addListener stores the
 * listener, then picks an event source. On API 29 and above with an application at hand, it relies
 * on the framework's pre and post activity callbacks through lifecycleCallbacks. Otherwise it
 * swaps ActivityThread's Instrumentation for a DelegatingInstrumentation built around this object.
 * The Application callbacks call the object's own hook methods, which loop over the shared
 * listener list in the order listeners were added.
 */
package app.instrument.delegate

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.os.Build
import android.os.Bundle
import app.context.AppContextHolder
import reflect.ReflectUtils

object LifecycleDispatcher : ActivityLifecycleListener {
  @JvmField
  var instrumentation: Instrumentation? = null

  @JvmField
  val listeners: MutableList<ActivityLifecycleListener> =
      ArrayList<ActivityLifecycleListener>()

  /**
   * The listener is stored before either event source is set up. On API 28 and below, or on 29+
   * when AppContextHolder has no application, the reflection path is taken instead, which may
   * throw ClassNotFoundException.
   */
  @Throws(ClassNotFoundException::class)
  fun addListener(lifecycle: ActivityLifecycleListener) {
    this.listeners.add(lifecycle)
    // Pre and post activity callbacks on Application exist only from API 29, hence the version
    // gate.
    if (Build.VERSION.SDK_INT >= 29) {
      if (AppContextHolder.getApplication() != null) {
        val application = AppContextHolder.getApplication()
        if (application != null) {
          // The same lifecycleCallbacks object stays registered only once and serves every
          // listener, so listeners added later do not need their own registration.
          application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks)
          application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks)
        }

        // Returning here skips the Instrumentation swap, so on this path listeners hear only what
        // lifecycleCallbacks forwards.
        return
      }
    }

    this.installInstrumentation()
  }

  // Replaces ActivityThread's Instrumentation with a delegating one unless it is already installed
  @Throws(ClassNotFoundException::class)
  fun installInstrumentation() {
    val activityThreadClass: Class<*> = Class.forName("android.app.ActivityThread")
    // currentActivityThread is static, so it is invoked with a null receiver; the mInstrumentation
    // field is then read from the ActivityThread it returns.
    val currentActivityThread: Any? = ReflectUtils.findMethod(activityThreadClass, "currentActivityThread").invoke(null)
    val currentInstrumentation = ReflectUtils.getFieldValue(activityThreadClass, "mInstrumentation", currentActivityThread) as Instrumentation?
    if (currentInstrumentation is DelegatingInstrumentation) {
      return
    }
    // The Instrumentation read above, which the nullable cast lets be null, is handed to the
    // wrapper together with this dispatcher.
    val delegating = DelegatingInstrumentation(this, currentInstrumentation)
    instrumentation = delegating

    // Writing the field back is what makes ActivityThread hold the wrapper; until this line only
    // the instrumentation field refers to it.
    ReflectUtils.findField(activityThreadClass, "mInstrumentation").set(currentActivityThread, delegating)
  }

  // Failures thrown by listeners are swallowed
  override fun preStarted(activity: Activity) {
    // The try wraps the whole loop, so when one listener throws, the listeners after it miss this
    // event. With listeners A, B and C where B throws, C is not called. Every hook below follows
    // the same pattern.
    try {
      for (item in listeners) item.preStarted(activity)
    } catch (e: Throwable) {
    }
  }

  override fun postStopped(activity: Activity) {
    try {
      for (item in listeners) item.postStopped(activity)
    } catch (e: Throwable) {

    }
  }

  override fun postDestroyed(activity: Activity) {
    try {
      for (item in listeners) item.postDestroyed(activity)
    } catch (e: Throwable) {

    }
  }

  override fun postResumed(activity: Activity) {
    try {
      for (item in listeners) {
        item.postResumed(activity)
      }
    } catch (e: Throwable) {

    }
  }

  override fun preCreated(activity: Activity) {
    try {
      for (item in listeners) {
        item.preCreated(activity)
      }
    } catch (e: Throwable) {
    }
  }

  override fun preDestroyed(activity: Activity) {
    try {
      for (item in listeners) {
        item.preDestroyed(activity)
      }
    } catch (e: Throwable) {

    }
  }

  override fun postPaused(activity: Activity) {
    try {
      for (item in listeners) {
        item.postPaused(activity)
      }
    } catch (t: Throwable) {
    }
  }

  override fun postStarted(activity: Activity) {
    try {
      for (item in listeners) {
        item.postStarted(activity)
      }
    } catch (e: Throwable) {

    }
  }

  override fun prePaused(activity: Activity) {
    try {
      for (item in listeners) {
        item.prePaused(activity)
      }
    } catch (e: Throwable) {
    }
  }

  override fun preStopped(activity: Activity) {
    try {
      for (item in listeners) {
        item.preStopped(activity)
      }
    } catch (t: Throwable) {

    }
  }

  override fun postCreated(activity: Activity) {
    try {
      for (item in listeners) {
        item.postCreated(activity)
      }
    } catch (t: Throwable) {

    }
  }

  override fun preResumed(activity: Activity) {
    try {
      for (item in listeners) {
        item.preResumed(activity)
      }
    } catch (t: Throwable) {

    }
  }

  /**
   * The only callback object this dispatcher hands to Application; it is built when
   * LifecycleDispatcher is initialized, so it is already set whenever addListener runs.
   */
  @JvmField
  val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
      object : Application.ActivityLifecycleCallbacks {
        // The classic callbacks are left empty, so on this path listeners hear only pre and post
        // events, and onActivitySaveInstanceState is not forwarded at all.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
        // Each framework pre or post callback maps one to one onto the dispatcher hook for the
        // same stage, dropping savedInstanceState, for which ActivityLifecycleListener has no
        // parameter.
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
          preCreated(activity)
        }

        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
          postCreated(activity)
        }

        override fun onActivityPreStarted(activity: Activity) {
          preStarted(activity)
        }

        override fun onActivityPostStarted(activity: Activity) {
          postStarted(activity)
        }

        override fun onActivityPreResumed(activity: Activity) {
          preResumed(activity)
        }

        override fun onActivityPostResumed(activity: Activity) {
          postResumed(activity)
        }

        override fun onActivityPrePaused(activity: Activity) {
          prePaused(activity)
        }

        override fun onActivityPostPaused(activity: Activity) {
          postPaused(activity)
        }

        override fun onActivityPreStopped(activity: Activity) {
          preStopped(activity)
        }

        override fun onActivityPostStopped(activity: Activity) {
          postStopped(activity)
        }

        override fun onActivityPreDestroyed(activity: Activity) {
          preDestroyed(activity)
        }

        override fun onActivityPostDestroyed(activity: Activity) {
          postDestroyed(activity)
        }
      }
}
