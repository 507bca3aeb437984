/*
 * Host-supplied A/B test config lookup; the default body answers null for every key.
 */
package com.dalveren.luban.provider

import androidx.annotation.Keep

@Keep
interface AbTestProvider {

    fun getConfig(key: String, defaultValue: String? = null): String? {
        return null
    }

}
