/*
 * A runtime action whose execute ignores its runtime and message.
 */
package com.dalveren.react.sdk.reactmanager.action;

import com.dalveren.react.sdk.reactmanager.ReactRuntime;

public class EmitJSEventAction implements IRuntimeAction {

  @Override
  public void execute(ReactRuntime reactRuntime, String message) {}
}
