/*
 * Keeps AbTestProvider's default getConfig, passing key and defaultValue through unchanged.
 */
package com.dalveren.luban.inner

import com.dalveren.luban.provider.AbTestProvider

class DefaultAbTestProvider: AbTestProvider {

    override fun getConfig(key: String, defaultValue: String?): String? = super.getConfig(key, defaultValue)
}
