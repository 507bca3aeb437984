package genericupload;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

/**
 * Result of one file of a batch. Image uploads fill the image fields, video and audio uploads
 * the vid, mid and video fields.
 */
public class BaseUploadResult {
    public int retCode;
    public String descMsg;
    public String serverId;
    public String fileId;
    public long fileSize;
    public String imageUrl;
    public String originUrl;
    public UploadDef.FingerprintHitStatus hitStatus = UploadDef.FingerprintHitStatus.NO_HIT;
    public String vid;
    public String mid;
    public String videoUrl;
    public String coverUrl;
    public String videoMd5;
    public long videoSizeBase;
    public long videoSizeExtra;
    public int sdkCode;
    public long uploadTime;
    public long cost;
    public UploadDef.MimeType mimeType;
    public String errMsg;
    public String serviceId;
    public String filePath;
    public String otherFileId;
    public String fileMd5;
    public String filePlayUrl;
    public String attachFilePath;
    public String attachFileId;
    public String attachFileMd5;
    public long attachFileSize;
    public String attachFilePlayUrl;

    @Override
    public String toString() {
        return "BaseUploadResult{retCode=" + retCode + ", descMsg='" + descMsg + "', fileId='" + fileId
                + "', fileSize=" + fileSize + ", originUrl='" + originUrl + "', vid='" + vid + "'}";
    }
}
