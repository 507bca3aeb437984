package b30

import android.os.Looper
import android.util.Printer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The looper's message logging, used where no Looper observer can be installed: ">>>>> Dispatching"
 * lines start a message, "<<<<< Finished" lines end it; each is handed to the observers.
 */
class LooperPrinter(looper: Looper) : Printer {
    private val observers = CopyOnWriteArrayList<RecorderObserver>()

    init {
        looper.setMessageLogging(this)
    }

    fun addObserver(observer: RecorderObserver) {
        observers.add(observer)
    }

    override fun println(x: String) {
        if (x.startsWith(">>>>> Dispatching")) {
            observers.forEach { it.onDispatchStart(x) }
        } else if (x.startsWith("<<<<< Finished")) {
            observers.forEach { it.onDispatchEnd(x) }
        }
    }
}
