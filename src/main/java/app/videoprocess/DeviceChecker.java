/*
 * Checks whether the running device is on a fixed allow-list. The static block fills the list
 * once, when the class loads, and isSupportedDevice compares the build's manufacturer and model
 * with each entry.
 */
package app.videoprocess;

import android.os.Build;

import com.dalveren.sz.sysalia.trim.data.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceChecker {
    public static final List<SSZDeviceModel> supportedModels = new ArrayList<>();

    static {
        supportedModels.add(new SSZDeviceModel("Xiaomi", "MI MAX 2"));
        supportedModels.add(new SSZDeviceModel("Xiaomi", "MI 6"));
    }

    public static boolean isSupportedDevice() {
        boolean ok = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            for (int i = 0 ; i < supportedModels.size() ; i++) {
                SSZDeviceModel d = supportedModels.get(i);
                // Both fields are compared without regard to case, so "xiaomi" with "mi 6" still
                // matches. An exception while scanning leaves the result false.
                if (d.getMan().equalsIgnoreCase(manufacturer) && d.getModel().equalsIgnoreCase(model)) {
                    ok = true;
                    break;
                }
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        return ok;
    }
}
