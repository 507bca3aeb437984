/*
 * Uploads one file as in-memory slices sent one after another over OkHttp; when there is more than
 * one slice, it then asks MergeFileClient to join them. Each step is posted to the ThreadManager
 * handler. Replies from OkHttp, UploadIdClient and MergeFileClient are posted back to that handler
 * before fields are touched. Images first fetch an upload id, while audio and video slice at once.
 * A failed slice is resent up to uploadOption.retryCount extra times. The end state reaches the
 * UploadCallback as a FileUploadResult whose stage says where it stopped.
 */
package app.file.path;

import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.mms.mmsgenericuploader.UploadDef.MimeType;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;
import com.dalveren.mms.mmsgenericuploader.ussupload.USSDef.USSUploadStage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.mms.preupload.MergeFileClient;
import app.mms.preupload.UploadIdClient;
import logging.Logger;
import threading.ThreadManager;
import app.file.path.USSUploader.UploadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SliceUploader {

  public final Logger logger;
  public final UploadParams params;
  public final UploadManager.UploadOption uploadOption;
  public UploadIdClient imageUploader;
  /**
   * One entry per slice in file order, built by buildSlices. It is null when slicing threw.
   * Entries later carry the server's fid and their own retry count.
   */
  public List<SliceData> slices;
  /**
   * Only set in the image flow. It fills the uploadId in the v3 slice URL and is passed to the
   * merge.
   */
  public String uploadId;
  public final Handler handler;
  public UploadCallback callback;
  public OkHttpClient httpClient;
  /**
   * Protocol of the most recent successful slice response, copied into every result; null until
   * one arrives.
   */
  public Protocol protocol;
  /**
   * Calls enqueued and not yet answered, kept so cancel can abort them. Entries are added and
   * removed only in handler tasks.
   */
  public final List<Call> callList;
  /**
   * Set by cancel. It is checked before each slice, before each send and when each reply arrives;
   * once it is set, those points report stage Cancel instead of going on.
   */
  public boolean cancelled;
  /**
   * Sum of the data lengths of slices the server accepted, passed to onProgress.
   */
  public long progress;

  public SliceUploader(UploadParams params, UploadManager.UploadOption option) {
    this.params = params;
    this.uploadOption = option;
    this.handler = ThreadManager.getInstance().getHandler();
    this.callList = new ArrayList<>();
    this.cancelled = false;
    this.progress = 0;
    this.logger = Logger.getInstance();
  }

  /**
   * Posts so that storing the callback and starting the upload both happen on the handler; returns
   * at once.
   */
  public void start(UploadCallback callback) {
    handler.post(() -> startSerialUpload(callback));
  }

  /**
   * Posted so it is ordered with the upload tasks: calls already enqueued are cancelled, and any
   * later step sees the cancelled flag and stops.
   */
  public void cancel() {
    handler.post(() -> cancelAllCalls());
  }

  private void cancelAllCalls() {
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "cancel", "mCallList:" + callList,
        Thread.currentThread().getName());
    if (callList != null) {
      for (Call call : callList) {
        if (call != null) {
          call.cancel();
        }
      }
      cancelled = true;
    }
  }

  private void startSerialUpload(UploadCallback callback) {
    // Client chosen per biz for file transfer; created here so all slice requests of this run
    // share it.
    httpClient = OkHttpCreator.getInstance()
        .getOkHttpClient(params.biz, MMSRequest.RequestType.File_Transfer_Request);
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "serialUpload",
        "mUploadOption:" + uploadOption, Thread.currentThread().getName());
    this.callback = callback;
    // Images need an upload id before sending, because their slice URL contains it; audio and
    // video go straight to slicing. Any other mime type ends here, and no result is reported.
    if (params.mimeType == MimeType.IMAGE) {
      imageUploader = new UploadIdClient(params, uploadOption);
      imageUploader.requestUploadId(
          (success, errCode, errMsg, uploadId) -> onImageUploadResult(success, errCode, errMsg,
              uploadId));
    } else if (params.mimeType == MimeType.AUDIO || params.mimeType == MimeType.VIDEO) {
      buildSlices();
      // If slicing failed or the file is empty, no slice is sent and a failure is reported.
      if (slices != null && slices.size() > 0) {
        postUploadSlice(0);
      } else {
        FileUploadResult result = buildResult(99999, "build slices failed or file is empty",
            null, USSUploadStage.UploadFailed);
        if (callback != null) {
          callback.onResult(result);
        }
      }
    }
  }

  private void onImageUploadResult(boolean success, int errorCode, String errMsg,
      String uploadId) {
    // The id client's reply is reposted to the handler, so slicing and sending run as handler
    // tasks like every other step.
    handler.post(() -> onGetUploadId(success, uploadId, errorCode, errMsg));
  }

  private void onGetUploadId(boolean success, String uploadId, int errorCode, String errMsg) {
    // A success flag with an empty id is treated as a failure and falls to the GetUploadId report
    // below.
    if (success && !TextUtils.isEmpty(uploadId)) {
      this.uploadId = uploadId;
      buildSlices();
      // Slicing failed; a failure result is reported.
      if (slices == null) {
        FileUploadResult result = buildResult(99999, "build slices failed", null,
            USSUploadStage.UploadFailed);
        if (callback != null) {
          callback.onResult(result);
        }
        return;
      }
      // start upload slice serially
      postUploadSlice(0);
    } else {
      // Passes the id client's own code and message through, so the caller can tell that the id
      // request failed.
      FileUploadResult result = buildResult(errorCode, errMsg, null, USSUploadStage.GetUploadId);
      if (callback != null) {
        callback.onResult(result);
      }
    }
  }

  /**
   * Reads the whole file into memory as sliceSize-byte arrays plus one shorter tail. Example: a
   * 10,485,760-byte file with sliceSize 4,194,304 gives 2 whole slices plus a remainder, so
   * sliceCount is 3. Their arrays hold 4,194,304, 4,194,304 and 2,097,152 bytes. Each slice gets
   * an Etag computed over its own bytes, plus its index and the attach flag and mime type from
   * params.
   */
  public final void buildSlices() {
    try {
      File tmpFile = new File(params.filePath);
      RandomAccessFile raf = new RandomAccessFile(tmpFile, "r");
      // Integer division, so a sliceSize of 0 throws and lands in the catch, leaving slices null.
      int sliceCount = (int) (raf.length() / params.sliceSize);
      if (raf.length() % params.sliceSize != 0) {
        sliceCount += 1;
      }
      long bytesLeft = raf.length();
      slices = new ArrayList<>(sliceCount);
      for (int i = 0; i < sliceCount; i++) {
        byte[] sliceData;
        if (bytesLeft > params.sliceSize) {
          sliceData = new byte[params.sliceSize];
        } else {
          sliceData = new byte[(int) bytesLeft];
        }
        // Each read continues from the current file position, so slices follow file order;
        // bytesLeft falls by the bytes actually read.
        int length = raf.read(sliceData);
        final SliceData slice = new SliceData(i);
        slice.setData(sliceData);
        slice.setETag(EtagCalculator.computeEtag(sliceData));
        slice.setSliceSize(length);
        slice.setSliceIndex(i);
        slice.setAttachFile(params.attachFile);
        slice.setMimeType(params.mimeType);
        slices.add(slice);
        bytesLeft -= length;
      }
      raf.close();
    } catch (Exception e) {
      logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "buildSliceData",
          "e:" + e, Thread.currentThread().getName());
      slices = null;
    }
  }

  /**
   * Sends slice sliceIndex, or finishes the upload when the index is past the last slice. The next
   * index is only posted after the current slice succeeds, so at most one slice request is
   * outstanding at a time.
   */
  private void uploadSlice(int sliceIndex) {
    if (cancelled) {
      logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSliceSerialUpload",
          "try upload slice:" + sliceIndex + ", but upload has been canceled",
          Thread.currentThread().getName());
      FileUploadResult result = buildResult(99999, "user cancel", null, USSUploadStage.Cancel);
      if (callback != null) {
        callback.onResult(result);
      }
      return;
    }
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSliceSerialUpload",
        "try upload slice:" + sliceIndex + ", total:" + slices.size(),
        Thread.currentThread().getName());
    // All slices are sent. A lone slice needs no merge: the fid stored from its response is the
    // final file id, and the stage is Done.
    if (sliceIndex > slices.size() - 1) {
      if (slices.size() == 1) {
        FileUploadResult result = buildResult(0, "OK", slices.get(0).getFileId(),
            USSUploadStage.Done);
        if (callback != null) {
          callback.onResult(result);
        }
        return;
      }
      // With two or more slices, the server joins them. The slice list goes along with the upload
      // id, file id and token, and the merge reply comes back through postMergeResult.
      MergeFileClient.MergeParams params1 = new MergeFileClient.MergeParams();
      params1.domain = params.uploadDomain;
      params1.uploadId = uploadId;
      params1.fileId = params.fileId;
      params1.slices = slices;
      params1.bucket = params.bucket;
      params1.mimeType = params.mimeType;
      params1.authorization = params.token;
      params1.forceImageFlow = params.attachFile;
      params1.biz = params.biz;
      MergeFileClient mergeFileClient = new MergeFileClient(params1, uploadOption);
      mergeFileClient.start(this::postMergeResult);
      return;
    }

    SliceData slice = slices.get(sliceIndex);
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSliceSerialUpload",
        "sliceData:" + slice.toString(), Thread.currentThread().getName());
    Request request = buildRequest(slice);
    // A null request means building it threw; the upload stops with UploadFailed and is not
    // retried.
    if (request == null) {
      FileUploadResult result = buildResult(99999,
          "build request failed for slice index:" + sliceIndex, null,
          USSUploadStage.UploadFailed);
      if (callback != null) {
        callback.onResult(result);
      }
      return;
    }

    // send request and wait response
    postRequest(request, slice);
  }

  /**
   * Also used for retries: the resend is queued behind tasks already on the handler, with no delay
   * between attempts.
   */
  public final void postRequest(Request request, SliceData slice) {
    handler.post(() -> doSendRequest(request, slice));
  }

  /**
   * Sends one slice asynchronously. FirebasePerfOkHttpClient.enqueue hands the call to OkHttp, so
   * it runs off the handler, and both callbacks post their work back to the handler.
   */
  private void doSendRequest(Request request, SliceData slice) {
    if (cancelled) {
      logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest",
          "send request but user cancel task, stop upload!", Thread.currentThread().getName());
      FileUploadResult result = buildResult(99999, "user cancel", null, USSUploadStage.Cancel);
      if (callback != null) {
        callback.onResult(result);
      }
      return;
    }
    Call call = httpClient.newCall(request);
    FirebasePerfOkHttpClient.enqueue(call, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        handler.post(() -> {
          if (cancelled) {
            logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest",
                "send request but user cancel task, stop upload!",
                Thread.currentThread().getName());
            FileUploadResult result = buildResult(99999, "user cancel", null,
                USSUploadStage.Cancel);
            if (callback != null) {
              callback.onResult(result);
            }
            return;
          }
          // Dropped from callList because this call has finished; a retry enqueues a new call.
          callList.remove(call);
          slice.incrementRetryCount();
          logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onFailure",
              "call list size:" + callList.size() + ", retryCount:" + slice.getRetryCount()
                  + ", mUploadOption.retryCount:" + uploadOption.retryCount,
              Thread.currentThread().getName());

          // The slice's retry count is the number of its failed attempts. With
          // uploadOption.retryCount 2, failures 1 and 2 resend, while failure 3 exceeds the limit
          // and ends the upload. A slice is therefore sent at most three times.
          if (slice.getRetryCount() <= uploadOption.retryCount) {
            // retry send request
            postRequest(request, slice);
          } else {
            String errstr = "uss slice upload request connection failed, slice index:"
                + slice.getSliceIndex()
                + ", e:" + e;
            // The lowercased message, which includes the exception text, is matched in this order:
            // "unable to resolve host" gives 91001, "timeout" gives 91002, "failed to connect to"
            // gives 91003, and anything else keeps 99999.
            int errCode = 99999;
            if (errstr.toLowerCase().contains("unable to resolve host")) {
              errCode = 91001;
            } else if (errstr.toLowerCase().contains("timeout")) {
              errCode = 91002;
            } else if (errstr.toLowerCase().contains("failed to connect to")) {
              errCode = 91003;
            }
            FileUploadResult result = buildResult(errCode, errstr, null,
                USSUploadStage.UploadFailed);
            if (callback != null) {
              callback.onResult(result);
            }
          }
        });
      }

      @Override
      public void onResponse(Call call, Response response) {
        handler.post(() -> {
          if (cancelled) {
            logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest",
                "send request but user cancel task, stop upload!",
                Thread.currentThread().getName());
            FileUploadResult result = buildResult(99999, "user cancel", null,
                USSUploadStage.Cancel);
            if (callback != null) {
              callback.onResult(result);
            }
            return;
          }
          // contentLength is declared to throw IOException, so this log line alone is guarded.
          try {
            logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
                "request:" + call.request() + ", headers:" + call.request().headers()
                    + ", requestBodyLength:"
                    + call.request().body().contentLength(), Thread.currentThread().getName());
          } catch (IOException e) {
            logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
                ", parse exception:" + e, Thread.currentThread().getName());
          }
          callList.remove(call);
          logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
              "response:" + response + ", protocol:" + response.protocol()
                  + ", call list size:" + callList.size(), Thread.currentThread().getName());
          // A non-2xx status is retried under the same limit as a connection failure. Once the
          // retries run out, the HTTP status code becomes errCode.
          if (!response.isSuccessful()) {
            slice.incrementRetryCount();
            logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
                "retryCount::" + slice.getRetryCount() + ", mUploadOption.retryCount:"
                    + uploadOption.retryCount, Thread.currentThread().getName());
            if (slice.getRetryCount() <= uploadOption.retryCount) {
              // retry send request
              postRequest(request, slice);
            } else {
              String reason = "uss slice upload request connection failed, slice index:"
                  + slice.getSliceIndex();
              FileUploadResult result = buildResult(response.code(), reason, null,
                  USSUploadStage.UploadFailed);
              if (callback != null) {
                callback.onResult(result);
              }
            }
            return;
          }
          ResponseBody responseBody = response.body();
          // Saved on each 2xx reply, so later results report the protocol actually used.
          protocol = response.protocol();
          if (responseBody != null) {
            try {
              // string() reads the body to its end and closes it, so it is read only once, here.
              String body = responseBody.string();
              logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
                  "responseBody:" + body, Thread.currentThread().getName());
              JSONObject jsonObject = new JSONObject(body);
              // optInt yields 0 when "code" is absent, so a JSON body without it counts as
              // success. Any nonzero code ends the upload with the server's code and message.
              final int errCode = jsonObject.optInt("code");
              final String errMsg = jsonObject.optString("message");
              if (errCode == 0) {
                // Audio, video and attached files must return data, and its fid is stored on the
                // slice before the next slice is posted. Plain image slices go on without reading
                // data.
                if (slice.getMimeType() != MimeType.IMAGE || slice.isAttachFile()) {
                  JSONObject data = jsonObject.optJSONObject("data");
                  if (data != null) {
                    slice.setFileId(data.optString("fid"));
                    // schedule upload next slice
                    postUploadSlice(slice.getSliceIndex() + 1);
                  } else {
                    String reason =
                        "response body data from sever is null, slice index:" + slice.getSliceIndex();
                    FileUploadResult result = buildResult(99999, reason, null,
                        USSUploadStage.UploadFailed);
                    if (callback != null) {
                      callback.onResult(result);
                    }
                  }
                } else {
                  // schedule upload next slice
                  postUploadSlice(slice.getSliceIndex() + 1);
                }
                // Progress is added whenever code is 0, after the next slice has been posted; that
                // slice runs later as its own task. Example with slices of 4,194,304, 4,194,304
                // and 2,097,152 bytes: onProgress gets 4,194,304, then 8,388,608, then 10,485,760,
                // each against params.fileSize.
                if (callback != null) {
                  progress += slice.getDataLength();
                  callback.onProgress(progress, params.fileSize);
                }
              } else {
                FileUploadResult result = buildResult(errCode, errMsg, null,
                    USSUploadStage.UploadFailed);
                if (callback != null) {
                  callback.onResult(result);
                }
              }
            } catch (Exception e) {
              // A body that cannot be parsed is logged and reported as a failure.
              logger.log("debug", "MMSGU_SliceUploader", "SliceUploader",
                  "doSendRequest_onResponse", "parse responseBody e:" + e,
                  Thread.currentThread().getName());
              FileUploadResult result = buildResult(99999,
                  "parse response body failed, slice index:" + slice.getSliceIndex() + ", e:" + e,
                  null, USSUploadStage.UploadFailed);
              if (callback != null) {
                callback.onResult(result);
              }
            }
          } else {
            // A 2xx reply with no body stops the upload and is not retried.
            FileUploadResult result = buildResult(99999, "response body is null", null,
                USSUploadStage.UploadFailed);
            if (callback != null) {
              callback.onResult(result);
            }
          }
        });
      }
    });
    // Added after enqueue but within the same handler task, so the posted reply task that removes
    // it cannot run before this add.
    callList.add(call);
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSendRequest_onResponse",
        "send request and call list size + 1:" + callList.size(),
        Thread.currentThread().getName());
  }

  /**
   * Each slice step is posted rather than called directly, so steps do not nest as slices go by,
   * and a posted cancel can run between two slices.
   */
  public final void postUploadSlice(int sliceIndex) {
    handler.post(() -> uploadSlice(sliceIndex));
  }

  public final Request buildRequest(SliceData slice) {
    Request.Builder builder = new Request.Builder();
    String contentType = null;
    // Several slices are sent as raw bytes. A single slice is labelled with its media type, and an
    // attached file is labelled image/jpeg. A single slice whose mime type is not image, audio or
    // video gets no Content-Type header.
    if (slices.size() > 1) {
      contentType = "application/octet-stream";
    } else {
      if (params.mimeType == MimeType.IMAGE || slice.isAttachFile()) {
        contentType = "image/jpeg";
      } else if (params.mimeType == MimeType.VIDEO) {
        contentType = "video/mp4";
      } else if (params.mimeType == MimeType.AUDIO) {
        contentType = "audio/aac";
      }
    }
    if (contentType != null) {
      builder.addHeader("Content-Type", contentType);
    }

    // Audio and video post to the v2 bucket endpoint, using the file id as both trace id and
    // request id. Images post to the v3 endpoint, which names the file id and the upload id.
    if (slice.getMimeType() == MimeType.VIDEO || slice.getMimeType() == MimeType.AUDIO) {
      builder.addHeader("Etag", slice.getETag());
      builder.addHeader("Authorization", params.token);
      builder.addHeader("Content-Length", "" + slice.getDataLength());
      builder.addHeader("traceid", params.fileId);
      builder.addHeader("X-Request-Id", params.fileId);
      String url = "{domain}/api/v2/upload/{bucket}";
      url = url.replace("{domain}", params.uploadDomain);
      url = url.replace("{bucket}", params.bucket);
      builder.url(url);
    } else {
      builder.addHeader("Etag", slice.getETag());
      builder.addHeader("Authorization", params.token);
      builder.addHeader("Content-Length", "" + slice.getDataLength());
      // The slice index is 1-based in these headers. For fileId "abc" and slice 0, the request id
      // is "abc" + 0 + "1" = "abc01", and X-Slice-Index is "1".
      builder.addHeader("X-Request-Id", params.fileId + slice.getSliceIndex() + "1");
      builder.addHeader("X-Slice-Index", String.valueOf(slice.getSliceIndex() + 1));
      String url = "{domain}/api/v3/{bucket}/{fileId}?uploadId={uploadId}";
      url = url.replace("{domain}", params.uploadDomain);
      url = url.replace("{bucket}", params.bucket);
      url = url.replace("{fileId}", params.fileId);
      url = url.replace("{uploadId}", uploadId);
      builder.url(url);
    }

    try {
      // No listener is passed, so progress is reported per slice only. A failure inside this try
      // returns null, which uploadSlice turns into UploadFailed.
      SliceRequestBody requestBody = new SliceRequestBody(slice, contentType, null);
      builder.method("POST", requestBody);
      Request request = builder.build();
      logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "buildHttpRequest",
          "request:" + request + ", headers:" + request.headers(),
          Thread.currentThread().getName());
      return request;
    } catch (Exception e) {
      logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "buildHttpRequest",
          "build http request occurs exception:" + e, Thread.currentThread().getName());
      return null;
    }
  }

  /**
   * The merge client's reply is reposted to the handler before the final result is built.
   */
  private void postMergeResult(MergeFileClient.MergeResult result) {
    handler.post(() -> onMergeResult(result));
  }

  private void onMergeResult(MergeFileClient.MergeResult result) {
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "doSliceSerialUpload",
        "merge result:" + result, Thread.currentThread().getName());
    FileUploadResult uploadResult;
    // Code 0 means the merge succeeded, and its fid becomes the file's final id. Any other code
    // reports stage MergeFailed with the merge's own code and message.
    if (result.code == 0) {
      uploadResult = buildResult(result.code, result.message, result.fid, USSUploadStage.Done);
    } else {
      uploadResult = buildResult(result.code, result.message, null, USSUploadStage.MergeFailed);
    }
    if (callback != null) {
      callback.onResult(uploadResult);
    }
  }

  /**
   * Builds every result handed to the callback. Each one is tagged with the protocol of the last
   * successful reply (null if there was none) and with the domain and bucket from params;
   * quicDomain is left false.
   */
  public FileUploadResult buildResult(int errCode, String errMsg, String fid,
      USSUploadStage stage) {
    FileUploadResult result = new FileUploadResult();
    result.errCode = errCode;
    result.errMsg = errMsg;
    result.fid = fid;
    result.transport = protocol;
    result.stage = stage;
    result.uploadDomain = params.uploadDomain;
    result.bucket = params.bucket;
    logger.log("debug", "MMSGU_SliceUploader", "SliceUploader", "buildFileUploadResult",
        "upload result:" + result, Thread.currentThread().getName());
    return result;
  }
}
