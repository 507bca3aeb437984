package com.dalveren.shpssdk.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's ids for the report: whether it has an Android id, and its advertising id.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    /** 1 when the device has an Android id, else 0. */
    public static int getDeviceIdCode(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? 0 : 1;
    }

    /** (limit ad tracking, advertising id); ("false", "") when Play services cannot answer. Blocks: not for the main thread. */
    public static Pair<Boolean, String> getAdvertisingIdPair(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new Pair<>(info.isLimitAdTrackingEnabled(), info.getId() == null ? "" : info.getId());
        } catch (Throwable e) {
            return new Pair<>(false, "");
        }
    }
}
