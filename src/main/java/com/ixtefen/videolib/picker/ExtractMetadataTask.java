/*
 * Resolves a content Uri to a file path off the main thread, reads video metadata from that path,
 * and reports through a VideoPickerCallback: processing before the work starts, then either
 * completion or an error.
 */
package com.ixtefen.videolib.picker;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixtefen.videolib.data.VideoMetaData;
import com.ixtefen.videolib.util.UriUtil;
import com.ixtefen.videolib.util.VideoUtil;

public class ExtractMetadataTask extends AsyncTask<Uri, Void, VideoMetaData> {
    private final Context mContext;

    private VideoPickerCallback mCallback;

    public ExtractMetadataTask(Context context, VideoPickerCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void onPreExecute() {
        mCallback.onPickProcessing();
    }

    @Override
    public VideoMetaData doInBackground(Uri... uris) {
        // Only the first Uri is used, so execute must be given at least one.
        Uri videoUri = uris[0];

        return VideoUtil.getMetaData(UriUtil.getPath(mContext, videoUri));
    }

    @Override
    public void onPostExecute(VideoMetaData metaData) {
        // A null result from the metadata lookup becomes an "Invalid File" error.
        if (metaData == null) {
            mCallback.onPickError(new RuntimeException("Invalid File"));
        } else {
            mCallback.onPickComplete(metaData);
        }
    }
}
