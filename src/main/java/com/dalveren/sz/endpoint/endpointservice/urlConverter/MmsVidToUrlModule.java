/*
 * Bridges a JavaScript list of video ids to UrlConverter.fetchUrls. getUrl turns each list element
 * into its string form and starts a batch lookup when at least one id is present. An empty list is
 * answered at once by invoking the callback with null. Any throwable raised while converting or
 * starting the request is logged, not passed back to JavaScript.
 */
package com.dalveren.sz.endpoint.endpointservice.urlConverter;

import logging.Logger;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.Map;

/**
 *   给rn接入使用
 */
public class MmsVidToUrlModule extends ReactContextBaseJavaModule {

    private static final String NAME = "MmsVidToUrlModule";
    private static final String TAG = "MmsVidToUrlModule";

    public MmsVidToUrlModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getUrl(ReadableArray list, Callback callback, Promise promise) {
        Logger.info(TAG, "getUrl " + list);
        try {
            ArrayList<Object> vidList = list.toArrayList();
            ArrayList<String> convertVidList = new ArrayList<>();
            for (Object vid : vidList) {
                // Numbers from a ReadableArray arrive as Double, so a numeric id keeps a decimal
                // part in its string form. A null element throws here and is caught below.
                convertVidList.add(vid.toString());
            }
            if (!convertVidList.isEmpty()) {
                UrlConverter.getInstance().fetchUrls(convertVidList, new UrlConverter.UrlCallback() {
                    @Override
                    public void onSuccess(Map<String, String> maps) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            } else {
                callback.invoke((Object) null);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "getUrl error = " + e.toString());
        }
    }
}
