/*
 * Process-wide singleton that maps a resource type code to a cache directory and builds
 * SSZMediaCacheAction objects for reads and writes. setContext must be called before convertDir or
 * any generateAction, because each resolves the directory through the stored context. It also
 * holds a fixed set of type codes, exposed by getExcludeRecordSet.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.action;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class SSZMediaCacheActionFactory {
    private Context mContext;
    private Set<Integer> excludeRecordSet;

    /**
     * Holder idiom: sInstance is created when the holder is first used, which is the first
     * getInstance call.
     */
    public static class SSZMediaWriteActionFactoryHolder {
        private static SSZMediaCacheActionFactory sInstance = new SSZMediaCacheActionFactory();
    }

    private SSZMediaCacheActionFactory() {
        init();
    }

    /**
     * Known codes map to a folder name ending in a separator; for example, 103 gives stickers/.
     * Any other code gives an empty string, so convertDir returns the base directory followed by a
     * trailing separator.
     */
    private String convertSubPathByResType(int resType) {
        String name;
        switch (resType) {
            case 1002:
                name = "data" + File.separator;
                break;

            case 101:
                name = "templates" + File.separator;
                break;
            case 102:
                name = "magics" + File.separator;
                break;
            case 103:
                name = "stickers" + File.separator;
                break;
            case 104:
                name = "musics" + File.separator;
                break;
            default:
                name = "";
        }
        return name;
    }

    private void init() {
        excludeRecordSet = new HashSet<>();
        excludeRecordSet.add(1001);
        excludeRecordSet.add(103);
        excludeRecordSet.add(1002);
    }

    public String convertDir(int resType) {
        return mContext.getExternalFilesDir("ShopeeMedia").getAbsolutePath() + File.separator + convertSubPathByResType(resType);
    }

    /**
     * Stream-based write action; it is the only variant that sets an MD5, so the other two leave
     * it empty.
     */
    public SSZMediaCacheAction generateAction(InputStream in, int resType, String uuid, String md5, String key, ISSZMediaWriteCallback callback) {
        return new SSZMediaCacheAction.Builder()
                .setResType(resType)
                .setRootDir(convertDir(resType))
                .setUUID(uuid)
                .setFileName(key)
                .setCallback(callback)
                .setInputStream(in)
                .setMD5(md5)
                .build();
    }

    public SSZMediaCacheAction generateAction(byte[] data, int resType, String uuid, String key, ISSZMediaWriteCallback callback) {
        return new SSZMediaCacheAction.Builder()
                .setResType(resType)
                .setRootDir(convertDir(resType))
                .setUUID(uuid)
                .setData(data)
                .setFileName(key)
                .setCallback(callback)
                .build();
    }

    /**
     * The read variant stores SSZMediaCacheUtil.toMd5Key(key) as the file name, while both write
     * variants store key unchanged.
     */
    public SSZMediaCacheAction generateAction(int resType, String uuid, String key, ISSZMediaReadCallback callback) {
        return new SSZMediaCacheAction.Builder()
                .setResType(resType)
                .setReadCallback(callback)
                .setUUID(uuid)
                .setFileName(SSZMediaCacheUtil.toMd5Key(key))
                .setRootDir(convertDir(resType))
                .build();
    }

    public static SSZMediaCacheActionFactory getInstance() {
        return SSZMediaWriteActionFactoryHolder.sInstance;
    }

    public Set<Integer> getExcludeRecordSet() {
        return excludeRecordSet;
    }

    /**
     * Clears the holder's instance, so later getInstance calls return null.
     */
    public void release() {
        SSZMediaWriteActionFactoryHolder.sInstance = null;
    }

    public void setContext(Context context) {
        // Stores the application context rather than the one passed in.
        mContext = context.getApplicationContext();
    }
}
