/*
 * Holds one upload slice as mutable fields with accessors: its bytes, tag, index, size, mime type,
 * file id, attach flag and retry counter. NormalUploader fills a single instance that covers the
 * whole file at index 0.
 */
package app.file.path;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

public class SliceData {
    public boolean attachFile;
    public byte[] data;
    public String eTag;
    public String fileId;
    public UploadDef.MimeType mimeType;
    /**
     * Changed only by incrementRetryCount. No setter resets it.
     */
    public int retryCount;
    public long sliceSize;
    public int sliceIndex;

    /**
     * Only the index is supplied here. data, eTag, fileId, mimeType and sliceSize keep their
     * defaults until the setters run.
     */
    public SliceData(int index) {
        this.attachFile = false;
        this.sliceIndex = index;
        this.retryCount = 0;
    }

    public void incrementRetryCount() {
        this.retryCount++;
    }

    public byte[] getData() {
        return this.data;
    }

    public String getETag() {
        return this.eTag;
    }

    public String getFileId() {
        return this.fileId;
    }

    public UploadDef.MimeType getMimeType() {
        return this.mimeType;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getSliceIndex() {
        return this.sliceIndex;
    }

    /**
     * Derived from the data array, not from sliceSize. It throws NullPointerException if setData
     * has not been called.
     */
    public long getDataLength() {
        return this.data.length;
    }

    public boolean isAttachFile() {
        return this.attachFile;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setETag(String ETag) {
        this.eTag = ETag;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setAttachFile(boolean attachFile) {
        this.attachFile = attachFile;
    }

    public void setMimeType(UploadDef.MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void setSliceSize(long sliceSize) {
        this.sliceSize = sliceSize;
    }

    @Override
    public String toString() {
        // Leaves out the byte contents and the retry count.
        return "\nSliceData{sliceSize=" + this.sliceSize + ", sliceIndex=" + this.sliceIndex + ", eTag=" + this.eTag + ", fid='" + this.fileId + "', mimeType='" + this.mimeType + "', isAttachFile='" + this.attachFile + "}";
    }
}
