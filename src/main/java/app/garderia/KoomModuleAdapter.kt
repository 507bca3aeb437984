/*
 * Both calls return at once, and the watched object and its key are not stored.
 */
package app.garderia

import com.dalveren.luban.api.koom.KoomModuleApi

/**
 * No-op [KoomModuleApi].
 */
class KoomModuleAdapter : KoomModuleApi {
    override fun addWatchObject(obj: Any, key: String) {

    }

    override fun forceDump() {
    }

}
