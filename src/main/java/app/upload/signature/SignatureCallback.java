/*
 * Adapts an upload listener to the upload-callback interface. A signature's arrival is forwarded
 * through the listener's static helper, together with the result stored at construction. Later
 * upload results go to PublishResultHelper along with this callback.
 */
package app.upload.signature;

import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

public final class SignatureCallback implements VideoUploadManager.UploadCallback {
    public final UploadPublishListener listener;
    /**
     * Stored at construction and sent with every signature notification; it is separate from the
     * result that onUploadResult receives.
     */
    public final UploadErrors.PublishResult result;

    public SignatureCallback(UploadPublishListener listener, UploadErrors.PublishResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void onSignatureReady(UploadSignatureInfo signatureInfo, int errorCode) {
        UploadPublishListener.forwardSignatureResult(listener, result, signatureInfo, errorCode);
    }

    @Override
    public void onUploadResult(UploadErrors.PublishResult result) {
        PublishResultHelper.notifyCallbackResult(this, result);
    }
}
