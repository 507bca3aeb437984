/*
 * Turns OkHttp results into a Response in every case, never an exception. A call that succeeds has
 * its body read once and rebuilt, and the body text is also placed in the status message, where
 * the parsing code reads it back as JSON. Transport failures become synthetic responses with an
 * empty body and a chosen status code.
 */
package com.pellavio.cloudservicev2.common;

import android.util.Log;

import com.dalveren.android.log.impl.LogManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

public class ApiErrorInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) {
    Request request = chain.request();
    // Connection failures and timeouts give code 0. An unknown host gives 503 when the device
    // reports a network connection and 1007 when it does not. Any other exception gives 500.
    try {
      Response response = chain.proceed(request);
      // Responses without a body pass on untouched, so their message keeps the server's reason
      // phrase.
      if (!HttpHeaders.hasBody(response)) {
        return response;
      }

      MediaType contentType = response.body().contentType();
      // Reading the body consumes it, so a new ResponseBody with the same content type has to
      // replace it.
      String bodyString = response.body().string();
      ResponseBody body = ResponseBody.create(contentType, bodyString);
      // The body text is also copied into the message
      return response.newBuilder().body(body).code(response.code()).message(bodyString).build();
    } catch (ConnectException | InterruptedIOException e) {
      LogManager.info("ApiErrorInterceptor", () -> ioErrorTrace(e));
      return buildResponse(request, 0);
    } catch (UnknownHostException e) {
      LogManager.info("ApiErrorInterceptor", () -> unknownHostTrace(e));
      if (CommonUtils.isNetworkConnected()) {
        return buildResponse(request, 503);
      }
      return buildResponse(request, 1007);
    } catch (Exception e) {
      LogManager.info("ApiErrorInterceptor", () -> exceptionTrace(e));
      return buildResponse(request, 500);
    }
  }

  /**
   * Builds a Response with the given code, the HTTP/2 protocol, an empty message and an empty JSON
   * body, so the parsing code finds no body text and falls back to code 999.
   */
  public final Response buildResponse(Request request, int code) {
    Response.Builder builder = new Response.Builder();
    builder.code(code);
    ResponseBody body = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "");
    builder.request(request).protocol(Protocol.HTTP_2).message("").body(body);
    return builder.build();
  }

  public static String ioErrorTrace(IOException e) {
    return Log.getStackTraceString(e);
  }

  public static String unknownHostTrace(UnknownHostException e) {
    return Log.getStackTraceString(e);
  }

  public static String exceptionTrace(Exception e) {
    return Log.getStackTraceString(e);
  }
}
