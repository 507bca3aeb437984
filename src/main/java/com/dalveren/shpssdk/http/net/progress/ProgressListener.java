/*
 * Callback that receives a progress value along with read and total lengths.
 */
package com.dalveren.shpssdk.http.net.progress;

public interface ProgressListener {

    void onProgress(int progress, long readLength, long countLength);
}
