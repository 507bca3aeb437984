/*
 * Static entry point that takes a publish listener and its result.
 */
package app.upload.signature;

public final class PublishCallbackHelper {
    public static void notifyPublishResult(UploadErrors.PublishListener listener, UploadErrors.PublishResult result) {
    }
}
