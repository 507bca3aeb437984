package com.dalveren.sdk.modules.app.featuretoggle

/**
 * Module for access feature toggles.
 */
interface FeatureToggleModule {
}
