package foody.vn.deliverynow.react.modules.encryptedasyncstorage

import com.deliverynow.R
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import resources.stringOf

/**
 * AES in CBC mode with PKCS5 padding, as the app's other AES helpers use. The key comes from the
 * caller's seed; the IV is read from the string resource encrypted_storage_iv (16 bytes, a
 * placeholder until the deployment sets its own).
 */
object SecurityHelper {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    val ivBytes: ByteArray
        get() = stringOf(R.string.encrypted_storage_iv).toByteArray(Charsets.UTF_8)

    fun generateKey(seed: String): SecretKeySpec = SecretKeySpec(seed.toByteArray(Charsets.UTF_8), "AES")

    fun encryptAES(key: SecretKeySpec, iv: ByteArray, input: ByteArray): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(input)

    fun decryptAES(key: SecretKeySpec, iv: ByteArray, input: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(input)

    private fun cipher(mode: Int, key: SecretKeySpec, iv: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, key, IvParameterSpec(iv)) }
}
