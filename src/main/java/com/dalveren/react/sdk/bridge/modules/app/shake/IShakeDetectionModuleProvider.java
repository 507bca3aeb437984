/*
 * Declares the platform side of shake detection, which starts from a StartShakeDetectionMessage
 * and stops on request, with each call reporting back through a PromiseResolver typed to
 * ShakeErrorResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.shake;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.ShakeErrorResponse;
import com.dalveren.react.sdk.bridge.protocol.StartShakeDetectionMessage;

public interface IShakeDetectionModuleProvider {

    void startShakeDetection(StartShakeDetectionMessage data, PromiseResolver<ShakeErrorResponse> promise);

    void stopShakeDetection(PromiseResolver<ShakeErrorResponse> promise);
}
