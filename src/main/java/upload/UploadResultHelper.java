/*
 * Static helper taking a VideoUploader callback and a publish result.
 */
package upload;

import app.upload.signature.UploadErrors;

public final class UploadResultHelper {
    public static void notifyResult(VideoUploader.UploadCallback uploadCallback, UploadErrors.PublishResult result) {
    }
}
