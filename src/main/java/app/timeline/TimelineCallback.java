/*
 * Abstract listener for an event's start and end, each with its UploadResponse, and for a range.
 */
package app.timeline;

import upload.UploadResponse;

public abstract class TimelineCallback {

    public abstract void onEventStart(UploadResponse response);

    public abstract void onEventEnd(UploadResponse response);

    public abstract void onRange(long start, long end);
}
