package uploadapi;

import genericupload.UploadListener;

/**
 * The uploader a biz holds: one batch at a time through upload, stopped through cancel. The
 * listener gets progress and, once, the end result of the batch.
 */
public abstract class GenericUploader {
    public abstract void upload(FileInfoSet fileInfoSet, UploadListener uploadCallback);

    public abstract void cancel();
}
