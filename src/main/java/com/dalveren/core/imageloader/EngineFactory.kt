/*
 * Builds an image engine from a loader config and a config item; ImageLoader calls it once per new
 * context id.
 */
package com.dalveren.core.imageloader

import app.config2.ConfigItem

abstract class EngineFactory {
    abstract fun createEngine(config: ImageLoaderConfig2, context: ConfigItem): ImageEngine
}
