/*
 * Exposes a React Native module, registered as SZUploadSDKModule, whose one JavaScript-callable
 * method uploads a video. upload parses a JSON string for the biz id, video and cover paths and an
 * upload token, deserializes the token with Gson, and hands everything to
 * VideoUploader.startOnlyUpload along with a callback. The callback streams percent progress to
 * JavaScript as SZUploadSDKProgress device events. When the upload finishes it resolves the
 * promise with a JSON string: an error code on failure, or a publish report with file size and MD5
 * added on success.
 */
package com.dalveren.video.feedvideolibrary.rn;

import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.io.File;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import app.upload.signature.UploadErrors;
import app.upload.signature.UploadRequests;

import upload.UploadResultHelper;
import upload.VideoUploader;

import app.cdn.CdnSwitchUtils;
import app.upload.util.FileMd5Util;

public class SZUploadSDKModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SZUploadSDKModule";

    public SZUploadSDKModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Sends the integer percent through the device event emitter, and sends nothing when there is
     * no React context.
     */
    private void sendJSEvent(int progress) {
        ReactContext reactContext = getReactApplicationContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("SZUploadSDKProgress", progress);
        }
    }

    /**
     * Failure and success both resolve the promise rather than reject it, so the JavaScript side
     * has to inspect the returned string.
     */
    @ReactMethod
    public void upload(String videoData, Promise promise) {
        // These defaults survive if parsing throws, and the assignments in the try run in order,
        // so a missing token object throws before the Uri conversion and leaves videoPath as the
        // raw string.
        int biz = -1;
        String videoPath = "";
        String videoCoverPath = "";
        String tokenjson = "";
        try {
            JSONObject jsonObject = new JSONObject(videoData);
            biz = jsonObject.optInt("biz", -1);
            videoPath = jsonObject.optString("videoPath");
            videoCoverPath = jsonObject.optString("coverPath");
            tokenjson = jsonObject.optJSONObject("token").toString();
            videoPath = Uri.parse(videoPath).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the upload token is a credential, so only its length is logged
        Logger2.debug(TAG, " biz " + biz + "    videoPath  " + videoPath + " coverPath  " + videoCoverPath +" tokenjson length "+(tokenjson == null ? 0 : tokenjson.length()));
        if(tokenjson == null){
            return;
        }
        CdnSwitchUtils.updateBiz(biz);
        Gson gson = new Gson();
        UploadSignatureInfo tokenInfo = null;
        try {
            tokenInfo = gson.fromJson(tokenjson, UploadSignatureInfo.class);
            // Records the token's start as wall-clock milliseconds at parse time; if
            // deserialization throws, tokenInfo can reach the uploader as null.
            tokenInfo.setTokenStartTime(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoUploader uploader = new VideoUploader(getReactApplicationContext());
        // Effectively final copies, because biz and videoPath are reassigned above and so cannot
        // be captured by the anonymous callback.
        int bizType = biz;
        String filePath = videoPath;
        uploader.startOnlyUpload(biz,videoPath,videoCoverPath, null, tokenInfo, new VideoUploader.UploadCallback() {
            @Override
            public void onError(int code) {
                // The uploader is told about the failure first, with no result object, before the
                // promise is touched.
                uploader.publishResult(code,null);
                if (promise != null) {
                    JSONObject jsonObject =new JSONObject();
                    try {
                        jsonObject.put("code", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultStr = jsonObject.toString();
                    Logger2.debug(TAG, " onPublishFailure resultStr " + resultStr);
                    try {
                        promise.resolve(resultStr);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(UploadErrors.PublishResult result) {
                uploader.publishResult(result.retCode,result);

                if (promise != null) {
                    try {

                        File file = new File(filePath);
                        if (file.exists() && file.isFile()) {
                            result.videoSize = file.length();
                            // A one-element array acts as an out flag: true means md5 holds the
                            // digest, otherwise the returned text is appended to descMsg as an
                            // error.
                            boolean md5Computed[] = new boolean[1];
                            String md5 = FileMd5Util.computeFileMd5(file, md5Computed);
                            if (md5Computed[0])
                                result.videoMd5 = md5;
                            else {
                                result.descMsg += " md5 errMsg  " + md5;
                            }
                        }
                    } catch (
                            Throwable e) {
                        // Any failure while reading size or MD5 is only logged, and the report is
                        // still built and resolved.
                        Logger2.error(TAG, e.getMessage());
                    }
                    String resultStr = UploadRequests.buildPublishReportBody(bizType, result, result.serverId);
                    Logger2.debug(TAG, " PublishComplete resultStr " + resultStr);
                    try {
                        promise.resolve(resultStr);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPublicProgress(long current, long total) {
                if (total > 0) {
                    // Skipped when total is 0 to avoid dividing by zero; the product stays in
                    // long, e.g. 512 of 2048 bytes gives 25.
                    int progress = (int) (current * 100 / total);

                    try {
                        sendJSEvent(progress);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSpvResult(UploadErrors.PublishResult result) {
                // Passes this callback together with the result to UploadResultHelper.
                UploadResultHelper.notifyResult(this, result);
            }
        });
    }
}
