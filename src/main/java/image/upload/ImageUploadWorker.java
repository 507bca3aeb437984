/*
 * Holds state for an image upload worker: a start time, success, failure and retry counts,
 * progress, and flags. The error code comes from the constructor and all other fields start at
 * their defaults. The paused, enabled and active flags are volatile, so a write from one thread is
 * visible to readers on others.
 */
package image.upload;

import android.content.Context;

public final class ImageUploadWorker {

    public Context context;
    public long startTimeMs = 0;
    public int lastErrorCode = -1;
    public int successCount = 0;
    public int failCount = 0;
    public int progress = 0;
    public boolean cancelled = false;
    public volatile boolean paused = false;
    public volatile boolean enabled = true;
    public volatile boolean active = true;
    public boolean finished = false;
    public int retries = 0;

    public ImageUploadWorker(Context context, int errorCode) {
        this.context = context;
        this.lastErrorCode = errorCode;
    }


    public void dispatchEvent(int what, EmptyUploadEvent emptyUploadEvent) {

    }
}
