package com.dalveren.cronet.lib.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.cronet.lib.metrics.NetWorkMetrics;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.junit.Test;

public class ResponseConvertTest {

  /** Plays a server answer through the callback the way Cronet's network thread does. */
  private static final class FakeRequest extends UrlRequest {
    final CronetRequestCallback callback;
    final UrlResponseInfo info;
    final byte[][] chunks;
    final IOException failAfterHead;
    int next;

    FakeRequest(CronetRequestCallback callback, UrlResponseInfo info, IOException failAfterHead, byte[]... chunks) {
      this.callback = callback;
      this.info = info;
      this.chunks = chunks;
      this.failAfterHead = failAfterHead;
    }

    @Override public void start() { callback.onResponseStarted(this, info); }
    @Override public void followRedirect() {}
    @Override public void read(ByteBuffer buffer) {
      if (failAfterHead != null) {
        callback.onFailed(this, info, new CronetException("reset", failAfterHead) {});
      } else if (next < chunks.length) {
        buffer.put(chunks[next++]);
        callback.onReadCompleted(this, info, buffer);
      } else {
        callback.onSucceeded(this, info);
      }
    }
    @Override public void cancel() {}
    @Override public boolean isDone() { return next >= chunks.length; }
    @Override public void getStatus(StatusListener listener) {}
  }

  private static UrlResponseInfo info(int code, String protocol, List<Map.Entry<String, String>> headers) {
    return new UrlResponseInfo() {
      @Override public String getUrl() { return "https://api.example.test/v1/items"; }
      @Override public List<String> getUrlChain() { return Collections.singletonList(getUrl()); }
      @Override public int getHttpStatusCode() { return code; }
      @Override public String getHttpStatusText() { return "OK"; }
      @Override public List<Map.Entry<String, String>> getAllHeadersAsList() { return headers; }
      @Override public Map<String, List<String>> getAllHeaders() { return Collections.emptyMap(); }
      @Override public boolean wasCached() { return false; }
      @Override public String getNegotiatedProtocol() { return protocol; }
      @Override public String getProxyServer() { return null; }
      @Override public long getReceivedByteCount() { return 0; }
    };
  }

  private static CronetRequestCallback callback(NetWorkMetrics metrics) {
    return new CronetRequestCallback(new OkHttpClient().newCall(new Request.Builder().url("https://api.example.test/").build()),
        1000, metrics, call -> {}, null);
  }

  @Test
  public void buildsTheResponseFromCronetsHeadAndStreamsTheBody() throws Exception {
    Request request = new Request.Builder().url("https://api.example.test/v1/items").build();
    NetWorkMetrics metrics = new NetWorkMetrics();
    CronetRequestCallback callback = callback(metrics);
    FakeRequest urlRequest = new FakeRequest(callback,
        info(200, "h3", Arrays.asList(new AbstractMap.SimpleEntry<>("Content-Type", "application/json"))),
        null, "{\"a\":".getBytes(StandardCharsets.UTF_8), "1}".getBytes(StandardCharsets.UTF_8));
    urlRequest.start();

    Response response = new ResponseConvert(request, urlRequest, metrics).toResponse(request, callback);

    assertEquals(200, response.code());
    assertEquals(Protocol.QUIC, response.protocol());
    assertEquals("application/json", response.header("Content-Type"));
    assertEquals("{\"a\":1}", response.body().string());
    assertEquals("h3", metrics.getNetworkProtocolName());
  }

  @Test
  public void aFailureAfterTheHeadFailsTheBodyReadAndRecordsTheCode() throws Exception {
    Request request = new Request.Builder().url("https://api.example.test/v1/items").build();
    NetWorkMetrics metrics = new NetWorkMetrics();
    CronetRequestCallback callback = callback(metrics);
    FakeRequest urlRequest = new FakeRequest(callback, info(200, "h2", Collections.emptyList()),
        new java.net.SocketTimeoutException("slow"));
    urlRequest.start();
    Response response = new ResponseConvert(request, urlRequest, metrics).toResponse(request, callback);

    IOException thrown = null;
    try {
      response.body().string();
    } catch (IOException e) {
      thrown = e;
    }

    assertTrue(thrown != null);
    assertEquals("reset", metrics.getErrorMessage());
  }
}
