/*
 * Marks an object as tracked when a throwable is recorded against it, but only after enable() has
 * run; isTracked then reports it. The weak-keyed set lets entries vanish once the object is
 * garbage collected. With automatic app-event logging on, the error is also analysed and saved as
 * CrashShield data.
 */
package crash

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
  @JvmField
  val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
  @JvmField
  var enabled = false

  @JvmStatic
  fun enable() {
    this.enabled = true
  }

  // Rethrowing on the main thread is always switched off.
  @JvmStatic
  fun isEnabled(): Boolean = false
  
  @JvmStatic
  fun isTracked(o: Any): Boolean {
    return trackedObjects.contains(o)
  }

  @JvmStatic
  fun recordCrash(e: Throwable?, o: Any) {
    if (!enabled) {
      return
    }
    trackedObjects.add(o)

    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
      ExceptionAnalyzer.execute(e)
      InstrumentData.Builder
        .build(e, InstrumentData.Type.CrashShield)
        .save()
    }
    // The rethrow depends on isEnabled(), not on the enabled field.
    rethrowOnMainThread(e)
  }

  @JvmStatic
  fun rethrowOnMainThread(e: Throwable?) {
    if (isEnabled()) {
      Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
    }
  }
}
