/*
 * Reads Android system properties through reflection on the hidden SystemProperties class and
 * identifies the device maker. Maker checks use Build.MANUFACTURER, while the MIUI check uses the
 * string reader and treats a non-blank UI version name as MIUI.
 */
package com.dalveren.luban.common.utils.device

import android.os.Build

object DeviceBrandUtils {

  // 反射读int
  @JvmStatic
  fun getSystemInt(key : String, defValue: Int): Int {
    return try {
      val c = Class.forName("android.os.SystemProperties")
      val get = c.getDeclaredMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
      // SystemProperties methods are static, so invoke ignores the class object passed as
      // receiver.
      get.invoke(c, key, defValue) as Int
    } catch (e: Throwable) {
      0
    }
  }

  // 反射读 string
  @JvmStatic
  fun getSystemString(key : String): String {
    return try {
      val c = Class.forName("android.os.SystemProperties")
      val get = c.getDeclaredMethod("get", String::class.java, String::class.java)
      get.invoke(c, key, "") as String
    } catch (e: Throwable) {
      ""
    }
  }

  fun isHuawei(): Boolean {
    // This is a substring match on the lowercased maker, so any manufacturer name containing the
    // word counts.
    return Build.MANUFACTURER.lowercase().contains("huawei")
  }

  fun isOppo(): Boolean {
    return Build.MANUFACTURER.lowercase().contains("oppo")
  }

  fun isVivo(): Boolean {
    return Build.MANUFACTURER.lowercase().contains("vivo")
  }

  fun isMiui(): Boolean {
    return getSystemString("ro.miui.ui.version.name").isNotBlank()
  }
}
