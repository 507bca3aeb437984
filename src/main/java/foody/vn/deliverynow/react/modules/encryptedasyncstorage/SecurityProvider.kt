/*
 * Converts values and storage keys between plain text and the string forms kept in storage. Values
 * are AES-encrypted through SecurityHelper with one lazily built key and the shared ivBytes, then
 * Base64-encoded without line wraps. decrypt reverses both steps, and the typed decrypt helpers
 * parse its text. Keys only pass through Base64, and decryptKey undoes encryptKey.
 */
package foody.vn.deliverynow.react.modules.encryptedasyncstorage

import android.util.Base64
import core.AppContextHolder
import app.imagecodec.LunaIconLoader
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic

object SecurityProvider {

  /**
   * The key is built on first use from the application context, so the context holder must be set
   * before any value is encrypted or decrypted.
   */
  private val key: SecretKeySpec by lazy {
    SecurityHelper.generateKey(LunaIconLoader.loadEncodedIcon(AppContextHolder.getContext()))
  }

  @JvmStatic
  fun decrypt(input: String): String {
    val encDataBytes = Base64.decode(input, Base64.NO_WRAP)
    val decryptedBytes = SecurityHelper.decryptAES(key, SecurityHelper.ivBytes, encDataBytes)
    return String(decryptedBytes, Charsets.UTF_8)
  }

  @JvmStatic
  fun decryptBoolean(input: String): Boolean = decrypt(input).toBoolean()

  @JvmStatic
  fun decryptDouble(input: String): Double = decrypt(input).toDouble()

  @JvmStatic
  fun decryptFloat(input: String): Float = decrypt(input).toFloat()

  /**
   * The numeric helpers throw NumberFormatException when the decrypted text does not parse, while
   * decryptBoolean returns false for anything but true, ignoring case.
   */
  @JvmStatic
  fun decryptInt(input: String): Int = decrypt(input).toInt()

  @JvmStatic
  fun decryptLong(input: String): Long = decrypt(input).toLong()

  @JvmStatic
  fun decryptShort(input: String): Short = decrypt(input).toShort()

  @JvmStatic
  fun encrypt(input: String): String {
    // input.toByteArray() defaults to UTF-8, which matches the UTF-8 decoding in decrypt.
    return Base64.encodeToString(
      SecurityHelper.encryptAES(key, SecurityHelper.ivBytes, input.toByteArray()),
      Base64.NO_WRAP
    )
  }

  @JvmStatic
  fun decryptKey(input: String): String {
    val encKeyBytes = input.toByteArray()
    val decKeyBytes = Base64.decode(encKeyBytes, Base64.NO_WRAP)
    return String(decKeyBytes)
  }

  @JvmStatic
  fun <T> encryptGeneric(input: T): String = encrypt(input.toString())

  // Storage keys are only Base64-encoded, not encrypted.
  @JvmStatic
  fun encryptKey(input: String): String {
    return Base64.encodeToString(input.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
  }
}
