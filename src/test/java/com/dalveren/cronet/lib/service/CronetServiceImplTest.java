package com.dalveren.cronet.lib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CronetServiceImplTest {
  @Test
  public void withoutAnEngineTheCallGoesOnThroughOkHttp() throws Exception {
    CronetServiceImpl service = new CronetServiceImpl();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(service.getCronetInterceptor())
        .addInterceptor(chain -> new Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(ResponseBody.create(MediaType.parse("text/plain"), "from okhttp"))
            .build())
        .build();

    Response response = client.newCall(new Request.Builder().url("https://api.example.test/v1/ping").build()).execute();

    assertFalse(service.isCronetEnabled());
    assertEquals("from okhttp", response.body().string());
  }
}
