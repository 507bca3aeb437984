/*
 * Holds app-wide settings that are filled in through the nested Builder. Each builder method
 * writes straight into one AppConfig created with the builder and returns the builder, so calls
 * can be chained. Most properties have private setters, so only code inside AppConfig, including
 * Builder, can change them. baseUrl keeps a public setter.
 */
package app.config

import android.util.Log
import app.logging2.AppInfo
import app.logging2.DomainServiceFactory

class AppConfig {
    var isDebug = false
        private set
    var appInfoProvider: AppInfo? = null
        private set
    var retrofitProvider: DomainServiceFactory? = null
        private set
    var cachePath: String = ""
        private set
    var filePath: String = ""
        private set
    /**
     * Unlike the other settings, this can be reassigned from anywhere. The builder sets it through
     * uploadUrl, not through a method named baseUrl.
     */
    var baseUrl: String = "https://test-api.example/"
    var encryptKey: String = "0123456789012345"
        private set
    var encryptIVKey: String = "0123456789012345"
        private set
    /**
     * Fixed at 7 with no builder method, so every config carries the same count.
     */
    val maxCacheCount = 7
    var logLevel = Log.DEBUG
        private set

    class Builder() {

        /**
         * The builder owns a single instance and build returns that same object. Builder calls
         * made after build still change the config already handed out, and calling build twice
         * yields one shared instance.
         */
        private val config = AppConfig()

        fun isDebug(isDebug: Boolean): Builder {
            config.isDebug = isDebug
            return this
        }

        fun appInfoProvider(appInfoProvider: AppInfo): Builder {
            config.appInfoProvider = appInfoProvider
            return this
        }

        fun retrofitProvider(retrofitProvider: DomainServiceFactory): Builder {
            config.retrofitProvider = retrofitProvider
            return this
        }

        fun cachePath(cachePath: String): Builder {
            config.cachePath = cachePath
            return this
        }

        fun filePath(filePath: String): Builder {
            config.filePath = filePath
            return this
        }

        /**
         * Writes baseUrl; the builder has no separate field for an upload address.
         */
        fun uploadUrl(uploadUrl: String): Builder {
            config.baseUrl = uploadUrl
            return this
        }

        fun encryptKey(encryptKey: String): Builder {
            config.encryptKey = encryptKey
            return this
        }

        fun encryptIVKey(encryptIVKey: String): Builder {
            config.encryptIVKey = encryptIVKey
            return this
        }

        fun logLevel(level: Int): Builder {
            config.logLevel = level
            return this
        }

        fun build() : AppConfig { return config }
    }
}
