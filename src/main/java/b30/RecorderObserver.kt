package b30

import com.dalveren.apm.looper.recorders.LooperRecorder

/** Feeds a looper's recorder from its printer lines. */
class RecorderObserver(private val recorder: LooperRecorder) {
    fun onDispatchStart(line: String) {
        recorder.reset()
    }

    fun onDispatchEnd(line: String) {
        recorder.recordDispatch(line)
    }
}
