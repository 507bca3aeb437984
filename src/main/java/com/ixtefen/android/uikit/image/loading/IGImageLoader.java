package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;

/**
 * Interface for Image Loading
 */
public interface IGImageLoader {
    /**
     * The method provides the actual logic of generating the bitmap
     * There are no restrictions on whether you should load the bitmap from resource ids or from web urls
     */
    public Bitmap loadBitmap();
}
