package com.dalveren.shopeetracker.bimodel;

/**
 * What every event carries about the app and the device, filled in by the host app.
 */
public class TrackingMeta {
    public TrackingPlatform platform = TrackingPlatform.ANDROID;
    public String advertising_id;
    public int appId;
    public String app_version;
    public String finger_print;
    public String locale;
    public TrackingCookies cookies;
    public int install_channel;
    public String install_channel_str;
    public String af_pre_install_name;
}
