/*
 * Exposes media picking, image saving, video upload and a fixed signature answer to React Native
 * under the module name SSZSysaLiaPick. select parses its JSON, builds the picker configuration on
 * the UI thread and opens the media screens, keeping the promise in a field. onActivityResult only
 * stores the result for the pick request code, and onHostResume later resolves the stored promise
 * and clears the stored state. saveImage asks for storage read permission, then on a background
 * executor downloads the image with Picasso, writes it as a JPEG and has the media scanner index
 * it. Where an outcome is reported, it resolves the promise with a result object carrying a code
 * rather than rejecting it.
 */
package com.dalveren.sz.sysalia.rn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.config.SSZMediaAlbumConfig;
import com.dalveren.sz.sysalia.config.SSZMediaGeneralConfig;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZMediaResult;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.rn.data.MediaSelectParam;
import com.dalveren.sz.sysalia.rn.data.MediaSelectRnResult;
import com.dalveren.sz.sysalia.rn.data.MediaSupportSignatureParam;
import com.dalveren.sz.sysalia.rn.data.SaveImageRnResult;
import com.dalveren.sz.sysalia.rn.data.UploadVideoResult;
import com.dalveren.sz.sysalia.rn.data.VideoUploadParam;
import com.squareup.picasso.Picasso;

import com.dalveren.react.sdk.annotation.ModuleName;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.media.util.MediaDirs;
import app.media.util.MediaFlags;

import app.media.util2.FileUtils2;

import callback.MusicListCallback;

import json.GsonHolder;

import async.AsyncExecutor;

import permissions.PermissionRequester;

import app.imageconfig.SimpleObserver;

import upload.VideoUploader;

@ModuleName(name = SZMediaPickReactModule.NAME)
public class SZMediaPickReactModule extends ReactContextBaseJavaModule implements LifecycleEventListener,
        ActivityEventListener {

    public static final String NAME = "SSZSysaLiaPick";
    /**
     * Only activity results that carry this request code are stored for delivery.
     */
    private static final int REQUEST_CODE_MEDIA_PICK = 11259137;
    /**
     * Promise of the pick in progress; pickMedia sets it and onMediaPickResult nulls it after
     * resolving.
     */
    private PromiseResolver<MediaSelectRnResult> mPromise;
    private PermissionRequester mPermissions;
    /**
     * -99 means no pick result is waiting; onActivityResult writes the result here and
     * onHostResume consumes it.
     */
    private int mResultCode = -99;
    private Intent mPassedData;

    /**
     * Registers for lifecycle and activity events, which drive the deferred delivery of pick
     * results.
     */
    public SZMediaPickReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * If the JSON cannot be parsed, it returns without resolving the promise.
     */
    @ReactMethod
    public void select(String paramJson, Promise promise) {
        MediaSelectParam param = safeFromJson(paramJson, MediaSelectParam.class);
        if (param == null) {
            return;
        }
        // Posted to the UI thread because pickMedia reads the current activity and opens screens
        // from it.
        UiThreadUtil.runOnUiThread(() -> pickMedia(param, new PromiseResolver<>(promise)));
    }

    @ReactMethod
    public void clear() {
        // Does nothing when no activity is in the foreground.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            MediaDirs.createCacheDirs(activity);
        }
    }

    @ReactMethod
    public void upload(String paramJson, Promise promise) {
        PromiseResolver<UploadVideoResult> resolver = new PromiseResolver<>(promise);
        VideoUploadParam param = safeFromJson(paramJson, VideoUploadParam.class);
        // Resolves with the uploader's own UploadVideoResult, with code -1 when success carries
        // anything else, or with the uploader's code and message on error.
        VideoUploader.upload(param, new MusicListCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                if (result == null || !(result instanceof UploadVideoResult)) {
                    resolver.resolve(new UploadVideoResult(-1, "upload video id failure!"));
                } else {
                    resolver.resolve((UploadVideoResult) result);
                }
            }

            @Override
            public void onError(int code, String message) {
                resolver.resolve(new UploadVideoResult(code, message));
            }
        });
    }

    
    @ReactMethod
    public void needVideoSignature(String param, Promise promise) {
        // SignatureParam is an inner class, so it has to be created through an instance of its
        // outer class.
        MediaSupportSignatureParam.SignatureParam data = new MediaSupportSignatureParam().new SignatureParam();
        data.setNeedSignature(false);
        MediaSupportSignatureParam result = new MediaSupportSignatureParam();
        result.setData(data);
        result.setError(0);
        result.setErrorMessage("");
        promise.resolve(new Gson().toJson(result));
    }

    @ReactMethod
    public void saveImage(String url, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> doSaveImage(url, new PromiseResolver<>(promise)));
    }

    /**
     * Resolves an empty SaveImageRnResult when there is no activity, when permission is refused or
     * fails, or on an IO error, and resolves a result with code 0 on success.
     */
    private void doSaveImage(String url, PromiseResolver<SaveImageRnResult> promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.resolve(new SaveImageRnResult()); // generic fail
            return;
        }

        if (mPermissions == null) {
            // Created once and bound to the activity that was current at the first save.
            mPermissions = new PermissionRequester(getCurrentActivity());
        }

        final int TO_ALBUM_SUCCESS_CODE = 0;
        mPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            promise.resolve(new SaveImageRnResult());
                            return;
                        }

                        // Then the bitmap loading part.
                        AsyncExecutor.execute(new Callable<Object>() {
                                    @Override
                                    public Object call() {
                                        // Picasso's get() downloads synchronously and blocks,
                                        // which is why this part runs on AsyncExecutor rather than
                                        // in the observer.
                                        Picasso picasso = SSZMediaPicasso.with(activity);
                                        FileOutputStream fos = null;
                                        try {
                                            Bitmap bitmap = picasso.load(url)
                                                    .get();
                                            // A random UUID name means saving the same URL twice
                                            // creates two separate files.
                                            File f = new File(FileUtils2.getCameraDirectory(), UUID.randomUUID().toString() + ".jpg");
                                            fos = new FileOutputStream(f);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.flush();
                                            // Syncs the descriptor so the bytes are on disk before
                                            // the scanner reads the file.
                                            fos.getFD().sync();
                                            FileUtils2.closeQuietly(fos);

                                            // Scan the file so that it appears in your gallery.
                                            MediaScannerConnection.scanFile(SysaLiaSupportLibrary.get().getApplicationContext(),
                                                    new String[]{f.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                                            // Success is resolved right after the scan is
                                            // requested; the scan has no callback, so nothing
                                            // waits for it to finish.
                                            promise.resolve(new SaveImageRnResult(TO_ALBUM_SUCCESS_CODE));
                                        } catch (IOException e) {
                                            promise.resolve(new SaveImageRnResult());
                                        } finally {
                                            FileUtils2.closeQuietly(fos);
                                        }
                                        return null;
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        promise.resolve(new SaveImageRnResult());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @Override
    public void onHostResume() {
        // Pick results are delivered here, once the React host has resumed, and not in
        // onActivityResult; resetting to -99 means each result is delivered only once.
        if (mResultCode != -99) {
            onMediaPickResult(mResultCode, mPassedData);
            mResultCode = -99;
            mPassedData = null;
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored and leave any stored result unchanged.
        if (requestCode == REQUEST_CODE_MEDIA_PICK) {
            mResultCode = resultCode;
            mPassedData = data;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Expects mPromise to hold the pending select promise. RESULT_OK parses the JSON extra into
     * SSZMediaResult and wraps it; any other code, including RESULT_CANCELED, resolves with code 1
     * and "user canceled".
     */
    private void onMediaPickResult(int code, Intent data) {
        if (code == Activity.RESULT_OK) {
            String resultString = data.getStringExtra(
                    "media_select_result_data"
            );
            SSZMediaResult bridgeResult = GsonHolder.gson
                    .fromJson(resultString, SSZMediaResult.class);
            mPromise.resolve(new MediaSelectRnResult(bridgeResult));
        } else {
            mPromise.resolve(new MediaSelectRnResult(1, "user canceled"));
        }
        mPromise = null;
    }

    // SysaLia configure.
    private void pickMedia(MediaSelectParam param, PromiseResolver<MediaSelectRnResult> resolver) {
        // The promise is stored before the screens open so the deferred result can find it;
        // without an activity the screens never open and the promise stays pending.
        mPromise = resolver;
        SSZMediaGeneralConfig generalConfig = new SSZMediaGeneralConfig();
        generalConfig.setBusinessId(param.businessId);
        SSZMediaAlbumConfig albumConfig = new SSZMediaAlbumConfig();
        albumConfig.setMaxCount(param.limit);
        int maskType = mapRnType(param.type);
        albumConfig.setMediaType(maskType);
        // The durations arrive in seconds and are passed on as such; checkParams converts them.
        albumConfig.setMinDuration(param.minDuration);
        albumConfig.setMaxDuration(param.maxDuration);

        SSZMediaGlobalConfig globalConfig = new SSZMediaGlobalConfig.Builder()
                .setGeneralConfig(generalConfig)
                .setAlbumConfig(albumConfig)
                .build();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // the media screens read the library's context, as the chat's media bridge sets it up
            SysaLiaSupportLibrary.initWith(activity.getApplicationContext());
            String mediaJobId = SSZMediaManager.getInstance().createMediaJob(globalConfig);
            SSZMediaManager.getInstance().openMediaWithJobId(activity, mediaJobId);
        }
    }

    // Maps Media type string into flags.
    private int mapRnType(String type) {
        // "photo" maps to 1, "video" maps to 2, and anything else, including null, maps to the
        // combined flags from MediaFlags.
        if ("photo".equals(type)) {
            return 1;
        } else if ("video".equals(type)) {
            return 2;
        } else {
            return MediaFlags.getAllFlags();
        }
    }

    // Returns null when the JSON cannot be parsed.
    private <T> T safeFromJson(String json, Class<T> jsonClass) {
        // Only JsonSyntaxException is caught; any other exception from Gson reaches the caller.
        try {
            return GsonHolder.gson.fromJson(json, jsonClass);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
