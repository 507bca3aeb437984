package app.device;

import android.content.Context;

import app.networkinfo.NetworkInfoUtilsImpl;

/** The device's network type for the MMS SDK reports, as app.networkinfo reads it. */
public class BoxManager {
    public static int getNetworkType(Context context) {
        return new NetworkInfoUtilsImpl().getNetworkType(context);
    }
}
