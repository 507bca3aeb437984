/*
 * Groups the constants used for tracking. Type holds the numeric codes passed to IEventTracker,
 * and ErrorCode holds the string codes stored in TrackEventData. LoadBundle and HotReload each
 * pair one fixed tag with an event name per tracked step.
 */
package com.dalveren.react.sdk.tracker;

public class TrackEventEnum {
  public enum Type {
    TIME_SPEND(3901),
    SUCCESS_RATE(3902);

    private final int code;

    Type(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }

  public enum ErrorCode {
    /**
     * This is the TrackEventData default, and toJsonString omits the error code while the record
     * still holds it.
     */
    UNKNOW(""),
    SUCCESS("0"),
    FAIL("1");
    private final String code;

    ErrorCode(String code) {
      this.code = code;
    }

    public String getCode() {
      return code;
    }
  }

  public enum LoadBundle {
    COMMON_LOAD("Common"),
    PLUGIN_LOAD("Plugin");

    private final String event;
    /**
     * TAG is the same for every constant, and only the event name differs.
     */
    private final String TAG = "LoadBundle";

    LoadBundle(String event) {
      this.event = event;
    }

    public String getEvent() {
      return event;
    }

    public String getTag() {
      return TAG;
    }
  }

  public enum HotReload {
    HTTP_REQUEST("HTTPRequest"),
    DOWNLOAD_RESOURCE("DownloadResource"),
    DIFF_PATH_FILE("DiffPatchFile"),
    VERIFY_FILE_MD5("VerifyFileMd5"),
    DECOMPRESSION_ZIP("DecompressionZip"),
    COMPLETION("HotLoadCompletion");
    private final String event;
    private final String TAG = "HotReload";

    HotReload(String event) {
      this.event = event;
    }

    public String getEvent() {
      return event;
    }

    public String getTag() {
      return TAG;
    }
  }
}
