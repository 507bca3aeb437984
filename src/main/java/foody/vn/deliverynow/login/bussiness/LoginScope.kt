/*
 * Holds one process-wide coroutine scope for login work, and its context can be cancelled and
 * rebuilt. The context pairs a SupervisorJob with the default dispatcher, so one failing child
 * does not cancel its siblings. close cancels the context, and ensureActive replaces a cancelled
 * one. Because init cancels the first context, ensureActive must run before anything launched here
 * can proceed.
 */
package foody.vn.deliverynow.login.bussiness

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

object LoginScope : CoroutineScope, Closeable {
    @Volatile
    private var scopeContext: CoroutineContext = createContext()
    private fun createContext(): CoroutineContext {
        return SupervisorJob() + AppDispatchers.default()
    }

    fun ensureActive() {
        if (scopeContext.isActive) {
            LogManager.warn("[NimbusLogin]LoginScope") { "init() >>> CoroutineContext is active, do nothing" }
        } else {
            scopeContext = createContext()
            LogManager.warn("[NimbusLogin]LoginScope") { "init() >>> CoroutineContext build" }
        }
    }

    // A successful login (re)starts the scope the logged-in work launches in.
    fun onLoginSuccess() = ensureActive()

    override fun close() {
        // This cancels every child of the job, but the cancelled context stays stored until
        // ensureActive replaces it.
        scopeContext.cancel()
        LogManager.warn("[NimbusLogin]LoginScope") { "close() >>> CoroutineContext cancelled" }
    }

    override val coroutineContext: CoroutineContext
        get() {
            // This only logs. The inactive context is still returned, so coroutines launched on it
            // are cancelled at once.
            if (!scopeContext.isActive) {
                LogManager.error("[NimbusLogin]LoginScope") { "try to get NonActive CoroutineContext" }
            }
            return scopeContext
        }

    // Starts cancelled; ensureActive() builds a fresh context when needed
    init {
        scopeContext.cancel()
    }
}
