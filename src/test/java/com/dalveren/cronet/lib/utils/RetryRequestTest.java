package com.dalveren.cronet.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.cronet.config.CronetConfiguration;
import com.dalveren.cronet.config.CronetRetryConfig;
import com.dalveren.cronet.lib.exception.OriginCode;
import com.dalveren.cronet.lib.metrics.NetWorkMetrics;
import com.dalveren.cronet.lib.response.CronetRequestCallback;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryRequestTest {

  private static NetWorkMetrics failedGet(String host) {
    NetWorkMetrics metrics = new NetWorkMetrics();
    metrics.setDomain(host);
    metrics.setRequestPath("/v1/items");
    metrics.setMethod("GET");
    metrics.setEnterInterceptor(System.currentTimeMillis());
    CronetRequestCallback callback = new CronetRequestCallback(
        new OkHttpClient().newCall(new Request.Builder().url("https://" + host + "/v1/items").build()),
        1000, metrics, call -> {}, null);
    UrlRequest request = new UrlRequest() {
      @Override public void start() {}
      @Override public void followRedirect() {}
      @Override public void read(ByteBuffer buffer) {}
      @Override public void cancel() {}
      @Override public boolean isDone() { return true; }
      @Override public void getStatus(StatusListener listener) {}
    };
    callback.onFailed(request, null, new CronetException("reset", new IOException("reset")) {});
    return metrics;
  }

  @Test
  public void aFailedRequestIsRetriedOnlyForWhitelistedHostsAndThenLeftOutOfMetrics() {
    RetryRequest.initRetry(new CronetConfiguration.Builder()
        .enabledRetryRequest(true)
        .cronetRetryConfig(new CronetRetryConfig(
            Collections.singletonList(OriginCode.UNKNOWN_IO_EXCEPTION), Arrays.asList("GET"), -1L, 200L,
            60_000L, Collections.singletonList("api.example.test"), Collections.emptyList()))
        .build());

    NetWorkMetrics whitelisted = failedGet("api.example.test");
    NetWorkMetrics other = failedGet("cdn.example.test");

    assertTrue(whitelisted.getRetryEnable());
    assertTrue(whitelisted.getAbortMetrics());
    assertFalse(other.getRetryEnable());
    assertFalse(other.getAbortMetrics());
  }
}
