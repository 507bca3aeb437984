/*
 * Holds a fixed list of manufacturer and model pairs and reports whether the running device
 * matches one of them. VideoConfigManager uses it as the fallback when no remote blacklist is
 * available.
 */
package video.config;

import android.os.Build;

import com.dalveren.sz.sysalia.trim.data.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceBlacklist {
    /**
     * Filled once in the static block. The list is read on every call, so any entries added later
     * are also checked.
     */
    public static final List<SSZDeviceModel> blacklistedDevices;

    static {
        (blacklistedDevices = new ArrayList<>()).add(new SSZDeviceModel("HUAWEI", "P6-U06"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("Samsung", "SCH-I939(S3)"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("VIVO", "vivo X5Pro D"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("\u91d1\u7acb", "GN9006"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("Samsung", "A7000"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "EVA-AL10"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "MHA-L29"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "MHA-L00"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "MHA-TL00"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "HUAWEI GRA-UL00"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL00"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL10"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("Meizu", "M3X"));
        DeviceBlacklist.blacklistedDevices.add(new SSZDeviceModel("OPPO", "A1601"));
    }

    public static boolean isBlacklistedDevice() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        for (int i = 0; i < DeviceBlacklist.blacklistedDevices.size(); ++i) {
            final SSZDeviceModel sszDeviceModel = DeviceBlacklist.blacklistedDevices.get(i);
            // Both fields must match the same entry, ignoring case. Manufacturer "huawei" with
            // model "mha-l29" matches, while that model under another manufacturer does not.
            if (sszDeviceModel.getMan().equalsIgnoreCase(manufacturer) && sszDeviceModel.getModel().equalsIgnoreCase(model)) {
                return true;
            }
        }
        // Reached when no entry matches, including when the list is empty.
        return false;
    }
}
