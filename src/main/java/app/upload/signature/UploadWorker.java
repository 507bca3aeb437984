/*
 * Base type for the uploaders UploadServiceFactory returns. Subclasses implement start, cancel and
 * the two upload entry points, while the signature is shared state set through setSignature.
 */
package app.upload.signature;

import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

public abstract class UploadWorker {
    public SignatureBean signature;

    public abstract void cancel();

    public abstract void start();
    
    public abstract void uploadFile(SignatureBean signature, String videoFile, String coverFile, String text, String customValue, String customKey, VideoUploadManager.QuicConfig quicConfig);
    
    /**
     * Takes the same arguments as uploadFile plus a long value placed between customValue and
     * customKey.
     */
    public abstract void uploadFileWithSize(SignatureBean signature, String videoFile, String coverFile, String text, String customValue, long value, String customKey, VideoUploadManager.QuicConfig quicConfig);
     
    public void setSignature(SignatureBean signature) {
        this.signature = signature;
    }

    public SignatureBean getSignature() {
        return signature;
    }
}
