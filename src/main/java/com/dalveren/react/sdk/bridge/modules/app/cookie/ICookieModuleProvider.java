/*
 * Contract that CookieModule invokes from a background thread: store a cookie string for a domain
 * URI and resolve a SimpleResponse, or read the cookies for a URI into a JsonObject.
 */
package com.dalveren.react.sdk.bridge.modules.app.cookie;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

public interface ICookieModuleProvider {
    void setCookie(final String domainId, final String cookieObj, final PromiseResolver<SimpleResponse> promise);

    void getCookies(final String uri, final PromiseResolver<JsonObject> promise);
}
