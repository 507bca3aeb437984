/*
 * Holds the outcome of uploading one file, extending the inherited result fields with service and
 * file indexes plus the object-storage settings used. All fields are public and mutable, so
 * callers fill them in directly, and toString renders the whole record, inherited fields included,
 * for logging.
 */
package com.dalveren.mms.mmsgenericuploader.uploader;

import genericupload.BaseUploadResult;

public class InnerFileUploadResult extends BaseUploadResult {
    /**
     * Both service indexes start at 0 by explicit initializer.
     */
    public int serviceIndex = 0;
    public int originalServiceIndex = 0;
    /**
     * Has no initializer, so Java's field default also makes it 0.
     */
    public int fileIndex;
    // 对象存储的 storageApiVersion、protocol、transport、bucket、uploadDomain
    public String storageApiVersion;
    public String protocol;
    public String transport;
    public String bucket;
    public String uploadDomain;

    @Override
    public String toString() {
        // The leading newline and the breaks before the path, id, md5, size and play-url fields
        // put long values on separate lines; a null string prints as 'null' inside the quotes.
        return "\nInnerFileUploadResult{" +
                "serviceIndex=" + serviceIndex +
                ", originalServiceIndex=" + originalServiceIndex +
                ", fileIndex=" + fileIndex +
                ", storageApiVersion='" + storageApiVersion + '\'' +
                ", protocol='" + protocol + '\'' +
                ", transport='" + transport + '\'' +
                ", bucket='" + bucket + '\'' +
                ", uploadDomain='" + uploadDomain + '\'' +
                ", sdkCode=" + sdkCode +
                ", cost=" + cost +
                ", mimeType=" + mimeType +
                ", errMsg='" + errMsg + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", \nfilePath='" + filePath + '\'' +
                ", \nfileId='" + fileId + '\'' +
                ", \notherFileId='" + otherFileId + '\'' +
                ", \nfileMd5='" + fileMd5 + '\'' +
                ", \nfileSize=" + fileSize +
                ", \nfilePlayUrl='" + filePlayUrl + '\'' +
                ", \nattachFilePath='" + attachFilePath + '\'' +
                ", \nattachFileId='" + attachFileId + '\'' +
                ", \nattachFileMd5='" + attachFileMd5 + '\'' +
                ", attachFileSize=" + attachFileSize +
                ", attachFilePlayUrl='" + attachFilePlayUrl + '\'' +
                ", hitStatus=" + hitStatus +
                '}';
    }
}
