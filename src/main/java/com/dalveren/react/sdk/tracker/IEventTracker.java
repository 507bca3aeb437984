package com.dalveren.react.sdk.tracker;

/**
 * Implemented by the host app to receive SDK events.
 */
public interface IEventTracker {
  /**
   * send the event to app layer
   *
   * @param code    event code
   * @param message event detail
   */
  void track(int code, String message);
}
