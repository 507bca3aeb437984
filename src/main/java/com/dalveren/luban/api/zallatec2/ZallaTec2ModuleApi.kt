package com.dalveren.luban.api.zallatec2

import com.facebook.react.ReactPackage

/**
 * The second ZallaTec monitor's service type, looked up through the spear registry.
 */
interface ZallaTec2ModuleApi {
    /** The monitor's React Native package, or null when it has none. */
    fun provideZallaTecFeaturesReactPackage(): ReactPackage?
}
