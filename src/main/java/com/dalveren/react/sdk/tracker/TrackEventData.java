/*
 * Holds one tracking record: numeric type, tag, event, error code, duration and bundle name and
 * version. toJsonString renders it for the event tracker. A record is built either with the
 * three-field constructor plus setters, as EventTrackProxy does, or all at once with the full
 * constructor.
 */
package com.dalveren.react.sdk.tracker;

import android.text.TextUtils;

public class TrackEventData {
  /**
   * default value of bundleName and bundleVersion is null
   */
  public static final String NO_BUNDLE_NAME = null;

  public static final int NO_BUNDLE_VERSION = 0;

  /**
   * type of event
   */
  private int type;

  /**
   * bundle name
   */
  private String bundleName;

  /**
   * bundle version
   */
  private String bundleVersion;

  /**
   * duration of the event
   */
  private long duration;

  /**
   * Tag used to distinguish the event from other events
   */
  private String tag;

  /**
   * Tag used to distinguish the event type from other event type
   */
  private String event;

  /**
   * error code
   */
  private String errorCode = TrackEventEnum.ErrorCode.UNKNOW.getCode();

  /**
   * The error code keeps UNKNOW's code, the duration stays 0 and the bundle fields stay null, so
   * toJsonString leaves all of them out.
   */
  public TrackEventData(int type, String tag, String event) {
    this.type = type;
    this.tag = tag;
    this.event = event;
  }

  public TrackEventData(int type, String tag, String event, String errorCode, long duration, String bundleName, String bundleVersion) {
    this.type = type;
    this.tag = tag;
    this.event = event;
    this.errorCode = errorCode;
    this.duration = duration;
    this.bundleName = bundleName;
    this.bundleVersion = bundleVersion;
  }

  public String getBundleName() {
    return bundleName;
  }

  public String getBundleVersion() {
    return bundleVersion;
  }

  public long getDuration() {
    return duration;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getEvent() {
    return event;
  }

  public String getTag() {
    return tag;
  }

  public int getType() {
    return type;
  }

  public void setBundleName(String bundleName) {
    this.bundleName = bundleName;
  }

  public void setBundleVersion(String bundleVersion) {
    this.bundleVersion = bundleVersion;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Values are single-quoted. For example, tag LoadBundle, event Common, error code "0", duration
   * 120 and no bundle give {tag='LoadBundle',event='Common', errorCode='0', duration=120}.
   */
  public String toJsonString() {
    StringBuilder sb = new StringBuilder().append("{");
    sb.append("tag='").append(tag).append("'");
    sb.append(",event='").append(event).append("'");

    if (errorCode != TrackEventEnum.ErrorCode.UNKNOW.getCode()) {
      sb.append(", errorCode='")
          .append(errorCode)
          .append("'");
    }

    // A zero or negative duration is left out.
    if (duration > 0) {
      sb.append(", duration=").append(duration);
    }

    // The bundle fields appear only as a pair. If either is null or empty, both are omitted.
    if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(bundleVersion)) {
      sb.append(", bundleName='").append(bundleName).append("'");
      sb.append(", bundleVersion='").append(bundleVersion).append("'");
    }

    sb.append("}");
    return sb.toString();
  }
}
