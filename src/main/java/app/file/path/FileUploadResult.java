/*
 * Plain holder for the outcome of one upload: an error code and message, the file id on success,
 * the stage the upload reached, the HTTP protocol last seen, and the domain and bucket used.
 * SliceUploader.buildResult fills every field except quicDomain.
 */
package app.file.path;

import com.dalveren.mms.mmsgenericuploader.ussupload.USSDef.USSUploadStage;

import okhttp3.Protocol;

public class FileUploadResult {
  public int errCode;
  public String errMsg;
  /**
   * Starts empty, but buildResult overwrites it with null on every failure result, so callers see
   * null rather than "".
   */
  public String fid = "";
  public Protocol transport;
  public USSUploadStage stage;
  public String uploadDomain;
  public boolean quicDomain;
  public String bucket = "";

  @Override
  public String toString() {
    return "USSFileUploadResult{" +
        "errCode=" + errCode +
        ", errMsg='" + errMsg + '\'' +
        ", fid='" + fid + '\'' +
        ", transport=" + transport +
        ", stage=" + stage +
        ", uploadDomain='" + uploadDomain + '\'' +
        ", isQuicDomain='" + quicDomain + '\'' +
        ", bucket='" + bucket + '\'' +
        '}';
  }
}
