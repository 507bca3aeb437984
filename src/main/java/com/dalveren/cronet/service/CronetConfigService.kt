/*
 * Declares lookups for A/B test matches, keyed JSON config values and named on/off toggles.
 */
package com.dalveren.cronet.service

import com.google.gson.JsonElement

interface CronetConfigService {
    fun abTestOn(name: String, value: String): Boolean
    fun ccmsV2(name: String, key: String): JsonElement
    fun toggleOn(name: String): Boolean
}
