/*
 * Function object decoding a JSON byte array into an instance of the stored class via
 * fromJsonBytes.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.Gson

internal class GsonExtensionSafelyFromJson2(
  gsonResult: Gson,
  classOfT: Class<Any>,
) : (ByteArray) -> Any? {
  private val gson = gsonResult

  private val classOfT = classOfT

  override fun invoke(it: ByteArray): Any = gson.fromJsonBytes(it, classOfT)
}
