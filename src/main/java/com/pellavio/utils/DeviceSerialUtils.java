package com.pellavio.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Reads the device serial through the hidden SystemProperties API by reflection.
 */
public class DeviceSerialUtils {

    /**
     * Extracts the hardware serial number from the device.
     *
     * @return the serial number, or "unknown" if none is found.
     */
    public static String getSerialNumber() {

        String serialNumber = "unknown";

        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            // Properties are tried in order, and the first non-empty one wins. Any reflection
            // failure keeps "unknown".
            String value = (String) get.invoke(c, "gsm.sn1");
            if (value.equals("")) {
                value = (String) get.invoke(c, "ril.serialnumber");
            }

            if (value.equals("")) {
                value = (String) get.invoke(c, "ro.serialno");
            }

            if (value.equals("")) {
                value = (String) get.invoke(c, "sys.serialnumber");
            }

            if (value.equals("")) {
                // Build.SERIAL is the last fallback.
                value = Build.SERIAL;
            }

            // If none of the methods above worked, keep "unknown"
            if (!value.equals("")) {
                serialNumber = value;
            }
        } catch (Exception ignored) {
        }

        return serialNumber;
    }
}
