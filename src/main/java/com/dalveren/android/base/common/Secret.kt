package com.dalveren.android.base.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dalveren.android.base.common.checker.FileChecker
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager.lazyInfo
import com.dalveren.android.log.impl.LogManager.lazyWarn
import fx.SharedPreferencesProvider
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.Lazy

object Secret {

    /**
     * Opened lazily so the preferences are only read on first use.
     */
    private val prefs: Lazy<SharedPreferences> = lazy { SharedPreferencesProvider.instance.getOrCreatePreferences("hardware") }
    private val hexDigits = "0123456789abcdef".toCharArray()
    private const val PREFS_DEVICE_ID = "device_id"

    /**
     * Generates a device id from the IMEI, the Android id and the serial.
     */
    @SuppressLint("MissingPermission")
    fun generateDeviceId(context: Application?): String? {
        // Without a context none of the identifiers can be read.
        context ?: return null
        // Obtain device id
        val imei = orEmpty(
            try {
                // getImei() require phone state permission
                getImei(context)
            } catch (ex: Exception) {
                // Catch all possible exceptions
                lazyInfo("Secret") { "generateDeviceId() >>> Exception while getting device id from TelephoneManager" }
                null
            }
        )
        // Missing parts become empty strings, so the joined id keeps its two underscores, e.g.
        // "_abc_" when only the Android id exists.
        val androidId = orEmpty(getAndroidId(context))
        val serial = orEmpty(
            try {
                // getSerial() requires phone state permission as well
                getSerial()
            } catch (ex: Exception) {
                // Catch all possible exceptions
                lazyInfo("Secret") { "generateDeviceId() >>> Exception while getting serial id from TelephoneManager" }
                null
            }
        )

        // Put them all together
        val id = "${imei}_${androidId}_$serial"
        // Logs which identifiers were found before hashing.
        lazyWarn("Secret") {
            "generateDeviceId() >>> device.id:${imei.isNotEmpty()}\nandroid.id:${androidId.isNotEmpty()}\nserial:${serial.isNotEmpty()}"
        }

        // sha256 it
        val idHashed = sha256Of(id) ?: return null

        // then md5 it.
        return md5(idHashed)
    }

    /**
     * Return the device id with cache.
     */
    fun getDeviceIdWithCache(context: Application?): String? {
        // If any cache exists, use it.
        getString(PREFS_DEVICE_ID, null)?.apply {
            // An empty cached value is ignored and a new id is generated.
            if (isNotEmpty()) {
                return this
            }
        }

        // Generate a new device id and then store it.
        synchronized("Secret") {
            var id = generateDeviceId(context)
                ?: return null
            // An empty id is returned without being cached, so the next call tries again.
            if (id.isEmpty()) return id //cannot save a invalid id
            // apply() writes asynchronously; the in-memory value is visible right away.
            putString(PREFS_DEVICE_ID, id)
            lazyWarn("Secret") { "getDeviceIdWithCache() >>> generate new device.id:$id" }
            return id
        }
    }

    /**
     * The MD5 digest of the bytes as hex, or null when the data is null or MD5 is unavailable.
     */
    fun md5InHex(byteArray: ByteArray?): String? = md5(byteArray)

    private fun md5(byteArray: ByteArray?): String? {
        byteArray ?: return null

        // MD5 of the 32-byte SHA-256 digest gives 16 bytes, shown as 32 hex characters.
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            lazyInfo("Secret") { "md5() >>> NoSuchAlgorithmException:$e" }
            return null
        }

        digest.update(byteArray)
        val messageDigest = digest.digest()
        return FileChecker.toHexString(messageDigest)
    }

    /**
     * Returns the SHA-256 digest of the data.
     */
    private fun sha256(data: ByteArray?): ByteArray? {
        data ?: return null
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            // Any failure returns null, which makes generateDeviceId return null too.
            e.printStackTrace()
            return null
        }
        digest.update(data)
        return digest.digest()
    }

    private fun sha256Of(data: String?): ByteArray? {
        return sha256(data?.toByteArray(Charsets.UTF_8))
    }

    private fun orEmpty(str: String?): String {
        // Maps both null and "" to "".
        return str.takeIf { (it?.isNotEmpty() == true) } ?: ""
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Application): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getPrefs(): SharedPreferences {
        return prefs.value
    }

    @SuppressLint("HardwareIds")
    private fun getSerial(): String? {
        // Build.getSerial() only exists from API 26; older releases expose the Build.SERIAL field.
        if (Build.VERSION.SDK_INT < 26) {
            return Build.SERIAL
        } else {
            return Build.getSerial()
        }
    }

    /**
     * 获取IMEI
     */
    @SuppressLint("HardwareIds")
    private fun getImei(context: Application): String? {
        // A safe cast yields null when the telephony service is absent.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
    }


    private fun getString(key: String, defValue: String? = null): String? {
        return getPrefs().getString(key, defValue)
    }

    private fun putString(key: String, value: String?) {
        // Null-safe calls skip the write silently if edit() returns null.
        getPrefs().edit()?.putString(key, value)?.apply()
    }

}
