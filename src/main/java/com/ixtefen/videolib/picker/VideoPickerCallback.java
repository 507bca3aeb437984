/*
 * Receives the three outcomes of picking a video: started, finished with metadata, or failed.
 */
package com.ixtefen.videolib.picker;

import com.ixtefen.videolib.data.VideoMetaData;

public interface VideoPickerCallback {

    void onPickProcessing();

    void onPickComplete(VideoMetaData result);

    void onPickError(Exception e);
}
