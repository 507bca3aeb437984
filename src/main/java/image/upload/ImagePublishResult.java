/*
 * Holds the overall result of an image upload: a status code, message, server id, and per-image
 * URLs, file infos and result models. toString prints the arrays through Arrays.toString.
 */
package image.upload;

import java.util.Arrays;
import java.util.List;

/**
 * 统一的图片上传结果模型
 */
public class ImagePublishResult {
    public int retCode;

    public String[] imageUrls;
    /**
     * Parallel to imageUrls, holding the original image links.
     */
    public String[] imageOriginUrls; //原图链接list
    public String descMsg;
    public String serverId;

    public List<FileInfo> fileInfos;

    /**
     * Read by ReportBodyBuilder, which skips its null entries when building the report.
     */
    public ImageUploadResultModel[] resultModels;

    @Override
    public String toString() {
        return "ImagePublishResult{" +
                "retCode=" + retCode +
                ", mImageUrls=" + Arrays.toString(imageUrls) +
                ", mImageOriginUrls=" + Arrays.toString(imageOriginUrls) +
                ", descMsg='" + descMsg + '\'' +
                ", serverId='" + serverId + '\'' +
                ", mFileInfos=" + fileInfos +
                ", resultModels=" + Arrays.toString(resultModels) +
                '}';
    }
}
