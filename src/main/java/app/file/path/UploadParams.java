/*
 * Settings for one upload, read by SliceUploader to slice the file and to build its slice requests
 * and merge call. toString prints them for logs with the token hidden.
 */
package app.file.path;

import com.dalveren.mms.mmsgenericuploader.UploadDef.MimeType;

public class UploadParams {

  public MimeType mimeType;
  public long fileSize;
  public String fileId;
  public String uploadDomain;
  /**
   * Sent as the Authorization header on every slice request and on the merge.
   */
  public String token;
  public String bucket;
  public String filePath;
  /**
   * Bytes per slice. It must be above zero, or buildSlices fails and the upload reports a build
   * failure.
   */
  public int sliceSize;
  public int biz;
  public boolean attachFile;

  @Override
  public String toString() {
    // Prints "***" in place of a set token, and null when there is none.
    return "USSUploadParams{" +
        "biz=" + biz +
        ", mimeType=" + mimeType +
        ", filePath='" + filePath + '\'' +
        ", fileSize=" + fileSize +
        ", fileId='" + fileId + '\'' +
        ", uploadDomain='" + uploadDomain + '\'' +
        ", token='" + (token == null ? null : "***") + '\'' +
        ", bucket='" + bucket + '\'' +
        ", sliceSize=" + sliceSize +
        ", isAttachFile=" + attachFile +
        '}';
  }
}
