/*
 * Abstracts a configuration store keyed by module and key: callers read typed values and pass a
 * default, and they can register update listeners per module. Every default body returns an empty
 * result (null, zero, false or an empty map) or does nothing, so a host must override these
 * methods to supply real configuration.
 */
package com.dalveren.luban.provider

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.lang.reflect.Type

@Keep
interface CCMSProvider {

    @Keep
    fun getCCMSModuleName(): String? {
        return null
    }

    /**
     * Receives the updated module name and a list of modified node identifiers, and either may be
     * null.
     */
    @Keep
    interface ICcmsUpdateListener {

        @Keep
        fun onModuleUpdate(moduleName: String?, modifyNodeList: List<String>?)

    }

    @Keep
    fun addUpdateListener(moduleName: String, listener: ICcmsUpdateListener) {

    }

    @Keep
    fun removeUpdateListener(moduleName: String, listener: ICcmsUpdateListener) {

    }

    @Keep
    fun getIntConfig(module: String?, key: String, defVal: Int): Int {
        return 0
    }

    @Keep
    fun getBooleanConfig(module: String?, key: String, defVal: Boolean): Boolean {
        return false
    }

    /**
     * This overload and the next differ only in the type of defVal, a JsonObject or a String, so
     * passing a bare null needs a cast to pick one.
     */
    @Keep
    fun getJsonConfig(module: String?, key: String, defVal: JsonObject?): JsonObject? {
        return null
    }

    @Keep
    fun getJsonConfig(module: String?, key: String, defVal: String?): JsonObject? {
        return null
    }

    @Keep
    fun getJsonArrayConfig(module: String?, key: String, defVal: String?): JsonArray? {
        return null
    }

    @Keep
    fun getStringConfig(module: String?, key: String, defVal: String?): String? {
        return null
    }

    /**
     * Takes a reflect Type so the caller can name the target type at runtime; the result is Any?
     * and must be cast.
     */
    @Keep
    fun getTypeConfig(module: String?, key: String, type: Type, defVal: Any?): Any? {
        return null
    }

    @Keep
    fun <T> getCustomizeConfig(module: String?, key: String, defVal: T?): T? {
        return null
    }

    @Keep
    fun getModuleConfigs(moduleName: String): Map<String, String> {
        return emptyMap()
    }

    @Keep
    fun getToggleModuleName(): String? {
        return null
    }
}
