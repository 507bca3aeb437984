/*
 * A content provider used only as an early startup hook. Android creates it before
 * Application.onCreate, and its onCreate sets up the SDK context holder and then the video
 * configuration manager. It serves no data: every query and change method returns null or zero.
 */
package com.dalveren.szconfigurationcenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.config.SdkContextHolder;
import video.config.VideoConfigManager;

/**
 * Used to init global environment.
 *
 * <p> ContentProvider can be initialized before {@link android.app.Application#onCreate()} and have
 * {@link android.content.Context}.
 */
public class SSZContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // The application context is passed on rather than the provider's own, so the stored
        // context lives as long as the process.
        Context context = getContext().getApplicationContext();
        SdkContextHolder.getOrCreate(context);
        // Runs only after SdkContextHolder has a context, so keep these two calls in this order.
        VideoConfigManager.getInstance().init();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        // Nothing is stored, so queries always return null, and delete and update report zero
        // rows.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(
            @NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
