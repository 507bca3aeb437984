// Stand-in for the GetApps install-referrer library's listener (com.miui.referrer:homereferrer, not served here),
// which the AppsFlyer SDK implements; without the library's client the SDK never connects, as on a device without it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
