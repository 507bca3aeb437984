package com.dalveren.react.sdk.state;

import app.remote.ResultCallback;

/**
 * Contract shared across processes; callers reach it through the RPC service manager rather than
 * directly.
 */
public interface ISDKState {
  /**
   * @return whether the SDK is initialized
   */
  boolean isSDKReady();

  /**
   * register the callback, invoke after the SDK is initialized
   *
   * @param callback the remote callback
   */
  void setSDKInitListener(ResultCallback callback);
}
