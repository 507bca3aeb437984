package com.dalveren.luban.module.zallatec2.business.bridge.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.module.annotations.ReactModule

/**
 * The ZallaTec (crash) monitor's features module, handed to React by react.crash.ReactPackageProvider.
 */
@ReactModule(name = ZallaTecFeaturesModule.NAME)
class ZallaTecFeaturesModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "ZallaTecFeatures"
    }

    override fun getName(): String {
        return NAME
    }
}
