/*
 * Tags a new Glide request with its URL when reporting is enabled. A String model is stored in the
 * request options under ImageModuleApi.GLIDE_URL, the key that the options-reading decoders in
 * this package look up. It is then announced to GlideApmImageEventListener.requestStart with the
 * label Glide.
 */
package com.dalveren.luban.module.image.business.glide;

import android.net.Uri;

import androidx.annotation.Keep;

import com.bumptech.glide.request.BaseRequestOptions;
import com.dalveren.luban.api.image.ImageModuleApi;
import com.dalveren.luban.base.logger.LLog;
import com.dalveren.luban.module.image.business.ImageReporter;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.image.GlideApmImageEventListener;

@Keep
public class GlideRequestBuilder {

    private static final String TAG = "GlideRequestBuilder";

    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList(
            "http",
            "https"
        )));

    @Keep
    public static void loadGenericStart(Object model, BaseRequestOptions<?> requestOptions) {
        LLog.INSTANCE.logVerbose(TAG, "loadGenericStart, model:" + model + ", requestOptions: " + requestOptions);
        // This check comes first, so with reporting off no URL is stored, and the later
        // options-based steps find none and return early.
        if (!ImageReporter.INSTANCE.isReportable()) {
            LLog.INSTANCE.logVerbose(TAG, "can not report, skip!");
            return;
        }
        if (model == null || requestOptions == null) {
            LLog.INSTANCE.logWarn(TAG, "loadGenericStart, model or requestOptions is null, skip");
            return;
        }
        // URL and Uri models pass this test but leave targetUrl null, so only String models get a
        // stored URL.
        if (model instanceof String || model instanceof URL || model instanceof Uri) {
            String targetUrl = null;
            if (model instanceof String) {
                targetUrl = (String) model;
            }
            if (targetUrl != null) {
                requestOptions.set(ImageModuleApi.GLIDE_URL, targetUrl);
            }
        }
        if (model instanceof String) {
            GlideApmImageEventListener.INSTANCE.requestStart((String) model, null, "Glide");
        }
    }

}
