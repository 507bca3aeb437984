package framegraph.noop

import com.dalveren.luban.api.framegraph.EventType
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

class NoOpFrameGraphModule : FrameGraphModuleApi {
    /**
     * Returns a fixed sentinel of -100; this module never initialises anything.
     */
    override fun initResult(): Int = -100
    override fun cacheDir(): CacheDirectory? = null
    override fun fileLock(): Lock? = null
    /**
     * Always reports that nothing was dumped, whatever the event type or time range.
     */
    override fun dump(
        type: EventType,
        eventId: String?,
        startTime: Long?,
        endTime: Long?,
        extra: Any?
    ): Boolean = false

    override fun reportFrameGraphData(file: File?, scene: String, eventUUID: String) {
        // do nothing
    }

    /**
     * Suspends without work, so callers awaiting it return immediately.
     */
    override suspend fun reportExistsData(scene: String?) {
        // do nothing
    }

}
