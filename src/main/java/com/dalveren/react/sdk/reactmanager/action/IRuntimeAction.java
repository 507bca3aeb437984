/*
 * Handler contract that ActionManager calls with the runtime and the raw message.
 */
package com.dalveren.react.sdk.reactmanager.action;

import com.dalveren.react.sdk.reactmanager.ReactRuntime;

public interface IRuntimeAction {
  void execute(ReactRuntime reactRuntime, String message);
}
