/*
 * Holds the settings of one headless JS task: task key, data payload, timeout, foreground
 * permission and an optional retry policy. The copy constructor calls copy() on the data and on a
 * non-null retry policy, instead of reusing those references.
 */
package app.headless;

import com.facebook.react.bridge.WritableMap;

/**
 * Object that encapsulates all necessary options to configure a Headless JS task
 */
public class HeadlessTaskConfig {

  public final WritableMap data;
  public final CopyableConfig retryPolicy;
  public final String taskKey;
  public final long timeout;
  public final boolean allowedInForeground;

  public HeadlessTaskConfig(
      String taskKey,
      WritableMap data,
      long timeout,
      boolean allowedInForeground,
      CopyableConfig retryPolicy) {
    this.taskKey = taskKey;
    this.data = data;
    this.timeout = timeout;
    this.allowedInForeground = allowedInForeground;
    this.retryPolicy = retryPolicy;
  }

  public HeadlessTaskConfig(HeadlessTaskConfig other) {
    this.taskKey = other.taskKey;
    // A config whose data is null makes this copy throw a NullPointerException.
    this.data = other.data.copy();
    this.timeout = other.timeout;
    this.allowedInForeground = other.allowedInForeground;
    // The retry policy is optional, so it is copied only when present and stays null otherwise.
    if (other.retryPolicy != null) {
      this.retryPolicy = other.retryPolicy.copy();
    } else {
      this.retryPolicy = null;
    }
  }

  public WritableMap getData() {
    return this.data;
  }

  public CopyableConfig getRetryPolicy() {
    return this.retryPolicy;
  }

  public String getTaskKey() {
    return this.taskKey;
  }

  /**
   * Returned as stored; this class applies no unit conversion or range check.
   */
  public long getTimeout() {
    return this.timeout;
  }

  public boolean isAllowedInForeground() {
    return this.allowedInForeground;
  }
}
