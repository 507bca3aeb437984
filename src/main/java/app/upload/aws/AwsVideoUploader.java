/*
 * Uploads one video or audio file, then an optional cover image, by HTTP PUT to URLs carried in a
 * SignatureBean, and reports progress and a PublishResult to a PublishListener. One of the two
 * prepare methods must be called before start(); each fills the shared fields and creates a fresh
 * result, and start() does nothing while result is null. start() checks the inputs synchronously
 * and reports a nonzero code through onError, while the network work runs on a static
 * single-thread executor shared by all instances. The media task submits the cover task on
 * success, so on that executor the cover runs after the media.
 */
package app.upload.aws;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.upload.aws.ProgressRequestBody.ProgressListener;

import app.upload.signature.VideoUploadManager.QuicConfig;
import app.upload.signature.UploadRequests;
import app.upload.signature.UploadWorker;
import app.upload.signature.UploadErrors.PublishListener;
import app.upload.signature.UploadErrors.PublishResult;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.upload.util.FileUtils2;
import logging.Logger2;

public class AwsVideoUploader extends UploadWorker {
  /**
   * Static, so uploads from every instance run one at a time in submission order; it is recreated
   * when found shut down.
   */
  private static ExecutorService executor = Executors.newSingleThreadExecutor();
  private PublishListener listener;
  /**
   * Filled field by field by the upload tasks and passed to the listener; each prepare call
   * creates a new one.
   */
  private PublishResult result;
  /**
   * filePath and fallbackFilePath are alternatives: uploadVideo uses filePath when non-empty, else
   * fallbackFilePath, and a non-empty filePath also selects video/mp4 and progress totals that
   * include the cover.
   */
  private String filePath;
  private String fallbackFilePath;
  private String coverFilePath;
  /**
   * uploadToken and coverToken are used directly as the PUT target URLs for the media and the
   * cover.
   */
  private String uploadToken;
  private String coverToken;
  private String serviceId;
  private String domain;
  private String fileName;
  private String videoName;
  private final Context context;
  private String sourceName;
  private String audioFileName;
  private long timestamp;
  private final long startOffset = 0;
  /**
   * Last total reported by the media body's progress; the cover upload reads it as the base for
   * its own progress, and it becomes result.videoSize.
   */
  private long totalBytes = 0;
  /**
   * Measured in start(); zero when no cover path is set or the path is not a regular file, so
   * totals then cover the media only.
   */
  private long coverFileSize = 0;

  public AwsVideoUploader(Context context) {
    this.context = context;
  }

  public void setListener(PublishListener listener) {
    this.listener = listener;
  }

  @Override
  public void uploadFileWithSize(SignatureBean signatureBean, String fileName, String coverpath, String sourceName, String videoName, long timestamp, String audioFileName, QuicConfig quiconfig) {
    this.serviceId = "";
    this.filePath = "";
    this.videoName = "";

    this.fallbackFilePath = fileName;
    this.coverFilePath = coverpath;
    this.uploadToken = signatureBean.getToken();
    this.coverToken = signatureBean.getCovertoken();
    this.domain = signatureBean.getDomain();

    this.sourceName = sourceName;
    this.fileName = videoName;
    this.timestamp = timestamp;
    this.audioFileName = audioFileName;
    result = new PublishResult();
  }


  @Override
  public void uploadFile(SignatureBean signatureBean, String filePath, String coverpath, String serviceId, String fileName, String videoName, QuicConfig quiconfig) {
    this.sourceName = "";
    this.fallbackFilePath = "";
    this.timestamp = -1;

    this.filePath = filePath;
    this.coverFilePath = coverpath;
    this.uploadToken = signatureBean.getToken();
    this.coverToken = signatureBean.getCovertoken();
    this.domain = signatureBean.getDomain();

    this.serviceId = serviceId;
    this.fileName = fileName;
    this.videoName = videoName;

    result = new PublishResult();
  }

  @Override
  public void start() {
    // Without a prior prepare call there is nothing to upload, and no callback fires.
    if (null == result)
      return;
    // Reset on each start so a size from an earlier cover does not inflate the progress totals.
    coverFileSize = 0L;
    if (!FileUtils2.isNullOrEmpty(coverFilePath)) {
      File file = new File(coverFilePath);
      if (file.exists() && file.isFile()) {
        coverFileSize = file.length();
        Logger2.debug("AWSUploadVideoManager", "coverfileSize " + coverFileSize);
      } else
        Logger2.debug("AWSUploadVideoManager", "file doesn't exist or is not a file " + coverFilePath);
    }
    // Checked before onStartPublish, so a missing signature reports only error 1012.
    if (getSignature() == null) {
      if (listener != null) {
        listener.onError(1012);
      }
      return;
    }
    if (listener != null) {
      listener.onStartPublish(getSignature().getServiceid());
    }
    // Zero only means the upload task was queued; the transfer outcome arrives later through
    // onPublishFailed on the executor thread.
    var error_code = uploadVideo();
    if (error_code != 0) {
      if (listener != null) {
        listener.onError(error_code);
      }
    }
  }

  @Override
  public void cancel() {

  }

  /**
   * Called only from the media task after a successful media PUT, so the totalBytes field already
   * holds the media size.
   */
  private void uploadCoverImage() {
    String descriptor = coverFilePath;
    final File myFile = new File(descriptor);
    Logger2.info("AWSUploadVideoManager", "file exists " + myFile.exists() + " can read " + myFile.canRead());
    if(executor.isShutdown() || executor == null) executor = Executors.newSingleThreadExecutor();
    executor.submit(new Runnable() {
      @Override
      public void run() {
        OkHttpClient client = UploadRequests.createHttpClient();
        ProgressListener  listenerImg=new ProgressListener() {
          @Override
          public void onProgress(long uploadBytes, long totalBytes) {
            // Progress continues on top of the already uploaded video bytes
            if (listener != null) {
              // Adds the cover bytes on top of the finished media. Example: media 1000 bytes,
              // cover 200; after 100 cover bytes the listener gets 1100 of 1200 and the log shows
              // 91%.
              listener.onPublicProgress(AwsVideoUploader.this.totalBytes + uploadBytes, coverFileSize + AwsVideoUploader.this.totalBytes);
            }
            // Here totalBytes is the parameter, the cover's own length, which shadows the field;
            // the field is reached through AwsVideoUploader.this.
            if (totalBytes > 0) {
              Logger2.debug("AWSUploadVideoManager", "onPublicProgress:uploadBytes:" + uploadBytes + " totalBytes: " + totalBytes + "  progress:" + (uploadBytes + AwsVideoUploader.this.totalBytes) * 100 / (coverFileSize + AwsVideoUploader.this.totalBytes) + "%");
            }
          }
        };
        ProgressRequestBody body = new ProgressRequestBody(MediaType.parse("image/jpeg"), myFile, listenerImg);

        Request.Builder builder = new Request.Builder();
        builder.url(coverToken);
        builder.put(body);
        Request request = builder.build();
        Response response = null;
        try {
          // Blocking call on the executor thread; an IOException leaves response null, which falls
          // to the failure branch.
          response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
          e.printStackTrace();
        }
        if (response != null && response.isSuccessful()) {
          result.serverId = getSignature().getServiceid();
          result.retCode = 0;
          // Cover URL is domain plus fileName, e.g. domain "d" and fileName "c.jpg" give
          // "d/c.jpg".
          result.coverUrl = domain + "/" + fileName;
          if (!TextUtils.isEmpty(videoName)) {
            result.videoId = videoName;
          } else if (!TextUtils.isEmpty(audioFileName)) {
            result.videoId = "" + audioFileName;
          }
          result.vid = videoName;
          result.mid = timestamp;
          result.smid = audioFileName;
          if (!TextUtils.isEmpty(videoName)) {
            result.videoUrl = domain + "/" + videoName + ".ori.mp4";
          } else if (!TextUtils.isEmpty(audioFileName)) {
            result.videoUrl = domain + "/" + audioFileName + ".ori.aac";
          } else {
            Logger2.error("AWSUploadVideoManager", "url cannot be fetched.");
          }
          // Reports the result with retCode 0, then drops the listener so later callbacks from
          // this instance are silent until setListener is called again.
          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
        } else {
          result.serverId = getSignature().getServiceid();
          result.coverUrl = "";
          // 1004 marks a cover failure; the media URL and size already set by the media task stay
          // in result.
          result.retCode = 1004;
          if (response != null) {
            result.descMsg = response.message();
            result.sdkCode = response.code();
          }
          if (!TextUtils.isEmpty(videoName)) {
            result.videoId = videoName;
          } else if (!TextUtils.isEmpty(audioFileName)) {
            result.videoId = "" + audioFileName;
          }
          result.vid = videoName;
          result.mid = timestamp;
          result.smid = audioFileName;
          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
        }
      }
    });
  }

  private int uploadVideo() {
    String path = "";
    // filePath wins when both are set; each prepare method blanks the one it does not use.
    if (!TextUtils.isEmpty(filePath)) {
      path = filePath;
    } else if (!TextUtils.isEmpty(fallbackFilePath)) {
      path = fallbackFilePath;
    }
    // Validation order decides the code: empty token gives 1012, no path 1013, missing or
    // non-regular file 1014, set but missing cover 1016.
    if (TextUtils.isEmpty(uploadToken)) {
      Logger2.error("AWSUploadVideoManager", "publishVideo invalid UGCSignature");
      return 1012;
    }
    if (TextUtils.isEmpty(path)) {
      Logger2.error("AWSUploadVideoManager", "publishVideo invalid filePath");
      return 1013;
    }
    boolean bHasFile = false;
    File file = null;
    try {
      file = new File(path);
      String name = file.getName();
      Logger2.info("AWSUploadVideoManager", "file exists " + file.exists() + " can read " + file.canRead() + " fileName: " + name);
      bHasFile = file.isFile() && file.exists();
    } catch (Exception e) {
      e.printStackTrace();
      bHasFile = false;
    }
    if (!bHasFile) {
      return 1014;
    }
    // Only existence is checked here; start() already treated a non-regular cover as size zero.
    if (!TextUtils.isEmpty(coverFilePath)) {
      if (!new File(coverFilePath).exists()) {
        return 1016;
      }
    }
    if(executor.isShutdown() || executor == null) executor = Executors.newSingleThreadExecutor();
    // Final copy so the anonymous task can capture the checked file.
    final File myFile = file;
    executor.submit(new Runnable() {
      @Override
      public void run() {
        OkHttpClient client = UploadRequests.createHttpClient();
        ProgressListener listener1=new ProgressListener() {

          @Override
          public void onProgress(long uploadBytes, long totalBytes) {
            // Stored on every callback, so after a full write it equals the media length.
            AwsVideoUploader.this.totalBytes = totalBytes;
            if (listener != null) {
              if (!TextUtils.isEmpty(filePath)) {
                // With a video the total includes the cover so one bar spans both uploads.
                // Example: video 1000, cover 200; halfway the listener gets 500 of 1200, logged as
                // 41%.
                listener.onPublicProgress(uploadBytes, coverFileSize + totalBytes);
              } else {
                // Audio path: progress covers the media alone, even when a cover follows.
                listener.onPublicProgress(uploadBytes, totalBytes);
              }
            }
            // Skips the percentage logs for a zero-length body, where the audio branch would
            // divide by zero.
            if (totalBytes > 0) {
              if (!TextUtils.isEmpty(filePath)) {
                Logger2.debug("AWSUploadVideoManager", "onPublicProgress:uploadBytes:" + uploadBytes + " totalBytes: " + totalBytes + "  progress:mCoverFileSize: " + coverFileSize + " " + uploadBytes * 100 / (coverFileSize + totalBytes) + "%");
              } else {
                Logger2.debug("AWSUploadVideoManager", "onPublicProgress:uploadBytes:" + uploadBytes + " totalBytes: " + totalBytes + "  progress: " + uploadBytes * 100 / totalBytes + "%");
              }
            }
          }
        };
        ProgressRequestBody body ;
        if (!TextUtils.isEmpty(filePath))
        {body = new ProgressRequestBody(MediaType.parse("video/mp4"),myFile,listener1); }
        else
        {body= new ProgressRequestBody(MediaType.parse("audio/aac"),myFile,listener1); }
        Request.Builder builder = new Request.Builder();
        builder.url(uploadToken);
        builder.put(body);
        Request request = builder.build();
        Response response = null;
        try {
          response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
          Logger2.error("AWSUploadVideoManager", "request failed.");
          e.printStackTrace();
        }
        if (response != null && response.isSuccessful()) {
          result.serverId = getSignature().getServiceid();
          result.retCode = 0;
          // videoSize is the last total reported during the write, keeping its earlier value if no
          // progress arrived.
          result.videoSize = totalBytes;
          result.vid = videoName;
          result.mid = timestamp;
          result.smid = audioFileName;
          if (!TextUtils.isEmpty(videoName)) {
            result.videoId = videoName;
          } else if (!TextUtils.isEmpty(audioFileName)) {
            result.videoId = "" + audioFileName;
          }
          if (!TextUtils.isEmpty(videoName)) {
            // E.g. domain "d" and videoName "v" give "d/v.ori.mp4"; with only audioFileName "a"
            // the URL is "d/a.ori.aac".
            result.videoUrl = domain + "/" + videoName + ".ori.mp4";
          } else if (!TextUtils.isEmpty(audioFileName)) {
            result.videoUrl = domain + "/" + audioFileName + ".ori.aac";
          } else {
            Logger2.error("AWSUploadVideoManager", "url cannot be fetched.");
          }

          // The cover is uploaded after the video; it reports the result itself
          if (!FileUtils2.isNullOrEmpty(coverFilePath) && !FileUtils2.isNullOrEmpty(coverToken)) {
            uploadCoverImage();
          } else {
            // Without a cover the media result is final and reported here.
            if (listener != null) {
              listener.onPublishFailed(result);
              listener = null;
            }
          }
        } else {
          result.serverId = getSignature().getServiceid();
          result.videoUrl = "";
          // 1003 marks a media failure; the cover is then never attempted.
          result.retCode = 1003;
          if (response != null) {
            // descMsg and sdkCode come only from an HTTP response; a network exception leaves them
            // unchanged.
            result.descMsg = response.message();
            result.sdkCode = response.code();
          }
          result.videoSize = totalBytes;
          result.vid = videoName;
          result.mid = timestamp;
          result.smid = audioFileName;
          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
        }
      }
    });
    return 0;
  }
}
