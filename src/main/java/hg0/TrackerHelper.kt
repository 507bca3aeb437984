package hg0

import com.dalveren.android.log.impl.LogManager

/**
 * Keeps the server environment (an Environment.envIndex) the trackers were set up for at start;
 * a later switch of environment is not seen here.
 */
object TrackerHelper {

    @Volatile
    private var envIndex: Int? = null

    fun register(envIndex: Int) {
        this.envIndex = envIndex
        LogManager.debug("TrackerHelper") { "register env $envIndex" }
    }
}
