/*
 * Request type for checkpoint uploads that adds a progress listener typed on BaseRequest;
 * uploadWithProgress passes it to the task even when it is null.
 */
package app.network.upload;

import upload.core.BaseRequest;

public class UploadRequest extends BaseRequest{
    public ProgressListener<BaseRequest> progressCallback;

    public UploadRequest() {
    }


    public ProgressListener<BaseRequest> getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(ProgressListener<BaseRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
