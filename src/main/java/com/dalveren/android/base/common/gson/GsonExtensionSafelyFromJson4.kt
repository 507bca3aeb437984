/*
 * Function object decoding JSON bytes into the stored reflective Type, so parameterized types keep
 * their type arguments.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonExtensionSafelyFromJson4(
  gsonResult: Gson,
  typeOfT: Type,
) : (ByteArray) -> Any {
  private val gson = gsonResult

  private val typeOfT = typeOfT

  override fun invoke(it: ByteArray): Any = gson.fromJsonBytes(it, typeOfT)
}
