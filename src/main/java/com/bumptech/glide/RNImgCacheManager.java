package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The RN image views' cache of default images by image id: {@code enabled} turns it on, {@code getDrawableById} gives the
 * cached drawable of an id, {@code getImageUrlById} the url an id was cached from.
 */
public final class RNImgCacheManager {
    public static volatile boolean enabled;

    private static final Map<String, Drawable> DRAWABLES = new ConcurrentHashMap<>();
    private static final Map<String, String> URLS = new ConcurrentHashMap<>();

    private RNImgCacheManager() {
    }

    public static Drawable getDrawableById(String imageId) {
        return imageId == null ? null : DRAWABLES.get(imageId);
    }

    public static String getImageUrlById(String imageId) {
        return imageId == null ? null : URLS.get(imageId);
    }
}
