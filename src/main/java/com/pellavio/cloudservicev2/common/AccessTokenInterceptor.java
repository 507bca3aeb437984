/*
 * Adds an app-type header and an access-token header to each request passing through an OkHttp
 * chain, taking tokens from TokenCache. addAuthHeaders is static, so code that builds requests
 * outside the interceptor can reuse it.
 */
package com.pellavio.cloudservicev2.common;

import android.text.TextUtils;

import java.io.IOException;

import appconfig2.AppConfig;
import app.cache.TokenCache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenInterceptor implements Interceptor {

  public Integer appType;

  public AccessTokenInterceptor(Integer appType){
      this.appType = appType;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    addAuthHeaders(builder, this.appType);
    Request newRequest = builder.build();
    return chain.proceed(newRequest);
  }

  public static Request.Builder addAuthHeaders(Request.Builder builder,Integer appType){

    // A null appType falls back to the same id that is used as the default, so both token lookups
    // then read the same cache entry.
    appType = appType == null ? AppConfig.getInstance().getUserId() : appType;
    Integer defaultAppType = AppConfig.getInstance().getUserId();

    String defaultToken = TokenCache.getCurrentInstance().getToken(defaultAppType);
    String token = TokenCache.getCurrentInstance().getToken(appType);
    // The app-type header always carries the default id, even when appType names a different one.
    builder.header("X-Foody-App-Type", String.valueOf(defaultAppType));

    // The token for appType wins. If it is empty, the default token is used, and if both are empty
    // no token header is set.
    if(!TextUtils.isEmpty(token)){
      builder.header("X-Foody-Access-Token", token);
    }else if(!TextUtils.isEmpty(defaultToken)){
      builder.header("X-Foody-Access-Token", defaultToken);
    }
    return builder;
  }
}
