/*
 * Front for one upload that picks the slice or the normal upload path and relays results and
 * progress to the caller's UploadCallback. The constructor settles the options once. Either start
 * method builds a fresh uploader with those options and stores the caller's callback, and cancel
 * reaches whichever uploaders have been created.
 */
package app.file.path;

import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;

import logging.Logger;

public class USSUploader {

  public final UploadParams params;
  public final UploadManager.UploadOption uploadOption;
  public final Logger logger;
  public UploadCallback callback;
  public NormalUploader normalUploader;
  public SliceUploader sliceUploader;

  public USSUploader(UploadParams params, UploadManager.UploadOption uploadOption) {
    this.params = params;
    // Without options, a default with retryCount 2 is used, which lets SliceUploader send each
    // slice up to three times.
    if (uploadOption != null) {
      this.uploadOption = uploadOption;
    } else {
      this.uploadOption = new UploadManager.UploadOption();
      this.uploadOption.retryCount = 2;
    }
    this.logger = Logger.getInstance();
    logger.log("debug", "MMSGU_USSUploader", "USSUploader", "init",
        "uploadParams:" + params + ", mUploadOption:" + this.uploadOption,
        Thread.currentThread().getName());
  }

  public void startSliceUpload(UploadCallback callback) {
    // The forwarding callbacks read this field each time an event fires, so events go to the
    // callback given to the latest start call.
    this.callback = callback;
    sliceUploader = new SliceUploader(params, uploadOption);
    sliceUploader.start(new UploadCallback() {
      @Override
      public void onResult(FileUploadResult result) {
        if (USSUploader.this.callback != null) {
          USSUploader.this.callback.onResult(result);
        }
      }

      @Override
      public void onProgress(long uploadedBytes, long totalBytes) {
        if (USSUploader.this.callback != null) {
          USSUploader.this.callback.onProgress(uploadedBytes, totalBytes);
        }
      }
    });
  }

  public void startNormalUpload(UploadCallback callback) {
    this.callback = callback;
    normalUploader = new NormalUploader(params, uploadOption);
    normalUploader.upload(new UploadCallback() {
      @Override
      public void onResult(FileUploadResult result) {
        if (USSUploader.this.callback != null) {
          USSUploader.this.callback.onResult(result);
        }
      }

      @Override
      public void onProgress(long uploadedBytes, long totalBytes) {
        if (USSUploader.this.callback != null) {
          USSUploader.this.callback.onProgress(uploadedBytes, totalBytes);
        }
      }
    });
  }

  public void cancel() {
    logger.log("debug", "MMSGU_USSUploader", "NormalUploader", "cancel",
        "mNormalUploader:" + normalUploader + ", mSliceUploader:" + sliceUploader,
        Thread.currentThread().getName());
    // Both are checked because a caller may have started either path, or both; calling cancel
    // before any start does nothing.
    if (normalUploader != null) {
      normalUploader.cancel();
    }
    if (sliceUploader != null) {
      sliceUploader.cancel();
    }
  }

  /**
   * onProgress reports bytes done against the total; onResult carries a FileUploadResult with the
   * stage reached.
   */
  public interface UploadCallback {

    void onResult(FileUploadResult result);

    void onProgress(long uploadedBytes, long totalBytes);
  }
}
