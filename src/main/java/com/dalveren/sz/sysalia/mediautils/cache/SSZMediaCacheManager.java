package com.dalveren.sz.sysalia.mediautils.cache;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheBusinessConfig;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCachePublicConfig;
import com.dalveren.sz.sysalia.mediautils.cache.controller.SSZMediaCacheCommonController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Entry point of the media cache: holds the cache config (saved in the app's files) and the
 * controller built from it.
 */
public final class SSZMediaCacheManager {

    private static final String CONFIG_FILE = "ssz_media_cache_config";
    private static volatile SSZMediaCacheManager sInstance;

    private final Context mContext;
    private SSZMediaCacheConfig mConfig;
    private SSZMediaCacheCommonController mController;

    private SSZMediaCacheManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfig = readConfigFile();
    }

    public static SSZMediaCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SSZMediaCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SSZMediaCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized SSZMediaCacheCommonController getController() {
        if (mController == null) {
            mController = new SSZMediaCacheCommonController(mContext, mConfig);
        }
        return mController;
    }

    public synchronized SSZMediaCacheConfig getConfig() {
        return mConfig;
    }

    /** Saves the config the server sent; the controller is rebuilt with it on its next use. */
    public synchronized void updateConfigFile(SSZMediaCacheConfig config) {
        if (config == null) {
            return;
        }
        if (config.getPublicConfig() == null) {
            config.setPublicConfig(new SSZMediaCachePublicConfig());
        }
        if (config.getBusinessConfig() == null) {
            config.setBusinessConfig(new SSZMediaCacheBusinessConfig());
        }
        mConfig = config;
        byte[] data = SSZMediaCacheUtil.toByteArray(config);
        if (data != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(mContext.getFilesDir(), CONFIG_FILE));
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                SSZMediaCacheUtil.closeIO(out);
            }
        }
        if (mController != null) {
            mController.release();
            mController = null;
        }
    }

    private SSZMediaCacheConfig readConfigFile() {
        File file = new File(mContext.getFilesDir(), CONFIG_FILE);
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                Object obj = SSZMediaCacheUtil.toObject(data);
                if (obj instanceof SSZMediaCacheConfig) {
                    return (SSZMediaCacheConfig) obj;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                SSZMediaCacheUtil.closeIO(in);
            }
        }
        SSZMediaCacheConfig config = new SSZMediaCacheConfig();
        config.setPublicConfig(new SSZMediaCachePublicConfig());
        config.setBusinessConfig(new SSZMediaCacheBusinessConfig());
        return config;
    }
}
