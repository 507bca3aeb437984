/*
 * Holds the response for one uploaded image: status code, message, URLs, id, size in bytes and a
 * hit status. ReportBodyBuilder turns it into one report entry.
 */
package image.upload;

/**
 * 单张图片Upload响应
 */
public class ImageUploadResultModel {

    public int retCode;

    public String imageUrl;
    public String imageOriginUrl;
    public String descMsg;
    public String imageId;

    /**
     * 图片大小
     */
    public long fileSize;

    public int hitStatus;


    @Override
    public String toString() {
        return "ImageUploadResultModel{" +
                "retCode=" + retCode +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mImageOriginUrl='" + imageOriginUrl + '\'' +
                ", descMsg='" + descMsg + '\'' +
                ", mImageId='" + imageId + '\'' +
                ", mFileSize=" + fileSize + '\'' +
                ", mHitStatus=" + hitStatus +
                '}';
    }
}
