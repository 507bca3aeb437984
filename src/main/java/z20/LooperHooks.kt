package z20

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dalveren.apm.looper.observer.v2.LooperObserverProxy
import com.dalveren.apm.looper.recorders.LooperRecorder

/** Reflection hooks of the looper monitor into the framework. */
object LooperHooks {

    /**
     * Puts LooperObserverProxy in Looper's static observer (API 29 and up), keeping the observer
     * that was there.
     */
    fun installLooperProxy() {
        val field = Looper::class.java.getDeclaredField("sObserver")
        field.isAccessible = true
        val origin = field.get(null)
        if (origin is LooperObserverProxy) return
        Looper::class.java.getDeclaredMethod("setObserver", Class.forName("android.os.Looper\$Observer"))
            .invoke(null, LooperObserverProxy(origin))
    }

    /**
     * Wraps the ActivityThread handler's callback so the recorder learns the "what" of each
     * activity message before it runs.
     */
    fun hookActivityThreadH(recorder: LooperRecorder) {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val current = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
            ?: throw IllegalStateException("no ActivityThread")
        val hField = activityThreadClass.getDeclaredField("mH")
        hField.isAccessible = true
        val handler = hField.get(current) as Handler
        val callbackField = Handler::class.java.getDeclaredField("mCallback")
        callbackField.isAccessible = true
        val origin = callbackField.get(handler) as Handler.Callback?
        callbackField.set(handler, Handler.Callback { msg: Message ->
            recorder.setWhat(msg.what)
            origin?.handleMessage(msg) ?: false
        })
    }
}
