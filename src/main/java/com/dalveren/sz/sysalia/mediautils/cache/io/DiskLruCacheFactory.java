/*
 * Keeps one process-wide factory that builds DiskLruCacheHelper instances and caches them by an
 * integer cache type. init must run before generateDiskLruCacheHelper, because it creates the map
 * and stores the application context and config that the builders read. release empties and drops
 * the map, so init is needed again before more helpers can be generated.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheActionFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DiskLruCacheFactory {


    /**
     * volatile makes the instance created inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    private static volatile DiskLruCacheFactory sInstance;
    private Context mContext;
    private SSZMediaCacheConfig config;
    private Map<Integer, DiskLruCacheHelper> helperMap;

    public static DiskLruCacheFactory getInstance() {
        if (sInstance == null) {

            synchronized (DiskLruCacheFactory.class) {
                if (sInstance == null) {
                    sInstance = new DiskLruCacheFactory();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, SSZMediaCacheConfig config) {
        helperMap = new HashMap<>();
        // Keeps the application context rather than the given one, so the long-lived singleton
        // does not hold a shorter-lived context.
        this.mContext = context.getApplicationContext();
        this.config = config;

    }

    public void release() {
        if (helperMap != null) {
            helperMap.clear();
            helperMap = null;
        }
    }

    private DiskLruCacheFactory() {
    }

    private long getMaxCacheSize() {
        // Scales the configured threshold by 1024 * 1024, so a threshold of 200 gives 209,715,200
        // bytes; a threshold of 0 gives 0, which DiskLruCacheHelper replaces with its 50 MB
        // default.
        return (long) ((config.getPublicConfig().getCacheCleanupThreshold() * (1024 * 1024f)));
    }

    public DiskLruCacheHelper generateDiskLruCacheHelper(int type) {
        return generate(type);
    }

    /**
     * Synchronized so two callers asking for the same type cannot both build a helper; a helper is
     * rebuilt when its directory has no journal file or none is cached, and the directory string
     * is joined to "journal" as is, so it must end with a separator.
     */
    private synchronized DiskLruCacheHelper generate(int type) {
        if (!new File(SSZMediaCacheActionFactory.getInstance().convertDir(type)+"journal").exists()|| !helperMap.containsKey(type) || helperMap.get(type) == null) {
            DiskLruCacheHelper diskLruCacheHelper = buildCacheHelper(type);
            helperMap.put(type, diskLruCacheHelper);
        }
        return helperMap.get(type);

    }

    /**
     * Types 101, 102 and 104 open with the uniqueKey flag true, 103 with false; any other type
     * yields null, which generate stores and returns.
     */
    private DiskLruCacheHelper buildCacheHelper(int type) {
        DiskLruCacheHelper diskLruCacheHelper = null;
        switch (type) {
            case 101:
            case 102:
            case 104:
                diskLruCacheHelper = new DiskLruCacheHelper(
                        mContext, SSZMediaCacheActionFactory.getInstance().convertDir(type), 1,
                        getMaxCacheSize(), true, config.getPublicConfig().getCleanupFactor());
                break;
            case 103:
                diskLruCacheHelper = new DiskLruCacheHelper(
                        mContext, SSZMediaCacheActionFactory.getInstance().convertDir(type), 1,
                        getMaxCacheSize(), false, config.getPublicConfig().getCleanupFactor());
                break;
            default:
                break;


        }

        return diskLruCacheHelper;
    }
}
