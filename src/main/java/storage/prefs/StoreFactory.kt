/*
 * Builds a PreferenceStore from a config item and an instance config.
 */
package storage.prefs

import app.config2.ConfigItem
import instance.InstanceConfig

interface StoreFactory {
    fun create(baseContext: ConfigItem, instanceConfig: InstanceConfig): PreferenceStore
}
