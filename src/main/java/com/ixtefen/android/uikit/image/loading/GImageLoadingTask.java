/*
 * Runs an IGImageLoader off the UI thread using AsyncTask and reports the outcome to an
 * IGAsyncImageLoadingView. Progress is shown before loading starts. On success the bitmap is
 * handed over and then progress is hidden; on cancellation the cancelled callback runs and then
 * progress is hidden.
 */
package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Task to load the images in the background
 * Only load the bitmap asynchronously, while setting the image can handle on the UI thread
 */
public class GImageLoadingTask extends AsyncTask<Uri, Void, Bitmap> implements IGImageLoadingTask {
    public IGImageLoader mImageLoader;
    public IGAsyncImageLoadingView mImageLoadingView;

    public GImageLoadingTask(IGAsyncImageLoadingView imageLoadingView, IGImageLoader imageLoader) {
        mImageLoadingView = imageLoadingView;
        mImageLoader = imageLoader;
    }

    @Override
    public void onPreExecute() {
        mImageLoadingView.showProgress();
    }

    @Override
    public Bitmap doInBackground(Uri... params) {
        return mImageLoader.loadBitmap();
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        mImageLoadingView.onLoadingFinished(bitmap);
        mImageLoadingView.hideProgress();
    }

    @Override
    public void onCancelled(Bitmap bitmap) {
        mImageLoadingView.onLoadingCancelled();
        mImageLoadingView.hideProgress();
    }

    @Override
    public void cancelRequest() {
        // Passing true lets AsyncTask interrupt a running load; onCancelled then runs instead of
        // onPostExecute.
        this.cancel(true);
    }

    @Override
    public void execute() {
        // Calls AsyncTask.execute with an empty Uri array, so, like any AsyncTask, it can be
        // started only once.
        super.execute();
    }
}
