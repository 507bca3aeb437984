/*
 * Supplies OkHttpClient instances per biz id through one process-wide instance, with connect and
 * read/write timeouts taken from UploadSettingUtils according to the request type. getOkHttpClient
 * starts from the client registered for that biz with setOkHttpClient, else from the SDK's base
 * client, else from a plain default client. On each call it derives a new client that carries the
 * chosen timeouts. Both methods lock the shared clientsByBiz map, so registration and lookup can
 * run on different threads.
 */
package com.dalveren.mms.mmsgenericuploader.okhttp;

import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import app.device.MmsSdkUtils;

import logging.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpCreator {
    /**
     * Taken from MmsSdkUtils at construction; when it is null, getOkHttpClient builds from
     * defaultClient instead.
     */
    public OkHttpClient baseClient;
    /**
     * Keyed by the decimal string of the biz id, so biz 7 is stored under "7". Only
     * setOkHttpClient writes here; getOkHttpClient reads the map but does not store the clients it
     * builds.
     */
    public final HashMap<String, OkHttpClient> clientsByBiz;
    public OkHttpClient defaultClient;

    public OkHttpCreator(){
        clientsByBiz = new HashMap<>();
        defaultClient = new OkHttpClient();
        baseClient = MmsSdkUtils.getHttpClient();
    }

    public OkHttpClient getOkHttpClient(int biz, MMSRequest.RequestType requestType) {
        long connectTimeout;
        long rwTimeout;
        // Signaling requests get the signaling timeouts; every other type, including the
        // File_Transfer_Request that S3OkHttpClient sets, gets the upload timeouts.
        if (requestType == MMSRequest.RequestType.Signaling_Request) {
            connectTimeout = UploadSettingUtils.getSignalingConnectTimeout();
            rwTimeout = UploadSettingUtils.getSignalingRWTimeout();
        } else {
            connectTimeout = UploadSettingUtils.getUploadConnectTimeout();
            rwTimeout = UploadSettingUtils.getUploadRWTimeout();
        }
        synchronized(clientsByBiz) {
            OkHttpClient okHttpClient = clientsByBiz.get(String.valueOf(biz));
            Logger.getInstance().log("debug", "MMSGU_OkHttpCreator", "OkHttpCreator", "getOkHttpClient", "biz:" + biz + ", okHttpClient:" + okHttpClient, Thread.currentThread().getName());
            if (okHttpClient == null) {
                if (baseClient != null) {
                    OkHttpClient.Builder builder = baseClient.newBuilder();
                    // All timeouts are applied in milliseconds, and read and write share the same
                    // value.
                    okHttpClient = builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                            .build();
                } else {
                    OkHttpClient.Builder builder = defaultClient.newBuilder();
                    okHttpClient = builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                            .build();
                }
            } else {
                // A registered client is never returned as is. newBuilder copies its settings and
                // shares its connection pool and dispatcher, and the timeouts here override the
                // registered ones without changing the stored instance.
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                okHttpClient = builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(rwTimeout, TimeUnit.MILLISECONDS)
                        .build();
            }

            Logger.getInstance().log("debug", "MMSGU_OkHttpCreator", "OkHttpCreator", "getOkHttpClient",
                    "connect timeout:" + connectTimeout + ", read and write timeout:" + rwTimeout + ", request type=" + requestType
                    , Thread.currentThread().getName());

            return okHttpClient;
        }

    }

    public void setOkHttpClient(int biz, OkHttpClient okHttpClient) {
        synchronized(clientsByBiz) {
            Logger.getInstance().log("debug", "MMSGU_OkHttpCreator", "OkHttpCreator", "setOkhttpClient", "biz:" + biz + ", okHttpClient:" + okHttpClient, Thread.currentThread().getName());
            clientsByBiz.put(String.valueOf(biz), okHttpClient);
        }

    }

    /**
     * volatile makes the double-checked lock publish a fully constructed instance to other
     * threads.
     */
    public static volatile OkHttpCreator instance;

    public static OkHttpCreator getInstance() {
        if (instance == null) {
            synchronized (OkHttpCreator.class) {
                // The second null check, made under the class lock, stops two threads that both
                // saw null from each creating an instance.
                if (instance == null) {
                    instance = new OkHttpCreator();
                }
            }
        }
        return instance;
    }
}
