/*
 * Callbacks for a fresh upload: progress, finish and error, plus the outcome of creating the
 * upload session.
 */
package com.ixtefen.videolib.uploader;

public interface VideoUploadListener {
    void onProgress(int percent);

    void onFinish(String response);

    void onError(Exception e);

    void onSessionSuccess(String sessionId);

    void onSessionError(Exception e);
}
