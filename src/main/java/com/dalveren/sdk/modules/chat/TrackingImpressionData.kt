package com.dalveren.sdk.modules.chat

import com.google.gson.k_2

/**
 * Both properties are mutable and non-null; data-class equality compares both.
 */
data class TrackingImpressionData(var data: k_2, var targetType: String)
