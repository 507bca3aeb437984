/*
 * Exposes an image-upload bridge to React Native. JS calls upload with a JSON string, and the
 * module reads biz, uploadId and imgsPath from it, then starts an Uploader. The Uploader's
 * callbacks are forwarded as two device events: SZUploadSDKImageProgress carries a 0–100 integer
 * for the whole batch, and SZUploadSDKImageProgressV2 carries a map of byte counts. In the shown
 * code the promise is only ever resolved, never rejected. It resolves with {code: 2007} when no
 * image paths are given, or with the report body built from the upload result. getConstants
 * publishes error codes that JS can compare results against.
 */
package com.dalveren.sz.picuploadsdk.rn;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import upload.core.CallbackDispatcher;
import upload.core.Uploader;

import image.upload.ImagePublishResult;
import image.upload.ReportBodyBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public final class MMCUploadSDKModule extends ReactContextBaseJavaModule {

    /**
     * Also the name returned by getName, so JS looks the module up as
     * NativeModules.MMCUploadSDKModule.
     */
    private static final String TAG = "MMCUploadSDKModule";

    private static final String KEY_UPLOAD_ID = "uploadId";

    private static final String KEY_CURRENT_IMAGE_PATH = "currentImagePath";

    private static final String KEY_CURRENT_IMAGE_UPLOADED_BYTES = "currentImageUploadedBytes";

    private static final String KEY_CURRENT_IMAGE_SIZE_IN_BYTES = "currentImageSizeInBytes";

    private static final String KEY_UPLOADED_BYTES = "uploadedBytes";

    private static final String KEY_TOTAL_SIZE_IN_BYTES = "totalSizeInBytes";

    /**
     * Minimum gap in milliseconds between two throttled V2 events. If the stored time is 1000 and
     * a call comes at 1020, the gap is 20 ms, which is under 32, so that event is dropped.
     */
    private static final int TIME_THROTTLER_LIMIT = 32; // 1/32 s = 31.25fps

    public MMCUploadSDKModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Returns true only when all six keys are present, whatever their values are. Because
     * onSingleProgress and onTotalProgress each fill only three of the keys, no V2 event goes out
     * until both have run at least once.
     */
    private boolean checkSZUploadSDKImageProgressV2Params(Map<String, Object> params) {
        if (params == null) {
            return false;
        }
        if (!params.containsKey(KEY_UPLOAD_ID)) {
            return false;
        }
        if (!params.containsKey(KEY_UPLOADED_BYTES)) {
            return false;
        }
        if (!params.containsKey(KEY_TOTAL_SIZE_IN_BYTES)) {
            return false;
        }
        if (!params.containsKey(KEY_CURRENT_IMAGE_PATH)) {
            return false;
        }
        if (!params.containsKey(KEY_CURRENT_IMAGE_UPLOADED_BYTES)) {
            return false;
        }
        if (!params.containsKey(KEY_CURRENT_IMAGE_SIZE_IN_BYTES)) {
            return false;
        }
        return true;
    }

    /**
     * Validates the params, then emits them to JS as a native map. Throttling applies only when
     * timeStamp is non-null: the event is skipped if fewer than TIME_THROTTLER_LIMIT ms have
     * passed and ignoreTimeThrottler is false. Otherwise the stored time is moved to now. Both
     * callers in upload pass null, so their events are never throttled.
     */
    private void emitSZUploadSDKImageProgressV2Event(Map<String, Object> params,
                                                     AtomicLong timeStamp,
                                                     boolean ignoreTimeThrottler) {
        if (!checkSZUploadSDKImageProgressV2Params(params)) {
            Logger2.debug(TAG, "checkSZUploadSDKImageProgressV2Params, but check failed.");
            return;
        }
        ReactContext context = getReactApplicationContext();
        if (context == null) {
            Logger2.debug(TAG, "emitSZUploadSDKImageProgressV2Event, but context null.");
            return;
        }
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = context.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter.class
        );
        if (emitter == null) {
            Logger2.debug(TAG, "emitSZUploadSDKImageProgressV2Event, but emitter null.");
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (timeStamp != null) {
            if (currentTime - timeStamp.get() < TIME_THROTTLER_LIMIT && !ignoreTimeThrottler) { // skip frame
                Logger2.debug(TAG, "emitSZUploadSDKImageProgressV2Event, but filtered.");
                return;
            }
            timeStamp.set(currentTime);
        }
        Logger2.debug(TAG, "emitSZUploadSDKImageProgressV2Event success.");
        emitter.emit("SZUploadSDKImageProgressV2", Arguments.makeNativeMap(params));
    }

    /**
     * Emits the plain integer progress event. Unlike the V2 path, it has no emitter null check and
     * no throttling.
     */
    private void sendJSEvent(int progress) {
        ReactContext context = getReactApplicationContext();
        if (context != null) {
            context
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("SZUploadSDKImageProgress", progress);
        }
    }

    /**
     * Read by the React Native bridge and exposed on the module object, so JS can compare a result
     * code such as 4003 by its name instead of a literal.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("ERR_UGC_INVALID_SIGNATURE", 1012);
        constants.put("ERR_UGC_INVALID_VIDOPATH", 1013);
        constants.put("ERR_DUPLICATE_IMAGE_PATH", 1018);
        constants.put("ERR_UPLOAD_IMAGE_FAILED", 4001);
        constants.put("ERR_IMAGE_NOT_EXITS", 4002);
        constants.put("ERR_IMAGE_USER_CANCEL", 4003);
        constants.put("ERR_GET_PROLOAD_ID", 4004);
        return constants;
    }

    /**
     * Parses the params and starts one upload whose callbacks outlive this call. The promise is
     * settled from those callbacks, not here.
     */
    @ReactMethod
    public void upload(String params, Promise promise) {
        // These defaults stay in place when a field is missing: biz -1, an empty uploadId and no
        // image paths.
        int biz = -1;
        String uploadId = "";
        String[] imagePaths = null;
        try {
            JSONObject json = new JSONObject(params);
            // keep the user token out of the log
            JSONObject loggedParams = new JSONObject(params);
            loggedParams.remove("userToken");
            Logger2.debug(TAG, "upload, params = " + loggedParams);
            biz = json.optInt("biz", -1);
            uploadId = json.optString(KEY_UPLOAD_ID, "");
            JSONArray array = json.optJSONArray("imgsPath");
            json.optString("userToken", "");
            // An absent or empty imgsPath array leaves imagePaths null, which leads to the 2007
            // result below.
            if (array != null && array.length() > 0) {
                imagePaths = new String[array.length()];
                for (int i = 0; i < array.length(); ++i) {
                    imagePaths[i] = array.optString(i);
                }
            }
            // When a promise is present, this resolves it with code 2007 and returns before any
            // Uploader is built.
            if (imagePaths == null || imagePaths.length < 1) {
                if (promise != null) {
                    JSONObject result = new JSONObject();
                    result.put("code", 2007);
                    promise.resolve(result.toString());
                    return;
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged. Execution carries on to the upload with whatever
            // values were set before the throw.
            Logger2.error(TAG, "upload, e:\n" + Log.getStackTraceString(e));
        }
        Uploader uploader = new Uploader(getReactApplicationContext(), biz);
        // One map shared by all progress callbacks for this upload. Each callback overwrites only
        // its own keys, so every V2 event carries the latest per-image and total values together.
        Map<String, Object> eventParams = new HashMap<>();
        new AtomicLong(System.currentTimeMillis());
        eventParams.put(KEY_UPLOAD_ID, uploadId);
        // The callbacks below are invoked by the Uploader and may run after upload has returned.
        uploader.upload(biz, imagePaths, null, new Uploader.UploadCallback() {
            @Override
            public void onSingleProgress(String imagePath, long progress, long total) {
                Logger2.verbose(TAG, "upload, onPublishProgress, currentImagePath: " + imagePath
                        + ", currentImageUploadedBytes: " + progress
                        + ", currentImageSizeInBytes: " + total);
                try {
                    // Per-image fields. The event bypasses the throttler when the image's progress
                    // equals its size, and the casts narrow the long counts to int for the bridge
                    // map.
                    eventParams.put(KEY_CURRENT_IMAGE_PATH, imagePath);
                    eventParams.put(KEY_CURRENT_IMAGE_UPLOADED_BYTES, (int) progress);
                    eventParams.put(KEY_CURRENT_IMAGE_SIZE_IN_BYTES, (int) total);
                    emitSZUploadSDKImageProgressV2Event(eventParams, null, progress == total);
                } catch (Throwable throwable) {
                    Logger2.error(TAG, "onPublishProgress, throwable:\n" + Log.getStackTraceString(throwable));
                }
            }

            @Override
            public void onBatchProgress(int totalCount, int completedCount, long progress, long total) {
                // Combines the finished images with the fraction done of the current one. For
                // example, 4 images with 1 completed and 50 of 100 bytes gives (1 + 0.5) / 4 * 100
                // = 37.5, which truncates to 37. When totalCount is 0, nothing is sent.
                if (totalCount > 0) {
                    float base = 1.0f * completedCount;
                    float cur = progress * 1.0f / total;
                    int progressUI = (int) ((base + cur) / totalCount * 100);
                    try {
                        sendJSEvent(progressUI);
                    } catch (Throwable throwable) {
                        Logger2.error(TAG, "onPublishProgress, throwable:\n" + Log.getStackTraceString(throwable));
                    }
                }
            }

            @Override
            public void onTotalProgress(long uploadedBytes, long totalSizeInBytes) {
                Logger2.verbose(TAG, "upload, onPublishProgress, uploadedBytes: " + uploadedBytes
                        + ", totalSizeInBytes: " + totalSizeInBytes);
                try {
                    // Whole-upload fields. The report where uploadedBytes equals totalSizeInBytes
                    // is passed with ignoreTimeThrottler set.
                    eventParams.put(KEY_UPLOADED_BYTES, (int) uploadedBytes);
                    eventParams.put(KEY_TOTAL_SIZE_IN_BYTES, (int) totalSizeInBytes);
                    emitSZUploadSDKImageProgressV2Event(eventParams, null, uploadedBytes == totalSizeInBytes);
                } catch (Throwable throwable) {
                    Logger2.error(TAG, "onPublishProgress, throwable:\n" + Log.getStackTraceString(throwable));
                }
            }

            @Override
            public void onSuccess(ImagePublishResult imagePublishResult) {
                if (promise != null) {
                    // JS receives a string built by ReportBodyBuilder, not a native map.
                    String resultStr = ReportBodyBuilder.buildReportBody(imagePublishResult);
                    Logger2.info(TAG, " PublishComplete resultStr " + resultStr);

                    try {
                        promise.resolve(resultStr);
                    } catch (Throwable t) {
                        Logger2.error(TAG, "onImagePublishResult, throwable:\n" + Log.getStackTraceString(t));
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Hands the error code and this callback to CallbackDispatcher. The promise is not
                // touched here.
                CallbackDispatcher.dispatchFailed(this, errorCode);
            }

            @Override
            public void onFinished(ImagePublishResult imagePublishResult) {
                // Reports the result's retCode through the uploader first, then resolves the
                // promise with the same kind of report body as onSuccess. Because both paths
                // resolve, the promise alone does not tell success from failure.
                uploader.reportProgress(imagePublishResult.retCode, null);
                if (promise != null) {
                    String resultStr = ReportBodyBuilder.buildReportBody(imagePublishResult);
                    Logger2.info(TAG, " onPublishFailure resultStr " + resultStr);

                    try {
                        promise.resolve(resultStr);
                    } catch (Throwable t) {
                        Logger2.error(TAG, "onPublishFailure, throwable:\n" + Log.getStackTraceString(t));
                    }
                }
            }
        });
    }

}
