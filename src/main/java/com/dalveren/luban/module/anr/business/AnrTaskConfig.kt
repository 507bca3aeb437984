package com.dalveren.luban.module.anr.business

import com.dalveren.luban.toggle.FeatureFlags

object AnrTaskConfig {

    // Task mode handed to the ANR task property, chosen by the feature toggle
    val mode: Int = if (FeatureFlags.instance.isAnrFeatureOn()) {
        1
    } else {
        3
    }
}
