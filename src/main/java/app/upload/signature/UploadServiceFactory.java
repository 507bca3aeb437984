/*
 * Picks an uploader from the signature's service id and gives it the signature and publish
 * listener. Matching is exact and case-sensitive against three ids, and any other id gives null,
 * so callers must check the return. For the second id, the signature's storage protocol chooses
 * between two implementations.
 */
package app.upload.signature;

import android.content.Context;

import app.upload.VideoUploadManager;
import app.upload.aws.AwsVideoUploader;
import app.upload.aws.VideoUploader;
import app.upload.uss.UssUploadSdk;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

public class UploadServiceFactory {
    /**
     * signature must not be null, since getServiceid is called on it first.
     */
    public static UploadWorker createUploader(SignatureBean signature, Context context, UploadErrors.PublishListener listener) {
        if ("wscloud".equals(signature.getServiceid())) {
            VideoUploadManager uploadManager = new VideoUploadManager(context);
            uploadManager.setSignature(signature);
            uploadManager.setPublishListener(listener);
            return uploadManager;
        }
        if ("shopeeuss".equals(signature.getServiceid())) {
            UploadWorker uploader;
            if (signature.isStorageProtocolS3()) {
                // This uploader gets the listener through its constructor; the other branches use
                // a setter.
                VideoUploader videoUploader = new VideoUploader(context, signature, listener);
                videoUploader.setSignature(signature);
                uploader = videoUploader;
            } else {
                UssUploadSdk uploadSdk = new UssUploadSdk(context);
                uploader = uploadSdk;
                uploader.setSignature(signature);
                uploadSdk.setPublishListener(listener);
            }
            return uploader;
        }
        if ("awscloud".equals(signature.getServiceid())) {
            AwsVideoUploader awsUploader = new AwsVideoUploader(context);
            awsUploader.setSignature(signature);
            awsUploader.setListener(listener);
            return awsUploader;
        }
        // Also reached when the service id is null, since equals on a literal returns false for
        // null.
        return null;
    }
}
