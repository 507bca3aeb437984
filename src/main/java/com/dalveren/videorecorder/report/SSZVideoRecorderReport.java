/*
 * Process-wide singleton that owns one SSZVideoRecorderReportMap and fills it with report header
 * values once, when the instance is first built. getInstance creates it lazily and also keeps the
 * latest non-null context as an application context. The constructor makes the map and then calls
 * initHeader, which reads user and application data from the registry returned by
 * DialogManager2.getRegistry. Other code, such as MediaUtils, reaches the same map through
 * getReportMap and adds its own entries, so all writers share one set of keys.
 */
package com.dalveren.videorecorder.report;

import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_ADJUST_TIMESTAMP;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_BODY_FORMAT;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_NETWORK;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_OS;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_SDK_TYPE;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_TIMESTAMP;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey.HEADER_UID;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_AB_TEST;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_CLIENT_IP;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_CLIENT_VERSION;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_COUNTRY;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_DEVICE_ID;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_DEVICE_MODEL;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_OS_VERSION;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_SDK_VERSION;
import static com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey.HEADER_UA;

import android.content.Context;
import android.os.Build;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.application.ApplicationData;
import com.dalveren.sdk.modules.app.application.ApplicationModule;
import com.dalveren.sdk.modules.app.userinfo.UserInfoData;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;

import app.network4.NetworkUtils2;

import sdkholder.DialogManager2;

public class SSZVideoRecorderReport {

    private boolean canReport = true;

    /**
     * Created with initial capacities of 16 string and 35 numeric entries; getReportMap hands out
     * this same instance, so writes from any caller pile up here until a later put replaces them.
     */
    private SSZVideoRecorderReportMap sszTalriZoReportMap = new SSZVideoRecorderReportMap(16, 35);

    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile SSZVideoRecorderReport sszLiveTrackreport;
    /**
     * Static, so it outlives any one call; it holds an application context and stays null until
     * some call passes a non-null context.
     */
    private static Context mContext;

    private SSZVideoRecorderReport(Context context) {
        initCreator();
        initHeader();
    }

    public static SSZVideoRecorderReport getInstance(Context context) {
        // Runs on every call, before the null check, so a later call can replace the stored
        // context; a null argument, as MediaUtils passes, keeps the previous one.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        // Double-checked locking: the first check keeps the common path free of the lock, and the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (sszLiveTrackreport == null) {
            synchronized (SSZVideoRecorderReport.class) {
                if (sszLiveTrackreport == null) {
                    sszLiveTrackreport = new SSZVideoRecorderReport(context);
                }
            }
        }
        return sszLiveTrackreport;
    }

    private void initCreator() {
        if (sszTalriZoReportMap == null) {
            sszTalriZoReportMap = new SSZVideoRecorderReportMap(16, 35);
        }
    }

    private void initDataBeforeBuild() {
        if (mContext != null) {
            // Overwrites the network type that initHeader set to 0; skipped while no context has
            // been stored.
            sszTalriZoReportMap.putInteger(HEADER_NETWORK, NetworkUtils2.getNetworkType(mContext));  //网络类型
        }
    }

    private void initHeader() {
        SSZVideoRecorderReportMap reportCreatorDto = sszTalriZoReportMap;
        // Header filling is all-or-nothing: a null registry, a missing module, or null user or
        // application data leaves the map with no header entries, and nothing retries because this
        // runs only from the constructor.
        SDKRegistry sdkRegistry = DialogManager2.getRegistry();

        if (sdkRegistry != null) {
            UserInfoModule userInfoModule = sdkRegistry.getUserInfo();
            ApplicationModule applicationModule = sdkRegistry.getApplication();
            UserInfoData userInfoData = null;
            ApplicationData applicationData = null;
            if (userInfoModule != null && applicationModule != null) {
                userInfoData = userInfoModule.getUserInfo();
                applicationData = applicationModule.getApplicationData();
            } else {
                return;
            }

            if (userInfoData != null && applicationData != null) {
                reportCreatorDto.putLong(HEADER_UID, userInfoData.getUserId());//用户ID
                reportCreatorDto.putString(HEADER_DEVICE_ID, applicationData.getAppName());//设备ID
                // Brand and model are joined with no separator, so brand X and model Y1 give XY1.
                reportCreatorDto.putString(HEADER_DEVICE_MODEL, Build.BRAND + Build.MODEL);//设备型号
                reportCreatorDto.putInteger(HEADER_OS, 0);//平台
                reportCreatorDto.putString(HEADER_OS_VERSION, applicationData.getDeviceModel()); //OS系统版本
                reportCreatorDto.putString(HEADER_CLIENT_VERSION, applicationData.getAppId());  //客户端版本
                // Client IP, UA and AB test start as empty strings, and network type, timestamps
                // and the other integer headers start as fixed numbers; later puts on these keys
                // replace them.
                reportCreatorDto.putString(HEADER_CLIENT_IP, ""); //IP地址
                reportCreatorDto.putInteger(HEADER_NETWORK, 0);//网络类型
                reportCreatorDto.putString(HEADER_COUNTRY, applicationData.getLanguage()); //系统语言（国家）
                reportCreatorDto.putString(HEADER_UA, "");   //UA
                reportCreatorDto.putString(HEADER_SDK_VERSION, "v1.0");   // sdk版本
                reportCreatorDto.putLong(HEADER_TIMESTAMP, 0);//打点时间
                reportCreatorDto.putLong(HEADER_ADJUST_TIMESTAMP, 0);//纠正时间
                reportCreatorDto.putInteger(HEADER_SDK_TYPE, 2); //SDK类型
                reportCreatorDto.putInteger(HEADER_BODY_FORMAT, 0); //body体格式
                reportCreatorDto.putString(HEADER_AB_TEST, "");
            }
        }
    }

    public void onDestory() {
    }

    public SSZVideoRecorderReportMap getReportMap() {
        return sszTalriZoReportMap;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    public void stop() {
    }

    public void reportInteractVideoRecorederEvent() {
    }
}
