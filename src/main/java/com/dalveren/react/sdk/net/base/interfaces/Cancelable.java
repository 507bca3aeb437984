/*
 * Contract for an operation that a caller can stop after starting it.
 */
package com.dalveren.react.sdk.net.base.interfaces;

public interface Cancelable {
  void cancel();
}
