/*
 * Process-wide holder for the RTC, core player and live log config objects. It is also a thin Java
 * front for native routines in the mmcxlog library that store a config body, report its MD5
 * string, build fetch URLs and react to network changes. The library is loaded once in the static
 * initializer. Most wrappers catch any Throwable, including the error from a missing native
 * method, and those returning a string fall back to an empty one. Every method except
 * setConfigContent is reached through getInstance().
 */
package com.dalveren.sz.livelogreport.config;

import android.util.Log;

import com.dalveren.sz.livelogreport.config.model.CorePlayerConfigData;
import com.dalveren.sz.livelogreport.config.model.LiveLogConfigData;
import com.dalveren.sz.livelogreport.config.model.RtcConfigData;

public class ConfigManager {

    private final String TAG = "ConfigManager";

    private RtcConfigData rtcConfigData;
    private CorePlayerConfigData corePlayerConfigData;
    private LiveLogConfigData liveLogConfigData;
    /**
     * Only the static initializer sets this to true, once the native library loads. It is declared
     * before that block, so its false initializer runs first and does not overwrite the true.
     */
    private static boolean isSoloaded = false;

    private ConfigManager() {
        rtcConfigData = new RtcConfigData();
        corePlayerConfigData = new CorePlayerConfigData();
        liveLogConfigData = new LiveLogConfigData();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConfigManager sInstance;

    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * This method is static and guarded by isSoloaded, so without the native library the content
     * is silently dropped instead of throwing.
     */
    public static void setConfigContent(String iContent){
        if(isSoloaded) {
            setConfigBody(iContent);
        }
    }

    public RtcConfigData getRtcConfigData(){
        return rtcConfigData;
    }

    public CorePlayerConfigData getCorePlayerConfigData(){
        return corePlayerConfigData;
    }

    public LiveLogConfigData getLiveLogConfigData(){
        return liveLogConfigData;
    }


    public String getConfigData(){
        // Returns the empty string when the native call fails.
        String config = "";
        try {
            config = getConfigBody();
        } catch (Throwable e) {
            String msg = e.getMessage();
        }
        return config;
    }

    public String getMd5ConfigStr() {
        String md5ConfigStr = "";
        try {
            md5ConfigStr = getMd5String();
        } catch (Throwable e) {
            String msg = e.getMessage();
        }
        
        return md5ConfigStr;
    }



    public String fetchMMSDataUrl(String appId, int bizType)
    {
        String fetchUrl = "";
        try {
            fetchUrl = fetchUrl(appId, bizType);
            String newUrl = "fetchMMSDataUrl new: url = " + fetchUrl;
        }catch (Throwable e){
            Log.e(TAG, e.getMessage());
        }
        return fetchUrl;
    }
    /**
     * Works like the two-argument form but passes cache info, room, download time, live flag,
     * business type, flag and extra text to the native fetchUrlV2. Failures are logged and give an
     * empty string.
     */
    public String fetchMMSDataUrl(String appId, String cacheInfoParam, String roomId, int downloadTime, int isLive, int bizType, int flag, String ext)
    {
        String fetchUrl = "";
        try {
            fetchUrl = fetchUrlV2(appId, cacheInfoParam, roomId, downloadTime, isLive, bizType, flag, ext);
            String newUrl = "fetchMMSDataUrl new: url = " + fetchUrl + "\r\ncacheInfoParam = " + cacheInfoParam;
        }catch (Throwable e){
            Log.e(TAG, e.getMessage());
        }
        return fetchUrl;
    }

    public void addDownloadSize(String recvUUID) {
    }

    public void startDownload(String recvUUID) {
    }

    public void pauseDownload(String recvUUID) {
    }

    public void onNetworkChanged() {
        try {
            onNetChanged();
        }catch (Throwable e){
            Log.e(TAG, e.getMessage());
        }
    }

    public void updateNetworkSpeed(int iNetSpeedKb) {
        // Unlike the other wrappers, this call has no catch, so an error from the native side
        // reaches the caller.
        updateNetSpeed(iNetSpeedKb);
    }

    private static native void setConfigBody(String iContent);

    private native String getConfigBody();

    private native void updateNetSpeed(int iNetSpeedKb);

    private native String fetchUrl(String iAppId, int iBizType);

    private native String fetchUrlV2(String iAppId, String iCacheInfoParam, String iRoomId, int iDownloadTime, int iIsLive, int iBizType, int iFlag, String ext);



    private native void onNetChanged();
    
    private native String getMd5String();

    static {
        // A failed load is swallowed and leaves isSoloaded false; each later native call then
        // fails on its own with a link error.
        try{
            System.loadLibrary("mmcxlog");
            isSoloaded=true;
        }
        catch (Throwable throwable){
            ;
        }
    }

}
