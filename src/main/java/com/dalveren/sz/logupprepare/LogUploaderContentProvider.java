/*
 * Starts a log upload when Android creates this provider at process start. onCreate launches a
 * thread that waits ten seconds, prepares UploaderConfig with the stored environment index and
 * then requests an upload. Every data method is an empty stub that returns null or 0.
 */
package com.dalveren.sz.logupprepare;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalveren.sz.loguploader.UploaderConfig;
import com.dalveren.sz.loguploader.UploaderParameter;

import env.EnvIndexStore;

public class LogUploaderContentProvider extends ContentProvider {

    @SuppressLint("LongLogTag")
    @Override
    public boolean onCreate() {
        Log.w("LogUploaderContentProvider", "  onCreate  ");
        try {
            // A separate thread keeps onCreate from blocking, since Android calls it on the main
            // thread during startup.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the upload still proceeds straight away.
                        Thread.sleep(10 * 1000);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        // Every Throwable is caught, so a failing upload setup cannot crash the
                        // app's process.
                        UploaderConfig.prepare(getContext(), new UploaderParameter.Builder().setEnv(EnvIndexStore.getEnvIndex()).build());
                        UploaderConfig.requestUpload(null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns true whether or not the thread could be started.
        return true;
    }

    /**
     * The provider exposes no data, so queries return null.
     */
    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(
            Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }
}
