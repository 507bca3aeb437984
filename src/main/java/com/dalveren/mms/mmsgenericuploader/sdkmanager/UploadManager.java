/*
 * Declares the abstract contract for an uploader: register a callback, start an upload from an
 * UploadParams plus an UploadOption, and cancel. It also defines the plain data holders those
 * calls take and the reasons an upload can fail. UploadCallback extends
 * MMSRequest.RequestCallback, so one callback object receives per-request RequestInfo results as
 * well as progress updates and failures.
 */
package com.dalveren.mms.mmsgenericuploader.sdkmanager;

import android.content.Context;

import certificate.ServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;

public abstract class UploadManager {

    /**
     * Tuning values passed to startUpload; each one is 0 unless the caller sets it.
     */
    public static class UploadOption {
        public int retryCount = 0;
        public int readAndWriteTimeout = 0;
        public int connectTimeout = 0;

        public int backoffTime = 0;

        @Override
        public String toString() {
            return "USSUploadOption{" +
                    "retryCount=" + retryCount +
                    ", readAndWriteTimeout" + readAndWriteTimeout +
                    ", connectTimeout=" + connectTimeout +
                    ", backoffTime=" + backoffTime +
                    '}';
        }
    }

    /**
     * Describes one upload: a main file, optional attach* fields for a second file, and the
     * service it targets. All fields are public and have no defaults beyond Java's, and toString
     * leaves out taskId.
     */
    public static class UploadParams {
        public int taskId;
        public int fileIndex;
        public ServiceCertificate serviceCertificate;
        public UploadDef.MimeType mimeType;
        public String filePath;
        public String fileName;
        public String fileId;
        public String otherFileId;
        public String fileMd5;
        public long fileSize;

        public String attachFilePath;
        public String attachFileName;
        public String attachFileId;
        public String attachFileMd5;
        public long attachFileSize;

        public Context context;

        public String serviceId;
        public int serviceIndex;
        public int originalServiceIndex;

        @Override
        public String toString() {
            return "UploadParams{" +
                    "fileIndex=" + fileIndex +
                    ", serviceCertificate=" + serviceCertificate +
                    ", mimeType=" + mimeType +
                    ", filePath='" + filePath + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileId='" + fileId + '\'' +
                    ", otherFileId='" + otherFileId + '\'' +
                    ", fileMd5='" + fileMd5 + '\'' +
                    ", fileSize=" + fileSize +
                    ", attachFilePath='" + attachFilePath + '\'' +
                    ", attachFileName='" + attachFileName + '\'' +
                    ", attachFileId='" + attachFileId + '\'' +
                    ", attachFileMd5='" + attachFileMd5 + '\'' +
                    ", attachFileSize=" + attachFileSize +
                    ", context=" + context +
                    ", serviceId='" + serviceId + '\'' +
                    ", serviceIndex=" + serviceIndex +
                    ", originalServiceIndex=" + originalServiceIndex +
                    '}';
        }
    }

    /**
     * The stage at which an upload stopped, reported through onFailed along with the
     * InnerFileUploadResult.
     */
    public enum UploadFailedReason {
        GetUploadIdFailed,
        UploadFileFailed,
        UploadAttachFileFailed,
        MergeFileFailed,
        UploadCancel
    }

    public interface UploadCallback extends MMSRequest.RequestCallback {
        /**
         * Receives the bytes sent so far, the total bytes, and a percentage.
         */
        void onProgress(long transferedBytes, long totalBytes, int percent);
        void onFailed(InnerFileUploadResult result, UploadFailedReason reason);
    }

    /**
     * The callback set here is the UploadCallback described above.
     */
    public abstract void setCallback(UploadCallback callback);

    public abstract void startUpload(UploadParams params, UploadOption uploadOption);

    /**
     * Implementations decide how cancellation reaches requests already in flight.
     */
    public abstract void cancel();
}
