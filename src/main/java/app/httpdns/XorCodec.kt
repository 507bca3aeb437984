package app.httpdns

import android.util.Base64
import foody.vn.deliverynow.R

/**
 * The storage encoding of the HTTP DNS caches: the UTF-8 bytes XORed with a key, then Base64.
 * The key is the setting httpdns_storage_xor_key, empty by default; with no key both directions
 * throw, and the callers store or read the plain value instead.
 */
object XorCodec {
    @JvmStatic
    fun encodeXorBase64(plain: String?): String {
        if (plain == null) throw IllegalArgumentException("nothing to encode")
        return Base64.encodeToString(xor(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decodeXorBase64(encoded: String?): String {
        if (encoded.isNullOrEmpty()) throw IllegalArgumentException("nothing to decode")
        return String(xor(Base64.decode(encoded, Base64.DEFAULT)), Charsets.UTF_8)
    }

    private fun xor(data: ByteArray): ByteArray {
        val key = HttpDnsSettings.get(R.string.httpdns_storage_xor_key).toByteArray(Charsets.UTF_8)
        if (key.isEmpty()) throw IllegalStateException("no storage key set")
        return ByteArray(data.size) { (data[it].toInt() xor key[it % key.size].toInt()).toByte() }
    }
}
