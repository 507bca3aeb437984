package com.dalveren.mms.mmsgenericuploader.uploader;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import certificate.ServiceCertificate;

import java.util.List;

/**
 * One file of a batch as GenericUploaderImpl prepares it and UploadDispatcher uploads it: the
 * resolved paths, MD5 values and sizes, the ids handed out by the pre-upload certificate (or the
 * id cache), the fingerprint hit status and the services the file may be sent to.
 * The services are tried in order: markUploadStarted goes back before the first one, and each
 * getCdnCertificate moves on to the next, giving null when none is left.
 */
public class FileUploadInfo {
    private String filePath;
    private UploadDef.MimeType mimeType;
    private String requestId;
    private String md5;
    private long fileSize;
    private String attachFilePath;
    private String attachMd5;
    private long attachFileSize;
    private long totalFileSize;
    private int biz;
    private UploadDef.FingerprintHitStatus hitStatus = UploadDef.FingerprintHitStatus.NO_HIT;
    private long expiredTime;
    private String fileId;
    private String otherFileId;
    private String attachFileId;
    private String fileUrl;
    private String coverUrl;
    private List<? extends ServiceCertificate> serviceCertificates;
    private int serviceIndex = -1;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public UploadDef.MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(UploadDef.MimeType mimeType) {
        this.mimeType = mimeType;
    }

    /** The batch's request id, the key its reports go under. */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getAttachFilePath() {
        return attachFilePath;
    }

    public void setAttachFilePath(String attachFilePath) {
        this.attachFilePath = attachFilePath;
    }

    public String getAttachMd5() {
        return attachMd5;
    }

    public void setAttachMd5(String attachMd5) {
        this.attachMd5 = attachMd5;
    }

    public long getAttachFileSize() {
        return attachFileSize;
    }

    public void setAttachFileSize(long attachFileSize) {
        this.attachFileSize = attachFileSize;
    }

    /** Size of all files of the batch together. */
    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setBiz(int biz) {
        this.biz = biz;
    }

    public UploadDef.FingerprintHitStatus getHitStatus() {
        return hitStatus;
    }

    public void setHitStatus(UploadDef.FingerprintHitStatus hitStatus) {
        this.hitStatus = hitStatus;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getOtherFileId() {
        return otherFileId;
    }

    public void setOtherFileId(String otherFileId) {
        this.otherFileId = otherFileId;
    }

    public String getAttachFileId() {
        return attachFileId;
    }

    public void setAttachFileId(String attachFileId) {
        this.attachFileId = attachFileId;
    }

    /** URL of the media already on the server, set on a fingerprint hit. */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setServiceCertificates(List<? extends ServiceCertificate> serviceCertificates) {
        this.serviceCertificates = serviceCertificates;
    }

    /** Goes back before the first service, so the next getCdnCertificate gives the first one. */
    public void markUploadStarted() {
        serviceIndex = -1;
    }

    /** Moves on to the next service and returns it; null once every service has been tried. */
    public ServiceCertificate getCdnCertificate() {
        serviceIndex++;
        return getServiceCertificate();
    }

    /** The service the file is being sent to, null before the first or after the last. */
    public ServiceCertificate getServiceCertificate() {
        if (serviceCertificates == null || serviceIndex < 0 || serviceIndex >= serviceCertificates.size()) {
            return null;
        }
        return serviceCertificates.get(serviceIndex);
    }

    public int getServiceIndex() {
        return serviceIndex;
    }

    /** Whether the current service wants no upload notify after the transfer. */
    public boolean isBreakNotify() {
        ServiceCertificate certificate = getServiceCertificate();
        return certificate != null && certificate.isBreakNotify();
    }

    @Override
    public String toString() {
        return "FileUploadInfo{" +
                "filePath='" + filePath + '\'' +
                ", mimeType=" + mimeType +
                ", requestId='" + requestId + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileSize=" + fileSize +
                ", attachFilePath='" + attachFilePath + '\'' +
                ", attachMd5='" + attachMd5 + '\'' +
                ", attachFileSize=" + attachFileSize +
                ", totalFileSize=" + totalFileSize +
                ", biz=" + biz +
                ", hitStatus=" + hitStatus +
                ", expiredTime=" + expiredTime +
                ", fileId='" + fileId + '\'' +
                ", otherFileId='" + otherFileId + '\'' +
                ", attachFileId='" + attachFileId + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", serviceIndex=" + serviceIndex +
                '}';
    }
}
