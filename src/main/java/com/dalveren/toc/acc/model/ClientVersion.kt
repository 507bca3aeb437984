/*
 * Holds client version details that Gson maps to and from the JSON keys in each @SerializedName,
 * while the Kotlin properties keep camelCase names. A nested Builder collects values through
 * chained setters and passes them to the constructor in build(); only sdkVersion is non-nullable,
 * so any other field left unset stays null.
 */
package com.dalveren.toc.acc.model

import com.google.gson.annotations.SerializedName

data class ClientVersion(
    @SerializedName("appversion")
    val appVersion: Int? = null,
    @SerializedName("rn_version")
    val rnVersion: Int? = null,
    @SerializedName("app_version_name")
    val appVersionName: String? = null,
    @SerializedName("system_version")
    val systemVersion: String? = null,
    @SerializedName("sdk_version")
    val sdkVersion: String = ""
) {
    /**
     * Each setter stores its argument and returns the same Builder, so calls chain in any order,
     * and each build() call creates a new ClientVersion from the current values.
     */
    class Builder {
        private var appVersion: Int? = null
        private var appVersionName: String? = null
        private var rnVersion: Int? = null
        private var systemVersion: String? = null
        /**
         * Non-null like the matching constructor parameter, so build() never passes null for
         * sdk_version.
         */
        private var sdkVersion: String = ""

        fun setAppVersion(appVersion: Int?): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setAppVersionName(appVersionName: String?): Builder {
            this.appVersionName = appVersionName
            return this
        }

        fun setRnVersion(rnVersion: Int?): Builder {
            this.rnVersion = rnVersion
            return this
        }

        fun setSdkVersion(sdkVersion: String): Builder {
            this.sdkVersion = sdkVersion
            return this
        }

        fun setSystemVersion(systemVersion: String?): Builder {
            this.systemVersion = systemVersion
            return this
        }

        fun build(): ClientVersion {
            // Arguments are passed by name, so reordering the constructor parameters cannot swap
            // the two Int or three String values.
            return ClientVersion(
                appVersion = appVersion,
                rnVersion = rnVersion,
                appVersionName = appVersionName,
                systemVersion = systemVersion,
                sdkVersion = sdkVersion
            )
        }
    }
}
