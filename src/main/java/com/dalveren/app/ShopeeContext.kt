package com.dalveren.app

import app.config2.ConfigItem

/**
 * The shared SDK configuration item of the host; the image loader and cross-process storage
 * packages are registered only once it is set.
 */
object ShopeeContext {
    @JvmStatic
    var configItem: ConfigItem? = null
}
