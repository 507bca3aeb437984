/*
 * Process-wide singleton that keeps fetched sticker icon lists in a disk cache keyed by catalogue
 * url. The cache folder sits under the app cache directory and is chosen by the job's business id.
 * It also evicts image-pipeline entries for icons missing from a new list. Both the read and the
 * write open the 50 MB disk cache for the folder on every call.
 */
package com.dalveren.sz.sysalia.ui.view.edit.sticker;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.filecache2.CacheManager2;
import app.media.util.MediaConfigUtils;

import async.AsyncExecutor;

import com.facebook.drawee.backends.pipeline.Fresco;

public class StickerResourceCache {

    /**
     * Double-checked locking: volatile makes sure other threads see only a fully built instance.
     */
    public static volatile StickerResourceCache instance;
    public CacheManager2 cache = CacheManager2.getInstance(SysaLiaSupportLibrary.get().getApplicationContext());

    public static StickerResourceCache getInstance() {
        if (instance == null) {
            synchronized (StickerResourceCache.class) {
                if (instance == null) {
                    instance = new StickerResourceCache();
                }
            }
        }
        return instance;
    }

    public final String getVideoCacheDir(String jobId) {
        String businessId = MediaConfigUtils.getBusinessId(jobId);
        String target = "";
        // trim() throws if getBusinessId returns null. A blank business id shares the common
        // "sticker/video" folder.
        if (!TextUtils.isEmpty(businessId.trim())) {
            // E.g. business id "b1" gives <cacheDir>/sticker/b1/video.
            target = SysaLiaSupportLibrary.get().getApplicationContext().getCacheDir() + File.separator + "sticker" + File.separator + businessId + File.separator + "video";
        } else {
            target = SysaLiaSupportLibrary.get().getApplicationContext().getCacheDir() + File.separator + "sticker" + File.separator + "video";
        }
        return target;
    }

    public List<StickerIcon> getCachedStickers(String jobId, final String configUrl) {
        if (TextUtils.isEmpty(configUrl)) {
            return  null;
        }
        // Returns null for an empty url, a cache miss or an empty list; the unchecked cast assumes
        // only icon lists are stored under these keys.
        Object obj = cache.getDiskCache(getVideoCacheDir(jobId), 50 * 1024 * 1024).getObject(configUrl);
        if (obj != null) {
            List<StickerIcon> list = (List<StickerIcon>)obj;
            if (list.size() > 0) {
                return list;
            }
        }

        return null;
    }

    public void cacheStickers(String jobId, final String configUrl, final ArrayList<StickerIcon> result) {
        // Stores a shallow copy of the list, so later adds or removes on result do not change the
        // list given to the cache.
        cache.getDiskCache(getVideoCacheDir(jobId), 50 * 1024 * 1024).putObject(configUrl, new ArrayList<>(result));
    }

    // evicts the images of cached stickers that are no longer in the new list
    public void removeStaleStickers(final List<StickerIcon> pre, final List<StickerIcon> newStickers) {
        // Runs on a background executor, so this returns before any eviction happens.
        AsyncExecutor.runInBackground(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                List<String> newList = new ArrayList<>();
                for(StickerIcon sticker : newStickers) {
                    newList.add(sticker.stickIconUrl);
                }
                // Nothing is evicted when there was no previous list.
                if ((pre == null || newStickers == null) || (pre.size() <= 0)) {
                    return null;
                }
                for(StickerIcon sticker : pre) {
                    // Matching is by icon url alone, and contains scans newList, so the cost grows
                    // with the product of both list sizes.
                    if (!newList.contains(sticker.stickIconUrl)) {
                        Fresco.getImagePipeline().evictFromCache(Uri.parse(sticker.stickIconUrl));
                    }
                }
                return null;
            }
        });

    }

}
