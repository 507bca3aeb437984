/*
 * Keeps the HTTP client, JSON parser, video data and auth data passed in, and hands them to a new
 * uploader object on every call. start launches a fresh upload reporting to a VideoUploadListener.
 * resume continues an upload from a session URI, reporting to a VideoResumeListener.
 */
package com.ixtefen.videolib.uploader;

import com.ixtefen.videolib.data.AuthData;
import com.ixtefen.videolib.data.VideoData;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class VideoUploader {
    private final OkHttpClient mClient;

    private final Gson mGSON;

    private final VideoData mVideoData;

    private final AuthData mAuthData;

    public VideoUploader(OkHttpClient client, Gson gson, VideoData videoData, AuthData authData) {
        mClient = client;
        mGSON = gson;
        mVideoData = videoData;
        mAuthData = authData;
    }

    public void resume(String sessionUri, VideoResumeListener listener) {
        new VideoResumeUploader(mVideoData, mAuthData, sessionUri, listener, mClient, mGSON).start();
    }

    public void start(VideoUploadListener listener) {
        new VideoFreshUploader(mClient, mGSON, mVideoData, mAuthData, listener).start();
    }
}
