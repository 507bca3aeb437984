package com.dalveren.mms.mmsgenericuploader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificate;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificateBean;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificateDeserializer;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificateSerializer;

import logging.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

public class FileOperationUtils {
    private static final String TAG = "FileOperationUtils";

    private static final String KEY_MMS_UPLOAD_INFO = "mms_upload_info";
    private static final String KEY_HISTORY_VIDEO_UPLOAD_SPEED = "key_mms_history_video_upload_speed";//最近最多5次有效上传，Map<networkType,List<speed>>
    private static final String SUFFIX_ADDITIONAL_CERTIFICATE_CACHE = "mms_upload_additional_certificate_v1";//附加证书缓存，后接 bizId


    public static final char hexChars[] = "0123456789abcdef".toCharArray();

    public static class Md5Result {
        public boolean success;
        public String md5;
        public String errorMessage;
    }


    public static Md5Result computeMd5(File file) {
        Md5Result result = new Md5Result();
        try {
            InputStream inputStream = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;

            while ((read = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            inputStream.close();
            byte[] bs = messageDigest.digest();
            result.md5 = toHexString(bs);
            result.success = true;//解析md5 值
        } catch (Exception e) {
            result.success = false;
            result.errorMessage = Log.getStackTraceString(e);
        }
        return result;
    }

    public static String toHexString(byte[] bytes) {
        final StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (final byte b : bytes) {
            hex.append(hexChars[(b & 0xF0) >> 4]).append(hexChars[b & 0x0F]);
        }
        return hex.toString();
    }

    public synchronized static void saveUploadSpeed(Context context, String uploadVideoSpeedMapStr) {
        context.getSharedPreferences(KEY_MMS_UPLOAD_INFO, Context.MODE_PRIVATE).edit()
                .putString(KEY_HISTORY_VIDEO_UPLOAD_SPEED, uploadVideoSpeedMapStr)
                .apply();
    }

    public synchronized static String getUploadSpeed(Context context) {
        return context.getSharedPreferences(KEY_MMS_UPLOAD_INFO, Context.MODE_PRIVATE).getString(KEY_HISTORY_VIDEO_UPLOAD_SPEED, "");
    }

    public synchronized static void cacheAdditionalCertificate(int bizId, Context context, AdditionalCertificateBean additionalCertificateBean) {
        SharedPreferences prefs = context.getSharedPreferences(KEY_MMS_UPLOAD_INFO, Context.MODE_PRIVATE);
        String cache = prefs.getString(SUFFIX_ADDITIONAL_CERTIFICATE_CACHE + bizId, "");
        Logger2.getInstance().log("debug", "MMSGU_FileOperUtils", TAG, "cacheAdditionalCertificate", "current cache:" + cache, Thread.currentThread().getName());
        Gson toJsonGson = new GsonBuilder()
                .registerTypeAdapter(AdditionalCertificate.class, new AdditionalCertificateSerializer())
                .create();
        Gson parseJsonGson = new GsonBuilder()
                .registerTypeAdapter(AdditionalCertificate.class, new AdditionalCertificateDeserializer())
                .create();
        AdditionalCertificate additionalCertificate = null;
        if (!TextUtils.isEmpty(cache)) {
            additionalCertificate = parseJsonGson.fromJson(cache, AdditionalCertificate.class);
        }
        if (additionalCertificate == null) {
            additionalCertificate = new AdditionalCertificate();
        }
        additionalCertificate.addAdditionalCertificate(additionalCertificateBean);
        String newCache = toJsonGson.toJson(additionalCertificate);
        Logger2.getInstance().log("debug", "MMSGU_FileOperUtils", TAG, "cacheAdditionalCertificate", "latest cache:" + newCache, Thread.currentThread().getName());
        prefs.edit()
                .putString(SUFFIX_ADDITIONAL_CERTIFICATE_CACHE + bizId, newCache)
                .apply();
    }

    public synchronized static List<AdditionalCertificateBean> getAdditionalCertificate(int bizId, Context context, int expiredDay, UploadDef.MimeType mimeType) {
        SharedPreferences prefs = context.getSharedPreferences(KEY_MMS_UPLOAD_INFO, Context.MODE_PRIVATE);
        String cache = prefs.getString(SUFFIX_ADDITIONAL_CERTIFICATE_CACHE + bizId, "");
        Logger2.getInstance().log("debug", "MMSGU_FileOperUtils", TAG, "getAdditionalCertificate", "cache:" + cache, Thread.currentThread().getName());
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        Gson parseJsonGson = new GsonBuilder()
                .registerTypeAdapter(AdditionalCertificate.class, new AdditionalCertificateDeserializer())
                .create();
        AdditionalCertificate additionalCertificate = parseJsonGson.fromJson(cache, AdditionalCertificate.class);
        List<AdditionalCertificateBean> result = additionalCertificate.getAdditionalCertificate(expiredDay, mimeType);
        Gson toJsonGson = new GsonBuilder()
                .registerTypeAdapter(AdditionalCertificate.class, new AdditionalCertificateSerializer())
                .create();
        String newCache = toJsonGson.toJson(additionalCertificate);
        prefs.edit()
                .putString(SUFFIX_ADDITIONAL_CERTIFICATE_CACHE + bizId, newCache)
                .apply();
        Logger2.getInstance().log("debug", "MMSGU_FileOperUtils", TAG, "getAdditionalCertificate", "latest cache:" + newCache, Thread.currentThread().getName());
        return result;
    }
}
