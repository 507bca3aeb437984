package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * View side of an asynchronous load; the task calls these on the UI thread.
 */
public interface IGAsyncImageLoadingView {
    /**
     * Set a Bitmap asynchronously
     *
     * @param imageLoader
     * @param defaultBitmap
     */
    public void setImageAsync(IGImageLoader imageLoader, Bitmap defaultBitmap);

    /**
     * Called when the image loading is successful
     *
     * @param bitmap
     */
    public void onLoadingFinished(Bitmap bitmap);

    /**
     * Called when the image loading is successful
     *
     * @param drawable
     */
    public void onLoadingFinished(Drawable drawable);

    /**
     * Called when the image loading is canceled
     */
    public void onLoadingCancelled();

    /**
     * Called before loading starts; paired with hideProgress on both finish and cancel.
     */
    public void showProgress();

    public void hideProgress();

    public void setImageBitmap(Bitmap bitmap);

    public void setImageDrawable(Drawable drawable);

    public ImageView getActualImageView();
}
