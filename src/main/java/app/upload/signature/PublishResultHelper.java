/*
 * Static entry point SignatureCallback calls to pass an upload result onward.
 */
package app.upload.signature;

public final class PublishResultHelper {
    public static void notifyCallbackResult(VideoUploadManager.UploadCallback callback, UploadErrors.PublishResult result) {
    }
}
