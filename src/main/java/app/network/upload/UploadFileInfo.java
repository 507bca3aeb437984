/*
 * Upload request carrying caller-supplied header and parameter maps plus a progress listener typed
 * to this class. Setters store the given references as they are. uploadForm hands the listener to
 * its task only when it is non-null.
 */
package app.network.upload;

import java.util.Map;

import upload.core.BaseRequest;

/**
 * 上传请求类
 */

public class UploadFileInfo extends BaseRequest {
    public Map<String, String> headers;  /**header-map*/
    public Map<String, String> params;   /**param-map*/

    public ProgressListener<UploadFileInfo> progressCallback;

    public ProgressListener<UploadFileInfo> getProgressCallback() {
        return progressCallback;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setProgressCallback(ProgressListener<UploadFileInfo> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
