package z20

import a30.LooperSample
import android.os.Looper

/** Hands out the records of a looper for the range ending at "from" and "to" ms long. */
interface LooperSampling {
    suspend fun fetchSample(
        looper: Looper,
        needCallStack: Boolean,
        needThreadPool: Boolean,
        from: Long,
        to: Long?,
        sampleCpu: Boolean
    ): LooperSample?
}
