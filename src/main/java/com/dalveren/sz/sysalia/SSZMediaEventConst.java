/*
 * Event name constants; interface fields are implicitly public static final.
 */
package com.dalveren.sz.sysalia;

public interface SSZMediaEventConst {
    String EVENT_COMPRESS_COMPLETED = "event_compress_completed";
    String EVENT_UPLOAD_COMPLETED = "event_upload_completed";
    String EVENT_CAMERA_CHANGE = "event_camera_change";
}
