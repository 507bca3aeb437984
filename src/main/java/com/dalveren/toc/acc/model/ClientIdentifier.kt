/*
 * Describes the client and device a request comes from, with each property serialized by Gson
 * under its own JSON key, such as clientid or device_fingerprint. Builder collects the values
 * through chainable setters that return the same builder. build() copies the builder's current
 * values into a new ClientIdentifier, so one builder can produce several instances. Any field that
 * is never set stays null.
 */
package com.dalveren.toc.acc.model

import com.google.gson.annotations.SerializedName

data class ClientIdentifier(
    @SerializedName("clientid")
    val clientId: String? = null,
    @SerializedName("client_ip")
    val clientIp: String? = null,
    @SerializedName("deviceid")
    val deviceId: String? = null,
    @SerializedName("device_fingerprint")
    val deviceFingerprint: List<Byte>? = null,
    @SerializedName("tongdun_blackbox")
    val tongdunBlackbox: String? = null,
    @SerializedName("sdk_tag")
    val sdkTag: Int? = null,
    @SerializedName("cached_device_fingerprint")
    val cachedDeviceFingerprint: String? = null,
    @SerializedName("security_device_fingerprint")
    val securityDeviceFingerprint: String? = null
) {
    /**
     * Every setter accepts null, so passing null clears a value that was set earlier.
     */
    class Builder {
        private var clientId: String? = null
        private var clientIp: String? = null
        private var deviceId: String? = null
        /**
         * Because this is a list of bytes, Gson writes it as a JSON array of numbers rather than
         * as a string.
         */
        private var deviceFingerprint: List<Byte>? = null
        private var tongdunBlackbox: String? = null
        private var sdkTag: Int? = null
        private var cachedDeviceFingerprint: String? = null
        private var securityDeviceFingerprint: String? = null

        fun setClientId(clientId: String?): Builder {
            this.clientId = clientId
            return this
        }

        fun setClientIp(clientIp: String?): Builder {
            this.clientIp = clientIp
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setDeviceFingerprint(deviceFingerprint: List<Byte>?): Builder {
            this.deviceFingerprint = deviceFingerprint
            return this
        }

        fun setTongdunBlackbox(tongdunBlackbox: String?): Builder {
            this.tongdunBlackbox = tongdunBlackbox
            return this
        }

        fun setSdkTag(sdkTag: Int?): Builder {
            this.sdkTag = sdkTag
            return this
        }

        fun setCachedDeviceFingerprint(cachedDeviceFingerprint: String?): Builder {
            this.cachedDeviceFingerprint = cachedDeviceFingerprint
            return this
        }

        fun setSecurityDeviceFingerprint(securityDeviceFingerprint: String?): Builder {
            this.securityDeviceFingerprint = securityDeviceFingerprint
            return this
        }

        /**
         * No field is checked or required. The deviceFingerprint list reference is stored as
         * passed, not copied, so later changes to a mutable list passed in are visible in every
         * instance built from it.
         */
        fun build(): ClientIdentifier {
            return ClientIdentifier(
                clientId = clientId,
                clientIp = clientIp,
                deviceId = deviceId,
                deviceFingerprint = deviceFingerprint,
                tongdunBlackbox = tongdunBlackbox,
                sdkTag = sdkTag,
                cachedDeviceFingerprint = cachedDeviceFingerprint,
                securityDeviceFingerprint = securityDeviceFingerprint
            )
        }
    }
}
