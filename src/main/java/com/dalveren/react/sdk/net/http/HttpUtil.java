/*
 * Fetches text from a URL with OkHttp and reports the result to a ContentLisener. The map overload
 * turns its entries into a JSON string, and the plain overload passes null. All three paths end in
 * the string overload, which sends a JSON POST when there is a body and a GET otherwise. onStart
 * runs on the caller's thread before the request is queued. The result callbacks are posted
 * through TaskManager.postOnUIThread, with onFinish always last. A single lazily built client is
 * shared by all calls.
 */
package com.dalveren.react.sdk.net.http;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.react.sdk.net.tls.TLSUtil;
import com.dalveren.react.sdk.util.task.TaskManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtil {
  private static OkHttpClient okHttpClient;

  public static void getContentByUrl(String url, final ContentLisener contentLisener) {
    getContentByUrl(url, (String) null, contentLisener);
  }

  /**
   * Builds the shared client once, on first request, after TLSUtil.enableTls has configured its
   * builder. Later calls reuse the existing instance.
   */
  private static void initOkHttp() {
    if (okHttpClient == null) {
      OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
      TLSUtil.enableTls(httpClientBuilder);
      okHttpClient = httpClientBuilder.build();
    }
  }

  public static void getContentByUrl(String url, HashMap<String, Object> paramsMap,
      final ContentLisener contentLisener) {

    JSONObject jsonObject = null;
    // A null or empty map leaves jsonObject null, so the request becomes a GET.
    if (paramsMap != null && paramsMap.size() > 0) {
      Iterator iterator = paramsMap.entrySet().iterator();
      jsonObject = new JSONObject();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        try {
          // An entry that JSONObject rejects is logged and skipped, and the rest are still sent.
          jsonObject.put((String) entry.getKey(), entry.getValue());
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
    getContentByUrl(url, jsonObject != null ? jsonObject.toString() : null, contentLisener);
  }


  public static void getContentByUrl(String url, String paramsData,
      final ContentLisener contentLisener) {
    // With an empty URL or a null listener the method returns early and sends no callbacks, not
    // even onStart.
    if (TextUtils.isEmpty(url) || contentLisener == null) {
      return;
    }
    initOkHttp();
    contentLisener.onStart();
    Request request;
    // For example, paramsData "{\"id\":1}" produces a POST with an application/json body, while
    // null or "" produces a plain GET.
    if (!TextUtils.isEmpty(paramsData)) {
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramsData);
      request = new Request.Builder()
          .url(url)
          .post(body)
          .build();
    } else {
      request = new Request.Builder()
          .get()
          .url(url)
          .build();
    }
    Call call = okHttpClient.newCall(request);
    // The call is queued asynchronously through Firebase Performance's OkHttp wrapper, so the
    // callbacks below run on an OkHttp worker thread.
    FirebasePerfOkHttpClient.enqueue(call, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network failures such as a timeout or an unreachable host arrive here. The listener gets
        // the exception message, then onFinish.
        TaskManager.postOnUIThread(() -> {
          contentLisener.onFail(e.getMessage());
          contentLisener.onFinish();
        });
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          // Any HTTP status counts as success; a body read failure is logged and reported through
          // onFail, followed by onFinish.
          String resultStr = response.body().string();
          // The body is read fully on the worker thread before the post, so the listener receives
          // a finished string.
          TaskManager.postOnUIThread(() -> {
            contentLisener.onSuccess(resultStr);
            contentLisener.onFinish();
          });
        } catch (Throwable e) {
          e.printStackTrace();
          TaskManager.postOnUIThread(() -> {
            contentLisener.onFail(e.getMessage());
            contentLisener.onFinish();
          });
        }
      }
    });
  }
}
