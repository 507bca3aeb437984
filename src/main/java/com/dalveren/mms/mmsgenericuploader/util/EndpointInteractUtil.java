/*
 * Collects recent upload speeds per network type, exposes their weighted average, and applies
 * upload settings pushed through ConfigCenter. init wires everything up once: a network-change
 * listener that refreshes networkType, a parameter supplier reporting "upload_speed", and a
 * listener for the "upload" endpoint model whose values are parsed into UploadSettingUtils. Most
 * work is posted to the ThreadManager handler. uploadSpeedMap is shared across threads and guarded
 * by synchronizing on the map itself. Speeds are mirrored to SharedPreferences through
 * FileOperationUtils and loaded lazily the first time the map is found empty.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.mms.mmsgenericuploader.model.cloudconfig.CloudConfig;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import mmc.endpoint.ConfigCenter;
import configregistry.ConfigListenerRegistry;
import configparam.ConfigParamManager;
import configupdate.ConfigUpdateListener;
import logging.Logger;
import netmonitor.NetworkChangeListener;
import com.google.gson.reflect.TypeToken;
import threading.ThreadManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用上传模块与 Endpoint 的能力接口层的辅助类
 *
 * 主要包含：上传测速、缓存配置下发消费功能
 * */

public class EndpointInteractUtil {
    /**
     * The key is networkType as a decimal string. Each list holds at most five speeds, with the
     * newest at index 0.
     */
    public final static Map<String, List<Integer>> uploadSpeedMap = new HashMap<>(5);//<networkType,speed>
    // 最近 5 次速度的加权系数，越新权重越大
    public final static float[] speedWeights = {0.4f, 0.25f, 0.15f, 0.1f, 0.1f};
    /**
     * -1 means the type is unknown. While it stays -1, speed reads and writes fetch it again from
     * NetWorkUtils.
     */
    public static volatile int networkType = -1;
    public static NetworkChangeListener speedCallback = EndpointInteractUtil::onNetworkChanged;
    public static Context appContext = null;
    /**
     * Makes repeated init calls return after logging. It is set before the rest of init runs.
     */
    public volatile static boolean hasInit = false;

    /**
     * Runs init on the ThreadManager handler instead of the caller's thread.
     */
    public static void scheduleInit(Context context) {
        ThreadManager.getInstance().getHandler().post(() -> init(context));
    }

    public static void init(Context context) {
        if (!hasInit) {
            hasInit = true;
        } else {
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "init",
                    "mHasInit = true", Thread.currentThread().getName());
            return;
        }
        appContext = context.getApplicationContext();
        NetWorkUtils.addListener(speedCallback);
        scheduleNetworkTypeUpdate();
        ConfigParamManager.getInstance()
                .addConfigParamSupplier(EndpointInteractUtil::buildUploadSpeedParams);
        ConfigCenter.getInstance()
                .registerListener("upload", new ConfigUpdateListener() {
                    @Override
                    public void onEndpointDataUpdated(boolean isUpdateFromNetwork) {
                        dispatchUploadConfig(ConfigCenter.getInstance()
                                .getEndpointModel("upload"), isUpdateFromNetwork);
                    }

                    @Override
                    public void onComplete() {
                        ConfigListenerRegistry.complete(this);
                    }
                });
        // Applies whatever "upload" model ConfigCenter already holds, so settings take effect
        // without waiting for the first update callback.
        updateUploadConfig(ConfigCenter.getInstance()
                .getEndpointModel("upload"), false);
    }

    public static void scheduleNetworkTypeUpdate() {
        ThreadManager.getInstance().getHandler().post(() -> updateNetworkType());
    }

    public static void onNetworkChanged() {
        scheduleNetworkTypeUpdate();
    }

    /**
     * Does nothing until init has set appContext.
     */
    public static void updateNetworkType() {
        if (appContext != null) {
            networkType = NetWorkUtils.getNetworkType(appContext);
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateNetworkType",
                    "networkType:" + networkType, Thread.currentThread().getName());
        }
    }

    public static void dispatchUploadConfig(String configValue, boolean isUpdateFromNetwork) {
        updateUploadConfig(configValue, isUpdateFromNetwork);
    }

    public static void updateUploadConfig(String uploadConfigs, boolean isUpdateFromNetwork) {
        Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateUploadConfig",
                "isUpdateFromNetwork = " + isUpdateFromNetwork + "uploadConfigs:" + uploadConfigs, Thread.currentThread().getName());
        // Parsing and applying are deferred to the handler thread, so settings change some time
        // after this method returns.
        ThreadManager.getInstance().getHandler().post(() -> applyUploadConfig(uploadConfigs));
    }

    /**
     * Upload settings and the congestion QUIC domain list are applied independently. A missing
     * section or an empty domain array leaves earlier values in UploadSettingUtils untouched, and
     * malformed JSON is logged and ignored.
     */
    public static void applyUploadConfig(String uploadConfigs) {
        try {
            CloudConfig cloudConfigs = new Gson().fromJson(uploadConfigs, CloudConfig.class);
            if (cloudConfigs != null && cloudConfigs.data != null && cloudConfigs.data.uploadConfig != null) {
                // 处理配置
                UploadSettingUtils.updateCloudConfig(cloudConfigs.data.uploadConfig);
            }
            if (cloudConfigs != null && cloudConfigs.data != null && cloudConfigs.data.applyCongestionQuicDomains != null && cloudConfigs.data.applyCongestionQuicDomains.length != 0) {
                UploadSettingUtils.updateApplyCongestionQuicDomains(cloudConfigs.data.applyCongestionQuicDomains);
            }
        } catch (Exception e) {
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateUploadConfig",
                    "parse exception = " + e, Thread.currentThread().getName());
        }
    }

    public static void scheduleSpeedUpdate(long fileSize, long cost) {
        ThreadManager.getInstance().getHandler().post(() -> updateSpeed(fileSize, cost));
    }

    public static void updateSpeed(long fileSize, long cost) {
        if (appContext == null) {
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateSpeed",
                    "EndpointInteractUtil need init", Thread.currentThread().getName());
            return;
        }
        Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateSpeed",
                "fileSize:" + fileSize + ", costTime:" + cost, Thread.currentThread().getName());
        // Samples with a zero or negative size or duration are ignored.
        if (fileSize > 0 && cost > 0) {
            // For example, fileSize 500000 with cost 2000 gives 8 * 1000 * 500000 / 2000 =
            // 2000000. That is eight times the size per thousand units of cost, which is bits per
            // second when size is in bytes and cost in milliseconds.
            long speed = 8 * 1000 * fileSize / cost;
            boolean needReadUploadSpeedFromLocal;
            synchronized (uploadSpeedMap) {
                needReadUploadSpeedFromLocal = uploadSpeedMap.size() <= 0;
            }
            // An empty map means the saved history has not been loaded yet. It is merged in first
            // so that this sample is added to the history and the save below does not overwrite
            // it.
            if (needReadUploadSpeedFromLocal) {
                readUploadSpeedFromLocal();
            }
            if (networkType == -1) {
                networkType = NetWorkUtils.getNetworkType(appContext);
            }
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "updateSpeed",
                    "networkType：" + networkType, Thread.currentThread().getName());
            // The sample is dropped if the network type still cannot be determined.
            if (networkType != -1) {
                List<Integer> typeSpeeds = uploadSpeedMap.get(String.valueOf(networkType));
                if (typeSpeeds == null) {
                    typeSpeeds = new ArrayList<>(5);
                }
                // Keeps five samples by dropping the oldest from the tail and inserting the new
                // one at the head; for example, [5,4,3,2,1] plus 6 becomes [6,5,4,3,2].
                if (typeSpeeds.size() >= 5) {
                    typeSpeeds.remove(typeSpeeds.size() - 1);
                }
                typeSpeeds.add(0, (int) speed);
                synchronized (uploadSpeedMap) {
                    uploadSpeedMap.put(String.valueOf(networkType), typeSpeeds);
                }
                // The whole map is written to storage after each accepted sample.
                saveUploadSpeedToLocal();
            }
        }
    }

    /**
     * This is the value reported to Endpoint as "upload_speed".
     */
    public static int getUploadSpeed() {
        return getCurrentAverageSpeed();
    }

    /**
     * Weighted average for the current network type. It returns 0 when there are no samples for
     * that type.
     */
    public static int getCurrentAverageSpeed() {
        boolean needReadUploadSpeedFromLocal;
        synchronized (uploadSpeedMap) {
            needReadUploadSpeedFromLocal = uploadSpeedMap.size() <= 0;
        }
        if (needReadUploadSpeedFromLocal) {
            readUploadSpeedFromLocal();
        }
        if (networkType == -1 && appContext != null) {
            networkType = NetWorkUtils.getNetworkType(appContext);
        }
        Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "getCurrentAverageSpeed",
                "uploadSpeedMap:" + uploadSpeedMap + ", networkType:" + networkType, Thread.currentThread().getName());
        int averageSpeed = 0;
        List<Integer> typeSpeeds;
        synchronized (uploadSpeedMap) {
            typeSpeeds = uploadSpeedMap.get(String.valueOf(networkType));
        }
        if (typeSpeeds != null && typeSpeeds.size() > 0) {
            for (int i = 0; i < speedWeights.length; i++) {
                // With fewer than five samples, the oldest one fills the remaining weights; for
                // example, [1000, 500] gives 400 + 125 + 75 + 50 + 50 = 700. Each term is
                // truncated to int before it is added. Because the weights sum to 1.0, a constant
                // history averages to roughly that same value.
                int speed = i < typeSpeeds.size() ? typeSpeeds.get(i) : typeSpeeds.get(typeSpeeds.size() - 1);
                averageSpeed += (int) (speed * speedWeights[i]);
            }
        }
        Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "getCurrentAverageSpeed",
                "averageSpeed:" + averageSpeed, Thread.currentThread().getName());
        return averageSpeed;
    }

    /**
     * putAll merges the stored entries into the map and replaces the lists of network types
     * already present. Empty or unparsable data leaves the map unchanged.
     */
    public static void readUploadSpeedFromLocal() {
        try {
            String uploadVideoSpeedMapStr = FileOperationUtils.getUploadSpeed(appContext);
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "readUploadSpeedFormLocal",
                    "uploadVideoSpeedMapStr:" + uploadVideoSpeedMapStr, Thread.currentThread().getName());
            if (!TextUtils.isEmpty(uploadVideoSpeedMapStr)) {
                Type hashMapType = new TypeToken<Map<String, List<Integer>>>() {
                }.getType();
                Map<String, List<Integer>> speedsMap = new Gson().fromJson(uploadVideoSpeedMapStr, hashMapType);
                if (speedsMap == null) {
                    return;
                }
                synchronized (uploadSpeedMap) {
                    uploadSpeedMap.putAll(speedsMap);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "readUploadSpeedFormLocal",
                    "Exception:" + e, Thread.currentThread().getName());
        }
    }

    public static void saveUploadSpeedToLocal() {
        try {
            String speedsMapStr;
            // Serialized under the map lock so no other thread can change the map's entries
            // mid-write.
            synchronized (uploadSpeedMap) {
                Type hashMapType = new TypeToken<Map<String, List<Integer>>>() {
                }.getType();
                speedsMapStr = new Gson().toJson(uploadSpeedMap, hashMapType);
            }
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "saveUploadSpeedMapToLocal",
                    "speedsMapStr:" + speedsMapStr, Thread.currentThread().getName());
            if (!TextUtils.isEmpty(speedsMapStr)) {
                FileOperationUtils.saveUploadSpeed(appContext, speedsMapStr);
            }
        } catch (Exception e) {
            Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "saveUploadSpeedMapToLocal",
                    "Exception, e:" + e, Thread.currentThread().getName());
        }
    }

    /**
     * 提供给 Endpoint 的上传速度参数
     */
    public static Map buildUploadSpeedParams() {
        // A fresh map is built on every call, so the reported speed reflects the history at that
        // moment. The double-brace form creates an anonymous HashMap subclass.
        return new HashMap<String, Object>() {
            {
                put("upload_speed", getUploadSpeed());
                Logger.getInstance().log("debug", "MMSGU_EndpointInteract", "EndpointInteractUtil", "init",
                        "endpoint update upload speed", Thread.currentThread().getName());
            }
        };
    }
}
