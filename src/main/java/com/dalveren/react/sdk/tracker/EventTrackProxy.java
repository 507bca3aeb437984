/*
 * Builds tracking records and hands each to two optional sinks from the ReactSDK singleton. The
 * event tracker gets the type code and the string from toJsonString. The event track listener gets
 * the record itself on the UI thread. The success and time helpers fill a TrackEventData with tag,
 * event, error code or duration, and bundle name and version, then send it through trackEvent.
 */
package com.dalveren.react.sdk.tracker;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.config.IEventTrackListener;
import com.dalveren.react.sdk.util.task.TaskManager;

/**
 * forward track event Singleton
 */
public class EventTrackProxy {
  /**
   * The JVM creates INSTANCE once, when get() first touches this holder class.
   */
  public static class SingletonHolder {
    private static final EventTrackProxy INSTANCE = new EventTrackProxy();

    private SingletonHolder() {
    }
  }

  private EventTrackProxy() {
  }

  public static EventTrackProxy get() {
    return SingletonHolder.INSTANCE;
  }

  public void trackEvent(TrackEventData data) {
    ReactSDK sdk = ReactSDK.INSTANCE;
    IEventTracker tracker = sdk.getEventTracker();
    if (tracker != null) {
      tracker.track(data.getType(), data.toJsonString());
    }

    // Either sink may be null, and each is skipped on its own, so a listener still fires without a
    // tracker.
    IEventTrackListener listener = sdk.getEventTrackListener();
    if (listener != null) {
      TaskManager.postOnUIThread(() -> listener.onEvent(data));
    }
  }

  public void trackSuccessAndTimeEvent(
      String tag,
      String event,
      boolean isSuccess,
      long duration,
      String bundleName,
      int version) {
    // A success sends two records: success rate with code "0", then time spend with the duration.
    // A failure sends only a success-rate record with code "1", so the duration is dropped.
    if (isSuccess) {
      trackSuccessRateEvent(
          tag, event, TrackEventEnum.ErrorCode.SUCCESS.getCode(), bundleName, version);
      trackTimeSpendEvent(tag, event, duration, bundleName, version);
    } else {
      trackSuccessRateEvent(
          tag, event, TrackEventEnum.ErrorCode.FAIL.getCode(), bundleName, version);
    }
  }

  public void trackSuccessRateEvent(
      String tag, String event, String errorCode, String bundleName, int version) {
    TrackEventData data =
        new TrackEventData(TrackEventEnum.Type.SUCCESS_RATE.getCode(), tag, event);
    data.setErrorCode(errorCode);
    data.setBundleName(bundleName);
    // The int version is stored as text, e.g. 12 becomes "12".
    data.setBundleVersion(String.valueOf(version));
    trackEvent(data);
  }

  public void trackTimeSpendEvent(
      String tag, String event, long duration, String bundleName, int version) {
    TrackEventData data =
        new TrackEventData(TrackEventEnum.Type.TIME_SPEND.getCode(), tag, event);
    data.setDuration(duration);
    data.setBundleName(bundleName);
    data.setBundleVersion(String.valueOf(version));
    trackEvent(data);
  }
}
