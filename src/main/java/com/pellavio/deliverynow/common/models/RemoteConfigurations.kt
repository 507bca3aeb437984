/*
 * Wraps a string-to-string map of remote configuration values and reads them as typed values. Each
 * typed getter looks up the raw string and falls back to a caller-supplied default when the key is
 * missing or the text cannot be converted.
 */
package com.pellavio.deliverynow.common.models

class RemoteConfigurations : HashMap<String, String>() {

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // When the key is absent, the null lookup result skips the conversion and the elvis
        // returns defaultValue.
        return super.get(key)?.let {
            try {
                // String.toBoolean only compares the text to "true", ignoring case, so a present
                // value such as "yes" reads as false rather than defaultValue.
                it.toBoolean()
            } catch (ex: Exception) {
                defaultValue
            }
        } ?: defaultValue
    }

    @JvmOverloads
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return super.get(key)?.let {
            try {
                it.toDouble()
            } catch (ex: Exception) {
                defaultValue
            }
        } ?: defaultValue
    }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return super.get(key)?.let {
            try {
                it.toFloat()
            } catch (ex: Exception) {
                defaultValue
            }
        } ?: defaultValue
    }

    @JvmOverloads
    fun getInteger(key: String, defaultValue: Int = -1): Int {
        // A value such as "12.5" makes toInt throw, so the caller gets defaultValue, which is -1
        // unless one is given.
        return super.get(key)?.let {
            try {
                it.toInt()
            } catch (ex: Exception) {
                defaultValue
            }
        } ?: defaultValue
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1): Long {
        return super.get(key)?.let {
            try {
                it.toLong()
            } catch (ex: Exception) {
                defaultValue
            }
        } ?: defaultValue
    }

    @JvmOverloads
    fun getString(key: String): String {
        // A missing key gives an empty string, never null.
        return super.get(key) ?: ""
    }
}
