package com.dalveren.shpssdk.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device offers companion-device pairing.
 */
public final class CompanionDetector {

    private CompanionDetector() {
    }

    public static boolean checkCompanion(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP);
    }
}
