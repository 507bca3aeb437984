/*
 * Picks a Gson TypeAdapter for config types. create tests the requested raw type against four
 * config base types in a fixed order and returns an adapter built on the same Gson for the first
 * match, or null so that Gson falls back to its other factories.
 */
package com.dalveren.apm

import configmodel.SpecConfig
import configmodel.UserConfig
import moduleconfig.BaseModuleConfig
import monitorinfo.ConfigMonitorExtraInfo
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.dalveren.apm.base.api.config.SpecConfigTypeAdapter
import com.dalveren.apm.base.api.config.UserConfigTypeAdapter
import com.dalveren.apm.base.api.config.module.base.BaseModuleConfigTypeAdapter
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorExtraInfoTypeAdapter
import adapterfactory.ConfigTypeAdapterFactory
import com.google.gson.reflect.TypeToken

object KsonTypeAdapterFactory : ConfigTypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // isAssignableFrom lets subclasses match as well, so a type that extends more than one of
        // these bases gets the adapter of the earliest check.
        val ksonTypeAdapter = if (UserConfig::class.java.isAssignableFrom(typeToken.rawType)) {
            UserConfigTypeAdapter(gson)
        } else if (SpecConfig::class.java.isAssignableFrom(typeToken.rawType)) {
            SpecConfigTypeAdapter(gson)
        } else if (BaseModuleConfig::class.java.isAssignableFrom(typeToken.rawType)) {
            BaseModuleConfigTypeAdapter(gson)
        } else if (ConfigMonitorExtraInfo::class.java.isAssignableFrom(typeToken.rawType)) {
            ConfigMonitorExtraInfoTypeAdapter(gson)
        } else {
            null
        }
        // The cast cannot check T at runtime because of erasure, so it only turns the null case
        // into a null result.
        return ksonTypeAdapter as? TypeAdapter<T>
    }
}
