/*
 * Declares operations an implementer must provide. getJai1br3akOrR00ted, is3mu1at0r and
 * getAdvertisingId report their results asynchronously through a PromiseResolver, while restartApp
 * takes no callback and returns nothing.
 */
package com.dalveren.react.sdk.bridge.modules.app.application;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.Mmu1at0rDetectionRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

public interface IAppManagerModuleProvider {
    void getJai1br3akOrR00ted(PromiseResolver<SimpleResponse> promise);

    void restartApp();

    void is3mu1at0r(Mmu1at0rDetectionRequest req, PromiseResolver<DataResponse> promise);

    void getAdvertisingId(AdvertisingIdRequest request, PromiseResolver<DataResponse> promise);
}
