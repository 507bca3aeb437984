package app.filecache

import android.os.FileObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheFileObserverTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun eventsReachEveryListenerUntilRelease() = runBlocking {
        val observer = CacheFileObserver(folder.root, FileObserver.CREATE, warningCount = 2, warningInterval = 1000)
        val seen = ArrayList<String>()
        observer.addListener { event, path -> seen += "a:$event:$path" }
        observer.addListener { _, path -> seen += "b:$path" }

        // Two events inside the warning interval also run the frequency check's full-list branch.
        observer.onEvent(FileObserver.CREATE, "x.tmp")
        observer.onEvent(FileObserver.CREATE, "y.tmp")
        assertEquals(listOf("a:${FileObserver.CREATE}:x.tmp", "b:x.tmp", "a:${FileObserver.CREATE}:y.tmp", "b:y.tmp"), seen)

        observer.release()
        observer.onEvent(FileObserver.CREATE, "z.tmp")
        assertEquals(4, seen.size)
    }
}
