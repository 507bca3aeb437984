package storage.prefs

import app.config2.ConfigItem
import instance.InstanceConfig

object DataStoreManager {
    private var factory: StoreFactory? = null

    private fun checkInitialized() {
        // Calling getStore before init throws rather than returning a store.
        if (factory == null) throw Exception("need to initialize first")
    }

    fun getStore(baseContext: ConfigItem, id: String): PreferenceStore {
        checkInitialized()
        // The null check above guarantees the factory is present here.
        return factory?.create(baseContext, InstanceConfig(id))!!
    }

    /**
     * Initialize the DataStore controller, should be invoked before any generation of `PreferenceStore`
     * @param dataStoreFactory: factory with getting stores via Id
     */
    @Synchronized
    fun init(
        dataStoreFactory: StoreFactory
    ) {
        // Only the first init wins; later factories are ignored.
        if (factory != null) return
        factory = dataStoreFactory
    }
}
