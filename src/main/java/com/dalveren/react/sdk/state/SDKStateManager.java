package com.dalveren.react.sdk.state;

import app.rpc.provider.RpcServiceManager;

import android.content.Context;

import com.dalveren.react.sdk.annotation.AnyProcess;
import com.dalveren.react.sdk.config.IReactInitListener;
import com.dalveren.react.sdk.util.task.TaskManager;

/**
 * Enum singleton so every caller in a process shares one instance without extra locking.
 */
public enum SDKStateManager {
  INSTANCE;

  /**
   * check whether the SDK is initialized and is ready for use
   *
   * @return true if react-native is ready for use
   */
  @AnyProcess
  public boolean isReady(Context context) {
    // A null context cannot resolve the service, so it is treated as not ready.
    if (context == null) {
      return false;
    }
    // Goes through the RPC service so a process other than the SDK host still gets the host's
    // ready state.
    return RpcServiceManager.getInstance()
        .getService(context, ISDKState.class)
        .isSDKReady();
  }

  /**
   * register a listener, which will be triggered on the main thread when the SDK is initialized
   *
   * @param listener the specified listener
   */
  @AnyProcess
  public void setSDKInitListener(Context context, IReactInitListener listener) {
    // Silently ignores null arguments instead of registering a listener that could never run.
    if (context == null || listener == null) {
      return;
    }
    RpcServiceManager.getInstance()
        .getService(context, ISDKState.class)
        .setSDKInitListener(remoteMessage-> TaskManager.postOnUIThread(()->listener.onReactReady()));
  }
}
