/*
 * Adapts upload result and progress callbacks to two abstract hooks: success becomes onResponse
 * with the status code and body, and failure becomes onError with the error result.
 */
package network.callback;

import app.network.upload.UploadFileInfo;
import app.network.upload.UploadResult;
import app.network.upload.ResultListener;
import app.network.upload.ProgressListener;

import upload.cache.RequestResult;

public abstract class ResponseHandler
        implements ResultListener<UploadFileInfo, UploadResult>, ProgressListener<UploadFileInfo> {

    public UploadResult response;

    @Override
    public void onSuccess(UploadFileInfo fileInfo, UploadResult result) {
        // Stored before onResponse runs, so subclasses such as UploadListener can read the full
        // result during that call.
        response = result;
        onResponse(result.getStatusCode(), result.getResponseBody());
    }

    public abstract void onError(RequestResult result);

    public abstract void onResponse(int code, String response);

    @Override
    public void onFailure(UploadFileInfo fileInfo, RequestResult error) {
        onError(error);
    }

    @Override
    public abstract void onProgress(UploadFileInfo fileInfo, long completed, long total);
}
