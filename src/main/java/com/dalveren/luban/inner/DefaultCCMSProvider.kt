/*
 * Implements CCMSProvider by forwarding every config read and listener call to the interface's
 * default bodies. Reads are addressed by an optional module name and a key, and each carries a
 * caller default that the interface defaults may return when nothing is configured. Listener
 * registration and removal are keyed by module name, so a listener must be removed under the same
 * name it was added with. All overrides are @Keep.
 */
package com.dalveren.luban.inner

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.luban.provider.CCMSProvider
import com.dalveren.luban.provider.CCMSProvider.ICcmsUpdateListener
import java.lang.reflect.Type

class DefaultCCMSProvider : CCMSProvider {

    @Keep
    override fun addUpdateListener(moduleName: String, listener: ICcmsUpdateListener) {
        super.addUpdateListener(moduleName, listener)
    }

    @Keep
    override fun getBooleanConfig(moduleName: String?, key: String, defaultValue: Boolean): Boolean =
        super.getBooleanConfig(moduleName, key, defaultValue)

    @Keep
    override fun getCCMSModuleName(): String? = super.getCCMSModuleName()

    /**
     * The generic T is passed through unchanged, so the type a caller gets back depends on the
     * default implementation and on defaultValue.
     */
    @Keep
    override fun <T> getCustomizeConfig(moduleName: String?, key: String, defaultValue: T?): T? =
        super.getCustomizeConfig(moduleName, key, defaultValue)

    @Keep
    override fun getIntConfig(moduleName: String?, key: String, defaultValue: Int): Int =
        super.getIntConfig(moduleName, key, defaultValue)

    @Keep
    override fun getJsonArrayConfig(moduleName: String?, key: String, defaultValue: String?): JsonArray? =
        super.getJsonArrayConfig(moduleName, key, defaultValue)

    /**
     * The two getJsonConfig overloads differ only in the type of the default: a ready JsonObject
     * here, and a String in the next one.
     */
    @Keep
    override fun getJsonConfig(moduleName: String?, key: String, defaultValue: JsonObject?): JsonObject? =
        super.getJsonConfig(moduleName, key, defaultValue)

    @Keep
    override fun getJsonConfig(moduleName: String?, key: String, defaultValue: String?): JsonObject? =
        super.getJsonConfig(moduleName, key, defaultValue)

    @Keep
    override fun getModuleConfigs(moduleName: String): Map<String, String> = super.getModuleConfigs(moduleName)

    @Keep
    override fun getStringConfig(moduleName: String?, key: String, defaultValue: String?): String? =
        super.getStringConfig(moduleName, key, defaultValue)

    @Keep
    override fun getToggleModuleName(): String? = super.getToggleModuleName()

    /**
     * Takes a reflect Type, so generic targets such as parameterized lists can be described; the
     * result is untyped and needs a cast by the caller.
     */
    @Keep
    override fun getTypeConfig(moduleName: String?, key: String, type: Type, defaultValue: Any?): Any? =
        super.getTypeConfig(moduleName, key, type, defaultValue)

    @Keep
    override fun removeUpdateListener(moduleName: String, listener: ICcmsUpdateListener) {
        super.removeUpdateListener(moduleName, listener)
    }

}
