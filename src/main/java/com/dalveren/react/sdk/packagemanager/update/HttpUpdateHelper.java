/*
 * Sends update queries to the hot-update manifest server and turns the JSON replies into typed
 * results for a listener. Each public call sends the Gson JSON of the request to the configured
 * manifest URL plus an endpoint path. The network callback then parses the body. A reply counts as
 * success only when its ret field equals PackageConstant.SUCCESS and its data parses. Network and
 * parse failures both reach the listener's onFail, and the batch check also records its outcome
 * and timing with the event tracker.
 */
package com.dalveren.react.sdk.packagemanager.update;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.net.http.ContentLisener;
import com.dalveren.react.sdk.net.http.HttpUtil;
import com.dalveren.react.sdk.tracker.EventTrackProxy;
import com.dalveren.react.sdk.tracker.TrackEventData;
import com.dalveren.react.sdk.tracker.TrackEventEnum;
import com.dalveren.react.sdk.util.GsonUtil;

public class HttpUpdateHelper {
    private static final String CHECK_MANIFEST = "package/get_batch_package";
    public static final String GET_SPECIFIED_PACKAGE = "package/get_specified_package";

    /**
     * Expects a body such as {"ret":0,"data":{...}}. A non-zero ret, a null data result, or any
     * exception (a missing ret or malformed JSON) falls through to the single onFail call at the
     * end.
     */
    private static void parseManifest(String content, CheckManifestListener checkManifestListener) {
        try {
            Gson gs = GsonUtil.GSON;
            JsonObject json = gs.fromJson(content, JsonObject.class);
            int ret = json.get(PackageConstant.RET).getAsInt();
            if (PackageConstant.SUCCESS == ret) {
                ResponseData data = gs.fromJson(json.get(PackageConstant.DATA), ResponseData.class);
                if (data != null) {
                    checkManifestListener.onSuccess(data);
                    return;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        checkManifestListener.onFail("parse fail: " + content);
    }

    /**
     * Only the first element of the data array is read and converted through ResponseParseHelper.
     * An empty array throws inside the try and ends in onFail. The result is flagged as fetched by
     * the specific-package request before it is passed on.
     */
    private static void parseSpecificBusiness(String content, SpecificBusinessListener specificBusinessListener) {
        try {
            Gson gson = GsonUtil.GSON;
            JsonObject json = gson.fromJson(content, JsonObject.class);
            int ret = json.get(PackageConstant.RET).getAsInt();
            if (PackageConstant.SUCCESS == ret) {
                JsonArray dataArray = gson.fromJson(json.get(PackageConstant.DATA), JsonArray.class);
                ResponseData.Business business = gson.fromJson(dataArray.get(0).toString(),
                        ResponseData.Business.class);
                UpdateAppData.Business businessData = ResponseParseHelper.transformToBusiness(business.getName(),
                        business);
                if (businessData != null) {
                    businessData.setGetFromSpecial(true);
                    specificBusinessListener.onSuccess(businessData);
                    return;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        specificBusinessListener.onFail("parse fail: " + content);
    }

    public static void checkManifest(RequestData data, final CheckManifestListener checkManifestListener) {
        // A null request or listener makes the call do nothing, with no callback at all.
        if (data != null && checkManifestListener != null) {
            HttpUtil.getContentByUrl(
                    ReactSDK.INSTANCE.getReactInterface().getHotUpdateConfig().getManifestUrl() + CHECK_MANIFEST,
                    GsonUtil.GSON.toJson(data), new ContentLisener() {
                        // Set when the callback object is built and set again if onStart is
                        // called, so the duration is measured from the later of the two.
                        public long startTime = SystemClock.elapsedRealtime();

                        public void onStart() {
                            this.startTime = SystemClock.elapsedRealtime();
                        }

                        public void onSuccess(String response) {
                            // elapsedRealtime is monotonic, so changes to the wall clock during
                            // the request don't skew the duration.
                            long duration = SystemClock.elapsedRealtime() - this.startTime;
                            // Success is tracked before parsing, so a reply whose body then fails
                            // to parse is still recorded as a successful HTTP request.
                            EventTrackProxy.get().trackSuccessAndTimeEvent(
                                    TrackEventEnum.HotReload.HTTP_REQUEST.getTag(),
                                    TrackEventEnum.HotReload.HTTP_REQUEST.getEvent(), true, duration,
                                    TrackEventData.NO_BUNDLE_NAME, 0);
                            HttpUpdateHelper.parseManifest(response, checkManifestListener);
                        }

                        public void onFail(String response) {
                            // A network failure is tracked as a failed request with no bundle
                            // name, and the failure text goes to the listener unchanged.
                            EventTrackProxy.get().trackSuccessRateEvent(
                                    TrackEventEnum.HotReload.HTTP_REQUEST.getTag(),
                                    TrackEventEnum.HotReload.HTTP_REQUEST.getEvent(),
                                    TrackEventEnum.ErrorCode.FAIL.getCode(), TrackEventData.NO_BUNDLE_NAME, 0);
                            checkManifestListener.onFail(response);
                        }

                        public void onFinish() {
                        }
                    });
        }
    }

    /**
     * Unlike checkManifest, this request records no timing or tracking events.
     */
    public static void getSpecificBusiness(RequestData data, final SpecificBusinessListener checkManifestListener) {
        if (data != null && checkManifestListener != null) {
            HttpUtil.getContentByUrl(
                    ReactSDK.INSTANCE.getReactInterface().getHotUpdateConfig().getManifestUrl()
                            + GET_SPECIFIED_PACKAGE,
                    GsonUtil.GSON.toJson(data), new ContentLisener() {
                        public void onStart() {
                        }

                        public void onSuccess(String response) {
                            HttpUpdateHelper.parseSpecificBusiness(response, checkManifestListener);
                        }

                        public void onFail(String response) {
                            checkManifestListener.onFail(response);
                        }

                        public void onFinish() {
                        }
                    });
        }
    }

    /**
     * onFail receives either the raw network failure text or "parse fail: " followed by the
     * response body.
     */
    public interface CheckManifestListener {
        void onSuccess(ResponseData data);

        void onFail(String msg);
    }

    /**
     * Receives one converted Business on success. Failure messages take the same two forms as in
     * the batch check.
     */
    public interface SpecificBusinessListener {
        void onSuccess(UpdateAppData.Business businessData);

        void onFail(String msg);
    }

}
