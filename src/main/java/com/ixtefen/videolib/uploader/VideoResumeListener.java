/*
 * Callbacks for a resumed upload: percentage progress, final response text, or failure.
 */
package com.ixtefen.videolib.uploader;

public interface VideoResumeListener {
    void onProgress(int percent);

    void onFinish(String response);

    void onError(Exception e);
}
