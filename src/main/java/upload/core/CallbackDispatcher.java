/*
 * Static helpers mirroring UploadCallback events: total progress, per-file progress, success and
 * failure. Every body is empty, so a call neither touches the callback nor checks it for null,
 * whatever arguments it gets.
 */
package upload.core;

import image.upload.ImagePublishResult;

/**
 * No-op hooks for {@link Uploader.UploadCallback} events.
 */
public final class CallbackDispatcher {

    public static void dispatchTotalProgress(final Uploader.UploadCallback callback,
                                             final long currentTotalSize, final long totalSize) {
    }

    public static void dispatchSingleProgress(final Uploader.UploadCallback callback,
                                              final String curPath, final long uploadBytes, final long totalSize) {
    }

    public static void dispatchSuccess(final Uploader.UploadCallback callback, final ImagePublishResult imagePublishResult) {
    }

    public static void dispatchFailed(final Uploader.UploadCallback callback, final int errorCode) {
    }

}
