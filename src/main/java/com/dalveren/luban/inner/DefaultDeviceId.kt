/*
 * Supplies a device id and a device fingerprint that are stored in the "apm_sg" shared preferences
 * under separate keys and created on first read when missing. Each value is computed inside a
 * lazySync block and read through its value property by the public getters. When no context is
 * available, nothing is read or stored, and a fresh random value is generated for that
 * computation.
 */
package com.dalveren.luban.inner

import android.content.Context
import android.util.Base64
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.common.utils.app.AppUtils
import java.util.UUID

object DefaultDeviceId {

    val deviceId: String get() = readDeviceId()

    val deviceFingerprint: String get() = readFingerprint()

    private val deviceIdLazy = lazySync {
        val sharedPreferences = AppContextHolder.instance.getContext()?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
        // An empty stored string counts as absent, so a blank entry is replaced by a new id.
        val itemId = sharedPreferences?.getString("apm_sg_device_id_default", "") ?: ""
        // Kotlin's apply returns the new id itself, while the preference write is queued
        // asynchronously by SharedPreferences.apply.
        itemId.takeIf { it.isNotEmpty() }?:generateDeviceId().apply {
            sharedPreferences?.edit()
                ?.putString("apm_sg_device_id_default", this)
                ?.apply()
        }
    }

    private val fingerprintLazy = lazySync {
        // A separate key and a separate generation make the fingerprint independent of the device
        // id; the two values are not derived from each other.
        val sp = AppContextHolder.instance.getContext()?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
        val itemId = sp?.getString("apm_sg_device_fingerprint_default", "")?:""
        // The stored value is the same freshly generated id that is returned.
        itemId.takeIf { it.isNotEmpty() }?:generateDeviceId().apply {
            sp?.edit()
                ?.putString("apm_sg_device_fingerprint_default", this)
                ?.apply()
        }
    }
    private fun readDeviceId(): String  = deviceIdLazy.value
    private fun readFingerprint(): String = fingerprintLazy.value
    /**
     * A UUID's 36-character text encodes to exactly 48 Base64 characters with no padding, and
     * NO_WRAP leaves out the trailing newline.
     */
    private fun generateDeviceId(): String = Base64.encodeToString(
        UUID.randomUUID().toString().toByteArray(),
        Base64.NO_WRAP
    )
}
