/*
 * Runs one file upload, plus an optional attachment, through USSUploader, with every step posted
 * to the handler taken from ThreadManager. startUpload only stores the parameters and gets the
 * handler and logger; setCallback then stores the callback and start time and schedules
 * doUploadFile. A main file of at most one 1 MiB slice that is not audio or video goes as a normal
 * upload; any other main file goes as a slice upload. After a successful slice upload,
 * doUploadPart slice-uploads the attachment when an attachment path is set. Every outcome,
 * including success and cancel, reaches uploadCallback.onFailed, with sdkCode 0 on success. The
 * canceled flag and the current uploader are shared state, and cancel changes them only on the
 * handler thread.
 */
package com.dalveren.mms.mmsgenericuploader.sdkmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.UploadDef.MimeType;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;
import com.dalveren.mms.mmsgenericuploader.ussupload.USSDef.USSUploadStage;

import app.file.path.FileUploadResult;
import app.file.path.USSUploader;

import logging.Logger;
import threading.ThreadManager;

import okhttp3.Protocol;

public class USSUploadManager extends UploadManager {

  /**
   * Set in startUpload, so startUpload must run before setCallback or cancel, which post to it.
   */
  public Handler handler;

  public Logger logger;

  public UploadParams config;

  /**
   * Handed unchanged to each USSUploader this manager creates.
   */
  public UploadOption listener;

  public UploadCallback uploadCallback;

  /**
   * Set when setCallback's posted task runs; each result's cost is measured from it.
   */
  public long startTime;

  /**
   * Holds the main-file uploader, then the attachment uploader once doUploadPart replaces it, so
   * doCancel always cancels whichever upload is in flight.
   */
  public USSUploader uploader;

  /**
   * Written only on the handler thread; it is checked before each uploader is created and
   * overrides the reason in toFailedReason.
   */
  public boolean canceled;

  /**
   * Does not start any transfer; the upload begins only when setCallback is called.
   */
  @Override
  public void startUpload(UploadParams config, UploadOption listener) {
    this.config = config;
    this.listener = listener;
    this.handler = ThreadManager.getInstance()
        .getHandler();

    this.logger = Logger.getInstance();
  }

  public final void scheduleUpload() {
    this.handler.post(
        () -> doUploadFile()
    );
  }

  /**
   * Maps the manager's config onto the uploader's own parameter type, checks for cancel, then
   * picks the normal or slice path by size and type.
   */
  private void doUploadFile() {
    app.file.path.UploadParams ussUploadParams = new app.file.path.UploadParams();
    UploadParams config = this.config;
    UploadParams uploadParams = this.config;
    ussUploadParams.biz = config.taskId;
    ussUploadParams.mimeType = config.mimeType;
    // Uses otherFileId whenever fileId is null or empty.
    ussUploadParams.fileId =
        !TextUtils.isEmpty(config.fileId) ? config.fileId : config.otherFileId;
    ussUploadParams.filePath = uploadParams.filePath;
    ussUploadParams.fileSize = uploadParams.fileSize;
    ussUploadParams.attachFile = false;
    // Token, bucket and domain all come from the service certificate, which must be set in config.
    ussUploadParams.token =
        this.config.serviceCertificate.getToken();
    ussUploadParams.bucket =
        this.config.serviceCertificate.getBucket();
    ussUploadParams.uploadDomain =
        this.config.serviceCertificate.getUploadDomain();
    // 单个分片上传大小为1M
    ussUploadParams.sliceSize = 1024 * 1024;

    logger.log("debug", "MMSGU_USSManager", "USSUploadManager", "uploadFile", "ussUploadParams:" + ussUploadParams, Thread.currentThread().getName());

    // manager already canceled: report the cancel result and return
    if (canceled) {
      InnerFileUploadResult cancelResult = null;
      if (uploadCallback != null) {
        // Passing true makes the cancel message name the main file.
        cancelResult = buildCancelResult(ussUploadParams, true);
        UploadFailedReason reason = toFailedReason(USSUploadStage.Cancel);
        if (uploadCallback != null) {
          uploadCallback.onFailed(cancelResult, reason);
        }
      }
      return;
    }

    USSUploader ussUploader = new USSUploader(ussUploadParams, this.listener);
    // Stored so a later cancel can reach this uploader.
    this.uploader = ussUploader;

    // 文件比较小且不是音视频时直接普通上传
    if (ussUploadParams.fileSize <= ussUploadParams.sliceSize && (ussUploadParams.mimeType != UploadDef.MimeType.VIDEO && ussUploadParams.mimeType != UploadDef.MimeType.AUDIO)) {

      ussUploader.startNormalUpload(new USSUploader.UploadCallback() {
        @Override
        public void onResult(FileUploadResult fileResult) {
          // Every outcome, success included, goes through onFailed; receivers must check
          // result.sdkCode, which is 0 on success.
          handler.post(() -> reportResult(fileResult));
        }

        @Override
        public void onProgress(long uploaded, long total) {
          // Uploader callbacks are moved onto the handler so that callback state is only touched
          // on that thread.
          handler.post(() -> reportProgress(uploaded));
        }

        private void reportResult(FileUploadResult fileResult) {
          // No attachment result here, and normalUpload true, so attachment id and play URL are
          // never filled in.
          InnerFileUploadResult result = buildUploadResult(fileResult, null, true);
          UploadFailedReason reason = toFailedReason(fileResult.stage);

          if (uploadCallback != null) {
            uploadCallback.onFailed(result, reason);
          }
        }

        private void reportProgress(long uploaded) {
          if (uploadCallback != null) {
            // The total covers both files, so a 3 MiB file with a 1 MiB attachment reports
            // progress out of 4 MiB.
            uploadCallback.onProgress(uploaded,
                config.fileSize + config.attachFileSize, config.fileIndex);
          }
        }
      });

    } else {  //  大文件分片上传
      // 分片上传
      ussUploader.startSliceUpload(new USSUploader.UploadCallback() {
        @Override
        public void onResult(FileUploadResult fileResult) {
          handler.post(
              () -> {
                // 主文件上传成功且有附属文件时，继续上传附属文件
                if (fileResult.errCode == 0 && !TextUtils.isEmpty(config.attachFilePath)) {
                  // The main result is passed on so the final report can combine it with the
                  // attachment's result.
                  scheduleUploadPart(fileResult);
                } else {
                  // Reached on failure, or on success when there is no attachment.
                  reportResult(fileResult);
                }
              }
          );

        }

        @Override
        public void onProgress(long uploaded, long total) {
          handler.post(
              () -> reportProgress(uploaded)
          );
        }

        private void reportResult(FileUploadResult fileResult) {
          InnerFileUploadResult result = buildUploadResult(fileResult, null, true);
          UploadFailedReason reason = toFailedReason(fileResult.stage);
          if (uploadCallback != null) {
            uploadCallback.onFailed(result, reason);
          }
        }

        private void reportProgress(long uploaded) {
          if (uploadCallback != null) {
            uploadCallback.onProgress(uploaded,
                config.fileSize + config.attachFileSize, config.fileIndex);
          }
        }
      });
    }
  }

  public final void scheduleUploadPart(FileUploadResult fileResult) {
    handler.post(
        () -> doUploadPart(fileResult)
    );
  }

  /**
   * Builds parameters from the attach* config fields but reuses the main file's task id, mime type
   * and certificate.
   */
  private void doUploadPart(FileUploadResult fileUploadResult) {
    app.file.path.UploadParams ussUploadParams = new app.file.path.UploadParams();
    ussUploadParams.biz = config.taskId;
    ussUploadParams.mimeType = config.mimeType;
    // attachFileId
    ussUploadParams.fileId = config.attachFileId;
    // attachFilePath
    ussUploadParams.filePath = config.attachFilePath;
    // attachFileSize
    ussUploadParams.fileSize = config.attachFileSize;
    // 附属文件上传
    ussUploadParams.attachFile = true;
    ussUploadParams.token =
        this.config.serviceCertificate.getToken();
    ussUploadParams.uploadDomain =
        this.config.serviceCertificate.getUploadDomain();
    ussUploadParams.bucket =
        this.config.serviceCertificate.getBucket();
    // 单个分片上传大小为1M
    ussUploadParams.sliceSize = 1024 * 1024;

    // manager already canceled: report the cancel result and return
    if (canceled) {
      InnerFileUploadResult cancelResult = null;
      if (uploadCallback != null) {
        // Passing false makes the cancel message name the attachment.
        cancelResult = buildCancelResult(ussUploadParams, false);
        UploadFailedReason reason = toFailedReason(USSUploadStage.Cancel);
        if (uploadCallback != null) {
          uploadCallback.onFailed(cancelResult, reason);
        }
      }
      return;
    }

    // 上传传入的附属文件.获取到上传返回结果
    USSUploader ussUploader = new USSUploader(ussUploadParams, this.listener);
    this.uploader = ussUploader;
    // The attachment always uses slice upload, whatever its size.
    ussUploader.startSliceUpload(new USSUploader.UploadCallback() {
      @Override
      public void onResult(FileUploadResult fileResult) {
        handler.post(
            () -> reportResult(fileResult)
        );
      }

      private void reportResult(FileUploadResult fileResult) {
        // Combines the captured main-file result with the attachment result; normalUpload false
        // allows the attachment fields to be set.
        InnerFileUploadResult result = buildUploadResult(fileUploadResult, fileResult, false);
        UploadFailedReason reason = toFailedReason(fileResult.stage);

        if (uploadCallback != null) {
          uploadCallback.onFailed(result, reason);
        }
      }

      @Override
      public void onProgress(long uploaded, long total) {
        handler.post(
            () -> reportProgress(uploaded)
        );
      }

      private void reportProgress(long uploaded) {
        if (uploadCallback != null) {
          // Offsets by the main file's size: after a 3 MiB main file, 256 KiB of attachment
          // reports as 3.25 MiB of 4 MiB.
          uploadCallback.onProgress(config.fileSize + uploaded,
              config.fileSize + config.attachFileSize, config.fileIndex);
        }
      }
    });
  }

  /**
   * Copies the fixed fields from config and takes bucket, domain and transport from the upload
   * outcome; when an attachment result is given, its transport, message and error code replace the
   * main file's.
   */
  public final InnerFileUploadResult buildUploadResult(FileUploadResult fileUploadResult,
      FileUploadResult attachFileUploadResult, boolean normalUpload) {
    InnerFileUploadResult result = new InnerFileUploadResult();
    result.fileIndex = this.config.fileIndex;
    result.mimeType = this.config.mimeType;
    result.serviceId = this.config.serviceId;
    result.fileId = this.config.fileId;
    result.otherFileId = this.config.otherFileId;
    result.fileSize = this.config.fileSize;
    result.filePath = this.config.filePath;
    result.attachFilePath = this.config.attachFilePath;
    result.attachFileSize = this.config.attachFileSize;
    result.fileMd5 = this.config.fileMd5;
    result.attachFileMd5 = this.config.attachFileMd5;
    result.cost = System.currentTimeMillis() - this.startTime;
    result.bucket = fileUploadResult.bucket;
    // Image results are tagged v3, video and audio v2, and other types leave the field unset.
    if (result.mimeType == MimeType.IMAGE) {
      result.storageApiVersion = "v3";
    } else if (result.mimeType == MimeType.VIDEO || result.mimeType == MimeType.AUDIO) {
      result.storageApiVersion = "v2";
    }
    result.serviceIndex = this.config.serviceIndex;
    result.originalServiceIndex = this.config.originalServiceIndex;
    result.uploadDomain = fileUploadResult.uploadDomain;
    result.protocol = this.config.serviceCertificate.getProtocol();
    result.transport = protocolName(fileUploadResult.transport);
    result.errMsg = "fileUploadMsg:" + fileUploadResult.errMsg;

    if (attachFileUploadResult != null) {
      result.transport = protocolName(attachFileUploadResult.transport);
      result.errMsg = "attachFileUploadMsg:" + attachFileUploadResult.errMsg;
    }

    // For example, main errCode 0 with attachment errCode 5 gives sdkCode 5.
    int errorCode = fileUploadResult.errCode;
    // 有附属文件上传结果时，以附属文件上传结果为准
    if (attachFileUploadResult != null) {
      errorCode = attachFileUploadResult.errCode;
    }
    result.sdkCode = errorCode;
    // On success the message becomes "OK", and the main play URL is built from the main result's
    // fid.
    if (errorCode == 0) {
      result.errMsg = "OK";
      result.filePlayUrl =
          buildPlayUrl(result.mimeType, fileUploadResult.fid, false);
      // 更新fileMd5
      result.fileMd5 = this.config.fileMd5;
      // 附属文件结果赋值
      if (!normalUpload && attachFileUploadResult != null) {
        result.attachFileId = config.attachFileId;
        result.attachFilePlayUrl =
            buildPlayUrl(result.mimeType, attachFileUploadResult.fid, true);
        // 更新attachFileMd5
        result.attachFileMd5 = this.config.attachFileMd5;
      }
    }

    return result;
  }

  /**
   * Builds a result when no uploader outcome exists, so bucket and domain come from the prepared
   * parameters and sdkCode is 99999.
   */
  public final InnerFileUploadResult buildCancelResult(app.file.path.UploadParams ussUploadParams,
      boolean isFileUpload) {
    InnerFileUploadResult result = new InnerFileUploadResult();
    result.fileIndex = this.config.fileIndex;
    result.mimeType = this.config.mimeType;
    result.serviceId = this.config.serviceId;
    result.filePath = this.config.filePath;
    result.fileId = this.config.fileId;
    result.otherFileId = this.config.otherFileId;
    result.fileSize = this.config.fileSize;
    result.fileMd5 = this.config.fileMd5;
    result.attachFilePath = this.config.attachFilePath;
    result.attachFileSize = this.config.attachFileSize;
    result.attachFileMd5 = this.config.attachFileMd5;
    result.cost = System.currentTimeMillis() - this.startTime;
    result.bucket = ussUploadParams.bucket;
    if (result.mimeType == MimeType.IMAGE) {
      result.storageApiVersion = "v3";
    } else if (result.mimeType == MimeType.VIDEO || result.mimeType == MimeType.AUDIO) {
      result.storageApiVersion = "v2";
    }
    result.serviceIndex = this.config.serviceIndex;
    result.uploadDomain = ussUploadParams.uploadDomain;
    result.protocol = this.config.serviceCertificate.getProtocol();
    // 默认使用http
    result.transport = "http";
    if (isFileUpload) {
      result.errMsg = "fileUploadMsg" + ": user cancel";
    } else {
      result.errMsg = "attachFileUploadMsg" + ":  user cancel";
    }
    result.sdkCode = 99999;

    return result;
  }

  /**
   * Image URLs are the play domain plus the file id (otherFileId if fileId is empty), not the fid.
   * Video becomes domain/bucket/fid.mp4, audio gets .aac, and attachments get no suffix. Other
   * types return null.
   */
  public final String buildPlayUrl(MimeType mimeType, String fid, boolean isAttach) {
    String playUrl = null;
    if (mimeType == MimeType.IMAGE) {
      // The cast requires an image certificate whenever the mime type is IMAGE; audio and video
      // likewise need a VodServiceCertificate.
      ImageServiceCertificate serviceCertificate =
          (ImageServiceCertificate) this.config.serviceCertificate;
      // build playUrl
      playUrl = "{domain}/{fileId}"
          .replace("{domain}", serviceCertificate.getPlayDomain())
          .replace("{fileId}", !TextUtils.isEmpty(this.config.fileId)
              ? this.config.fileId : this.config.otherFileId);
    } else if (mimeType == MimeType.AUDIO || mimeType == MimeType.VIDEO) {
      VodServiceCertificate serviceCertificate = (VodServiceCertificate) this.config.serviceCertificate;
      if (isAttach) {  // 附属文件
        playUrl = "{domain}/{bucket}/{fid}"
            .replace("{domain}", serviceCertificate.getPlayDomain())
            .replace("{bucket}", serviceCertificate.getBucket())
            .replace("{fid}", fid);
      } else {
        String suffixName = mimeType == MimeType.VIDEO? "mp4" : "aac";
        playUrl = "{domain}/{bucket}/{fid}.{suffix}"
            .replace("{domain}", serviceCertificate.getPlayDomain())
            .replace("{bucket}", serviceCertificate.getBucket())
            .replace("{fid}", fid)
            .replace("{suffix}", suffixName);
      }
    }

    return playUrl;
  }

  /**
   * Maps the four failure stages to reasons and any other stage, such as success, to null, unless
   * the manager was canceled, which forces UploadCancel.
   */
  public final UploadFailedReason toFailedReason(USSUploadStage stage) {
    UploadFailedReason reason = null;
    if (stage == USSUploadStage.GetUploadId) {
      reason = UploadFailedReason.GetUploadIdFailed;
    } else if (stage == USSUploadStage.UploadFailed) {
      reason = UploadFailedReason.UploadFileFailed;
    } else if (stage == USSUploadStage.MergeFailed) {
      reason = UploadFailedReason.MergeFileFailed;
    } else if (stage == USSUploadStage.Cancel) {
      reason = UploadFailedReason.UploadCancel;
    }

    if (canceled) {
      reason = UploadFailedReason.UploadCancel;
    }

    return reason;
  }

  /**
   * Only QUIC maps to "quic"; null and every other protocol map to "http".
   */
  public final String protocolName(Protocol protocol) {
    if (protocol == null) {
      return "http";
    }

    if (protocol == Protocol.QUIC) {
      return "quic";
    }

    return "http";
  }

  /**
   * Posted so that it runs in order with the upload tasks, either before the cancel checks or
   * after an uploader exists.
   */
  @Override
  public void cancel() {
    this.handler.post(
        () -> doCancel()
    );
  }

  private void doCancel() {
    this.canceled = true;
    USSUploader ussUploader = this.uploader;
    if (ussUploader != null) {
      ussUploader.cancel();
    }
  }

  /**
   * Each call stores the callback, resets the start time and schedules another upload.
   */
  @Override
  public void setCallback(UploadCallback callback) {
    this.handler.post(
        () -> doStartUpload(callback)
    );
  }

  private void doStartUpload(UploadCallback callback) {
    this.uploadCallback = callback;
    this.startTime = System.currentTimeMillis();

    scheduleUpload();
  }
}
