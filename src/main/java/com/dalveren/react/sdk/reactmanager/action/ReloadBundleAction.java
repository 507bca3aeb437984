/*
 * Runtime action registered under code 2 that reinitializes the runtime and ignores the message.
 */
package com.dalveren.react.sdk.reactmanager.action;

import com.dalveren.react.sdk.reactmanager.ReactRuntime;

public class ReloadBundleAction implements IRuntimeAction {
  @Override
  public void execute(ReactRuntime reactRuntime, String message) {
    reactRuntime.reinitialize();
  }
}
