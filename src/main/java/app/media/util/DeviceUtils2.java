/*
 * Reports whether the build's manufacturer is Xiaomi, ignoring case.
 */
package app.media.util;

import android.os.Build;

public class DeviceUtils2 {
  public static boolean isXiaomi() {
    String manufacturer = Build.MANUFACTURER;
    return manufacturer.equalsIgnoreCase("xiaomi");
  }
}
