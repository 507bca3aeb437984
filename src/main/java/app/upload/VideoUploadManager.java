/*
 * Uploads a video, and an optional cover image, through the static FileUploader and reports one
 * PublishResult to the PublishListener. uploadFile or uploadFileWithSize must run first to store
 * paths, keys and token and to create the result; start then sizes the cover, checks the signature
 * and calls publishVideo. That method validates the files, configures FileUploader and starts a
 * slice upload whose callbacks verify the returned hash, fill the shared result and, when a cover
 * path is set, continue with uploadCover. The callback that ends the chain reports the result and
 * nulls the listener, so later callbacks report nothing.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import com.chinanetcenter.wcs.android.api.FileUploader;
import com.chinanetcenter.wcs.android.api.ParamsConf;
import com.google.gson.JsonObject;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

import java.io.File;
import java.util.HashSet;

import app.upload.signature.UploadErrors;
import app.upload.signature.VideoUploadManager.QuicConfig;
import app.upload.signature.UploadWorker;

import app.network.upload.UploadFileInfo;
import logging.Logger2;
import network.callback.SliceUploadListener;
import network.callback.UploadListener;
import upload.cache.CacheEntry;
import upload.cache.EntryCache;
import upload.cache.RequestResult;
import upload.config.ClientConfig;
import wcsutil.Base64Util;
import wcsutil.FileHasher;

import org.json.JSONObject;

public class VideoUploadManager
    extends UploadWorker {

  public Context context;
  /**
   * Created by each setup call and filled in place by the upload callbacks; start does nothing
   * while it is null.
   */
  public UploadErrors.PublishResult result;
  public String filePath;
  public String coverPath;
  public String videoUrl;
  public String coverUrl;
  public String token;
  public String domain;
  /**
   * Cleared after the final report, so setPublishListener must be called again before another
   * publish can be reported.
   */
  public UploadErrors.PublishListener listener;
  public long startOffset = 0;
  /**
   * Taken from the slice upload's progress total, not from the file length; it stays 0 until a
   * progress callback arrives.
   */
  public long videoFileSize = 0;
  /**
   * Set by start from the cover file's length; it stays 0 when no cover path is set or the path is
   * not an existing file.
   */
  public long coverFileSize = 0;

  public String uploadRegion;
  public String storageKey;
  public long fileDuration;
  public String localFilePath;
  public String fallbackVideoUrl;

  /**
   * Takes a token of exactly three colon-separated parts, Base64-decodes the third and reads the
   * scope field of that JSON. Any other part count, a parse failure or a missing field yields an
   * empty string. Because split drops trailing empty strings, a token such as a:b: has only two
   * parts and also yields empty.
   */
  public static String parseScopeFromSignature(String signature) {
    String[] sigs = signature.split(":");
    if (sigs.length != 3){
      return "";
    }

    String signAuth = Base64Util.decode(sigs[2]);
    String scope = "";
    try {
      JSONObject authResult = new JSONObject(signAuth);
      scope = authResult.optString("scope", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return scope;
  }

  @Override
  public void cancel() {

  }

  /**
   * The block settings go to the static FileUploader, so they apply to every upload in the
   * process, not just to this instance.
   */
  public VideoUploadManager(Context context) {
    this.context = context;
    FileUploader.setBlockConfigs(4, 512);
  }

  @Override
  public void uploadFile(
      SignatureBean signatureBean,
      String url,
      String coverPath,
      String uploadUrl,
      String coverUploadUrl,
      String uploadRegion, QuicConfig quicConfig) {
    // Clears the fields that uploadFileWithSize sets, so values from an earlier call on a reused
    // instance cannot leak into path, key or videoId selection.
    fallbackVideoUrl = "";
    localFilePath = "";
    storageKey = "";
    fileDuration = -1L;
    filePath = url;
    this.coverPath = coverPath;
    this.token = signatureBean.getToken();
    this.domain = signatureBean.getDomain();
    this.videoUrl = uploadUrl;
    this.coverUrl = coverUploadUrl;

    this.uploadRegion = uploadRegion;

    this.result = new UploadErrors.PublishResult();
    // An empty signature domain falls back to a fixed playback domain, which becomes the prefix of
    // the returned video and cover URLs.
    if (TextUtils.isEmpty(domain)) {
      domain = "https://play-ws.vod.example";
    }
  }

  @Override
  public void uploadFileWithSize(SignatureBean signatureBean,
      String localFilePath,
      String coverPath,
      String fallbackVideoUrl,
      String coverUploadUrl,
      long fileDuration,
      String storageKey, QuicConfig quicConfig) {
    // The mirror of uploadFile: clearing filePath, videoUrl and uploadRegion makes publishVideo
    // use localFilePath and fallbackVideoUrl, and makes results report storageKey as videoId.
    videoUrl = "";
    filePath = "";
    uploadRegion = "";
    this.localFilePath = localFilePath;
    this.coverPath = coverPath;
    this.token = signatureBean.getToken();
    this.domain = signatureBean.getDomain();
    this.fallbackVideoUrl = fallbackVideoUrl;
    this.coverUrl = coverUploadUrl;

    this.fileDuration = fileDuration;
    this.storageKey = storageKey;

    this.result = new UploadErrors.PublishResult();
    if (TextUtils.isEmpty(domain)) {
      domain = "https://play-ws.vod.example";
    }
  }

  @Override
  public void start() {
    // A null result means neither setup method has run, so nothing is uploaded and no callback
    // fires.
    if (this.result == null) {
      return;
    }

    // A missing cover only logs a warning here and leaves the size at 0; publishVideo later
    // rejects a cover path that is set but missing with 1016.
    this.coverFileSize = 0;
    if (!TextUtils.isEmpty(coverPath)) {
      File coverFile = new File(coverPath);
      if (coverFile.exists() && coverFile.isFile()) {
        this.coverFileSize = coverFile.length();
        Logger2.warn("WSUploadVideoManager", "coverfileSize " + coverFileSize);
      } else {
        Logger2.warn("WSUploadVideoManager",
            "file doesn't exist or is not a file " + coverPath);
      }
    }

    if (getSignature() == null) {
      if (listener != null) {
        listener.onError(1012);
      }
      return;
    } else if (listener != null) {
      listener.onStartPublish(getSignature().getServiceid());
    }
    // A non-zero code means publishVideo stopped before uploading; with 0 the outcome arrives
    // through the upload callbacks.
    int ret = publishVideo();
    if (ret != 0) {
      if (listener != null) {
        listener.onError(ret);
      }
    }
  }

  public void setPublishListener(UploadErrors.PublishListener callback) {
    listener = callback;
  }

  /**
   * Points the static FileUploader at the signature's upload domain or a default host, then sets
   * the retry count, timeouts, a limit of two concurrent requests, the storage key and the MIME
   * type. It needs a non-null getSignature(). Because this state is global, the cover upload calls
   * it again and replaces the video's settings. The MIME type comes from a substring test, so
   * a.mp4.jpg becomes video/mp4 and any name without .mp4 or .aac becomes image/jpeg.
   */
  public final void configureUpload(String url) {
    //加速域名，直传域名
    if (!TextUtils.isEmpty(getSignature().getUploaddomain())) {
      FileUploader.setUploadUrl(getSignature().getUploaddomain());
    } else {
      FileUploader.setUploadUrl("https://up.example");
    }

    ClientConfig config = new ClientConfig();
    config.setRetryCount(3);
    config.setReadTimeout(60000);
    config.setMaxConcurrentRequests(2);
    config.setConnectTimeout(30000);
    FileUploader.setClientConfig(config);

    ParamsConf params = new ParamsConf();
    params.keyName = url;
    if (url.contains(".mp4")) {
      params.mimeType = "video/mp4";
    } else if (url.contains(".aac")) {
      params.mimeType = "audio/aac";
    } else {
      params.mimeType = "image/jpeg";
    }
    FileUploader.setParams(params);
  }

  /**
   * Removes the cache entry keyed by file name and token scope before a fresh slice upload. For
   * clip.mp4 with scope media the key is clip.mp4:media, and a token without a scope gives
   * clip.mp4: as the key.
   */
  public final void clearSliceCache(String filename) {
    String bucketName = parseScopeFromSignature(token);
    String fileHash = filename + ":" + bucketName;
    CacheEntry cacheEntry = EntryCache.getInstance().findByKey(fileHash);
    Logger2.warn("WSUploadVideoManager",
        "sliceCache  " + cacheEntry + "  fileHash  " + fileHash);
    EntryCache.getInstance().remove(cacheEntry);
  }

  /**
   * Second stage after a verified video upload: it reuses the result that already holds the video
   * fields and reports the final outcome.
   */
  public final void uploadCover() {
    String workingPath = this.coverPath;
    Logger2.info("WSUploadVideoManager", "test slice path " + workingPath);

    final File coverFile = new File(workingPath);
    Logger2.info("WSUploadVideoManager",
        "file exists " + coverFile.exists() + " can read " + coverFile.canRead());

    configureUpload(coverUrl);

    FileUploader.upload(context, token, coverFile, null, new UploadListener() {
      @Override
      public void onProgress(UploadFileInfo info, long progress, long total) {
        Logger2.debug(
            "WSUploadVideoManager",
            "cover uploaded: "
                + progress
                + ", mCoverFileSize: "
                + total
                + ", videoandcover size: "
                + (videoFileSize + coverFileSize)
                + "\r\n");
        // Cover progress is offset by the video total, so the listener sees one combined scale.
        // With a 1000-byte video and a 200-byte cover, 50 cover bytes are reported as 1050 of
        // 1200.
        if (listener != null) {
          listener.onPublicProgress(
              progress + videoFileSize, videoFileSize + coverFileSize);
        }
      }

      // The server's hash must equal FileHasher's hash of the local cover; a mismatch reports
      // retCode 1004 with sdkCode 1010 and an empty cover URL.
      @Override
      public void onJsonResult(int statusCode, JSONObject serverResponse) {
        String hash = serverResponse.optString("hash");
        String fileHash = FileHasher.hash(coverFile);
        Logger2.debug("WSUploadVideoManager",
            "responseCoverJSON : " + serverResponse.toString() + " fileHash: " + fileHash);

        // check file hash
        if (!TextUtils.equals(fileHash, hash)) {
          HashSet<String> errorSet = new HashSet<>();
          String msg = "err cover hash verification";
          errorSet.add(String.format("[%s] %s", -1, msg));

          result.serverId = getSignature().getServiceid();
          result.coverUrl = "";
          result.retCode = 1004;
          result.sdkCode = 1010;
          // prefer the region, otherwise fall back to the storage key
          if (!TextUtils.isEmpty(uploadRegion)) {
            result.videoId = uploadRegion;
          } else if (!TextUtils.isEmpty(storageKey)) {
            result.videoId = storageKey + "";
          }

          // If both the region and the storage key are empty, videoId keeps the video hash stored
          // earlier by the slice callback.
          result.vid = uploadRegion;
          result.mid = fileDuration;
          result.smid = storageKey;
          result.descMsg = errorSet.toString();
          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
          return;
        }

        // Success is marked by retCode 0 and sdkCode -1 and goes through the same onPublishFailed
        // callback as failures, so receivers must check retCode.
        result.serverId = getSignature().getServiceid();
        result.coverUrl = domain + "/" + VideoUploadManager.this.coverUrl;
        result.playDomain = domain;
        result.retCode = 0;
        result.sdkCode = -1;
        // prefer the region, otherwise fall back to the storage key
        if (!TextUtils.isEmpty(uploadRegion)) {
          result.videoId = uploadRegion;
        } else if (!TextUtils.isEmpty(storageKey)) {
          result.videoId = storageKey + "";
        }

        result.vid = uploadRegion;
        result.mid = fileDuration;
        result.smid = storageKey;
        if (listener != null) {
          listener.onPublishFailed(result);
          listener = null;
        }
      }

      // An upload failure copies the request's code and description into sdkCode and descMsg;
      // retCode 1004 is shared with the hash mismatch.
      @Override
      public void onError(RequestResult ob) {
        result.serverId = getSignature().getServiceid();
        result.coverUrl = "";
        result.retCode = 1004;
        result.sdkCode = ob.getCode();
        result.descMsg = ob.describe();
        // prefer the region, otherwise fall back to the storage key
        if (!TextUtils.isEmpty(uploadRegion)) {
          result.videoId = uploadRegion;
        } else if (!TextUtils.isEmpty(storageKey)) {
          result.videoId = storageKey + "";
        }

        result.vid = uploadRegion;
        result.mid = fileDuration;
        result.smid = storageKey;
        if (listener != null) {
          listener.onPublishFailed(result);
          listener = null;
        }
      }
    });
  }

  /**
   * Returns 0 once the slice upload has been handed to FileUploader. It returns an error code,
   * before any upload starts, in these cases: 1012 for an empty token, 1013 for no path, 1014 when
   * the path is not an existing file or the check threw, and 1016 when a cover path is set but the
   * file is missing. filePath from uploadFile takes precedence over localFilePath.
   */
  public final int publishVideo() {
    String workingPath = "";
    if (!TextUtils.isEmpty(filePath)) {
      workingPath = filePath;
    } else if (!TextUtils.isEmpty(localFilePath)) {
      workingPath = localFilePath;
    }
    Logger2.info("WSUploadVideoManager", "test slice path " + workingPath);

    if (TextUtils.isEmpty(token)) {
      Logger2.error("WSUploadVideoManager", "publishVideo invalid UGCSignature");
      return 1012;
    }
    if (TextUtils.isEmpty(workingPath)) {
      Logger2.error("WSUploadVideoManager", "publishVideo invalid filePath");
      return 1013;
    }

    String fileName = "";
    File uploadFile = null;
    boolean checkFileSuccess = false;
    // clearSliceCache runs inside this try, so an exception from it is also reported as 1014.
    try {
      uploadFile = new File(workingPath);
      fileName = uploadFile.getName();
      clearSliceCache(fileName);
      Logger2.info("WSUploadVideoManager",
          "file exists " + uploadFile.exists() + " can read " + uploadFile.canRead()
              + " fileName: " + fileName);
      if (uploadFile.isFile() && uploadFile.exists()) {
        checkFileSuccess = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Check for file existence
    if (!checkFileSuccess) {
      return 1014;
    }

    // check for the existence of the cover file
    if (!TextUtils.isEmpty(coverPath)) {
      File coverFile = new File(coverPath);
      if (!coverFile.exists()) {
        return 1016;
      }
    }

    ParamsConf params = new ParamsConf();
    String selectedFile = "";

    // Video Path
    if (!TextUtils.isEmpty(videoUrl)) {
      // The storage key is videoUrl, else fallbackVideoUrl; if both are empty, FileUploader is not
      // reconfigured and the key stays empty.
      selectedFile = videoUrl;
      configureUpload(videoUrl);
    } else if (!TextUtils.isEmpty(fallbackVideoUrl)) {
      selectedFile = fallbackVideoUrl;
      configureUpload(fallbackVideoUrl);
    }

    params.keyName = selectedFile;

    if (selectedFile.contains(".mp4")) {
      params.mimeType = "video/mp4";
    } else if (selectedFile.contains(".aac")) {
      params.mimeType = "audio/aac";
    } else {
      params.mimeType = "image/jpeg";
    }

    Logger2.debug("WSUploadVideoManager",
        "fileName:" + fileName);
    // uploadFile is reassigned above, so it is not effectively final, and the anonymous listener
    // needs this final copy.
    final File finalUploadFile = uploadFile;
    FileUploader.sliceUpload(fileName, context, token, uploadFile, null, new SliceUploadListener() {

      // Runs when the slice upload returns its JSON. The whole local file is hashed again to
      // compare with the server's hash, and a mismatch reports retCode 1003 with sdkCode 1009.
      @Override
      public void onJsonPayload(JSONObject serverResponse) {
        String key = serverResponse.optString("key");
        String hash = serverResponse.optString("hash");
        String fileHash = FileHasher.hash(finalUploadFile);
        Logger2.debug("WSUploadVideoManager",
            "responseJSON : " + serverResponse.toString() + " fileHash: " + fileHash);

        // check file hash
        if (!TextUtils.equals(fileHash, hash)) {
          HashSet<String> errorSet = new HashSet<>();
          String msg = "err video hash verification";
          errorSet.add(String.format("[%s] %s", -1, msg));

          result.serverId = getSignature().getServiceid();
          result.videoUrl = "";
          result.retCode = 1003;
          result.sdkCode = 1009;
          result.descMsg = errorSet.toString();
          result.videoSize = videoFileSize;
          // prefer the region, otherwise fall back to the storage key
          if (!TextUtils.isEmpty(uploadRegion)) {
            result.videoId = uploadRegion;
          } else if (!TextUtils.isEmpty(storageKey)) {
            result.videoId = storageKey + "";
          }

          result.vid = uploadRegion;
          result.mid = fileDuration;
          result.smid = storageKey;

          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
          return;
        }

        // On a match, the video URL is the domain plus the returned key, and videoId is the server
        // hash rather than the region or the storage key.
        result.serverId = getSignature().getServiceid();
        result.videoUrl = domain + "/" + key;
        result.playDomain = domain;
        result.retCode = 0;
        result.sdkCode = -1;

        result.videoId = hash;
        result.videoSize = videoFileSize;
        result.vid = uploadRegion;
        result.mid = fileDuration;
        result.smid = storageKey;

        // upload the cover next if there is one
        if (!TextUtils.isEmpty(coverPath)) {
          // When there is a cover, the listener is not called yet; uploadCover's callbacks send
          // the combined result.
          uploadCover();
        } else {
          if (listener != null) {
            listener.onPublishFailed(result);
            listener = null;
          }
        }
      }

      @Override
      public void onProgress(long progress, long total) {
        // The total reported here becomes videoFileSize, which the cover stage's progress and all
        // results rely on.
        videoFileSize = total;
        Logger2.debug(
            "WSUploadVideoManager",
            "uploaded: "
                + progress
                + ", mVideoFileSize: "
                + total
                + ", videoandcover size: "
                + (videoFileSize + coverFileSize)
                + "\r\n");
        if (listener != null) {
          listener.onPublicProgress(progress, videoFileSize + coverFileSize);
        }
      }

      // Failure path: picks a non-empty message, cuts the text from its first opening brace to its
      // first closing brace, and reads the code field as sdkCode. For a message ending in
      // {"code":"403"} sdkCode becomes 403. A message without braces, with nested braces or with a
      // non-numeric code leaves sdkCode unchanged, because the exception is caught and logged.
      @Override
      public synchronized void onHeaders(HashSet<String> errorMessages) {
        Logger2.error("WSUploadVideoManager",
            "errorMessage : " + errorMessages.toString());
        try {
          String err = "";
          // HashSet order is unspecified, so when there are several non-empty messages, any one of
          // them may be chosen.
          for (String message : errorMessages) {
            err = message;
            if (!TextUtils.equals(err, "")) {
              break;
            }
          }
          if (!TextUtils.equals(err, "")) {
            int startPos = err.indexOf("{");
            int endPos = err.indexOf("}") + 1;
            if (startPos >= 0 && endPos > startPos && endPos >= 0) {
              String msg = err.substring(startPos, endPos);
              Logger2.error("WSUploadVideoManager", "msg jsonStr : " + msg);
              JSONObject jsonObject = new JSONObject(msg);
              String code = jsonObject.getString("code");
              if (code != null && code.length() > 0) {
                result.sdkCode = Integer.parseInt(code);
              }
            }
          }
        } catch (Throwable e) {
          Logger2.error("WSUploadVideoManager", "e : " + e);
        }

        new JsonObject();

        // retCode 1003, and the full message set as descMsg, are set whether or not a code was
        // parsed.
        result.serverId = getSignature().getServiceid();
        result.videoUrl = "";
        result.retCode = 1003;
        result.descMsg = errorMessages.toString();
        result.videoSize = videoFileSize;
        // prefer the region, otherwise fall back to the storage key
        if (!TextUtils.isEmpty(uploadRegion)) {
          result.videoId = uploadRegion;
        } else if (!TextUtils.isEmpty(storageKey)) {
          result.videoId = storageKey + "";
        }

        result.vid = uploadRegion;
        result.mid = fileDuration;
        result.smid = storageKey;
        if (listener != null) {
          listener.onPublishFailed(result);
          listener = null;
        }
      }
    }, params);
    // The upload's outcome reaches the listener only through the callbacks above, not through this
    // value.
    return 0;
  }
}
