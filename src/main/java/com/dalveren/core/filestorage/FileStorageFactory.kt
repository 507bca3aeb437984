/*
 * Creates a FileStorage from a context, a ConfigItem and an InstanceConfig.
 */
package com.dalveren.core.filestorage

import android.content.Context
import app.config2.ConfigItem
import app.storage.crypto.InstanceConfig

interface FileStorageFactory {
  fun create(context: Context, baseContext: ConfigItem, instanceConfig: InstanceConfig): FileStorage
}
