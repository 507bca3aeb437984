/*
 * Answers SDK readiness and registers init listeners by delegating to the ReactSDK singleton.
 */
package com.dalveren.react.sdk.state;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.sz.easyrpc.RemoteMessage;

import app.remote.ResultCallback;

public class SDKStateImpl implements ISDKState {
  @Override
  public boolean isSDKReady() {
    return ReactSDK.INSTANCE.isReady();
  }

  @Override
  public void setSDKInitListener(ResultCallback callback) {
    // On init, the remote callback receives a RemoteMessage built with -1.
    ReactSDK.INSTANCE.addInitListener(() -> callback.onResult(new RemoteMessage(-1)));
  }
}
