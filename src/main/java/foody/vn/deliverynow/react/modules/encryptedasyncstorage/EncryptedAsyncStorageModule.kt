/*
 * Exposes a React Native module that stores string values for JavaScript in a single MMKV
 * instance. Each bridge call parses its JSON argument with Gson into a small request object and
 * converts the key to its storage form with SecurityProvider.encryptKey. It then reads, writes or
 * deletes the entry. Values are encrypted on set and decrypted on get, so entries round-trip only
 * through SecurityProvider. Every call resolves its promise with a success response.
 */
package foody.vn.deliverynow.react.modules.encryptedasyncstorage

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.tencent.mmkv.MMKV
import app.navigator.core.JsonBean
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = EncryptedAsyncStorageModule.NAME)
class EncryptedAsyncStorageModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  private val mmkv: MMKV = MMKV.mmkvWithID("rn_encrypted_async_storage")

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun get(params: String, promise: Promise?) {
    val data = GsonHelper.getCommonGson().fromJsonString(params, GetData::class.java)
    val key = SecurityProvider.encryptKey(data?.key.orEmpty())
    // A key with no stored entry resolves as an empty string, so JavaScript cannot tell an absent
    // entry from a stored empty value.
    val value = mmkv.decodeString(key)?.let { SecurityProvider.decrypt(it) }.orEmpty()
    PromiseResolver<GetDataResponse>(promise).resolve(GetDataResponse.success(value))
  }

  @ReactMethod
  fun remove(params: String, promise: Promise?) {
    val data = GsonHelper.getCommonGson().fromJsonString(params, RemoveData::class.java)
    val key = SecurityProvider.encryptKey(data?.key.orEmpty())
    mmkv.removeValueForKey(key)
    PromiseResolver<DataResponse<*>>(promise).resolve(DataResponse.success<JsonBean>())
  }

  @ReactMethod
  fun set(params: String, promise: Promise?) {
    val data = GsonHelper.getCommonGson().fromJsonString(params, SetData::class.java)
    // For example, a key of token is stored under dG9rZW4=, the same form that get and remove
    // compute, so all three calls address one entry.
    val key = SecurityProvider.encryptKey(data?.key.orEmpty())
    val value = SecurityProvider.encrypt(data?.value.orEmpty())
    mmkv.encode(key, value)
    PromiseResolver<DataResponse<*>>(promise).resolve(DataResponse.success<JsonBean>())
  }

  companion object {
    const val NAME = "GAEncryptedAsyncStorage"
  }
}
