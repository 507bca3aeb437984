/*
 * Holds the name and id of one uploaded image; both start as empty strings rather than null.
 */
package image.upload;

/**
 * Upload图片信息
 */
public class FileInfo {
    public String fileName = "";
    public String fileId = "";

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // Produces the snake_case keys file_name and file_id for log output.
        return "FileInfo{" +
                "file_name='" + fileName + '\'' +
                ", file_id='" + fileId + '\'' +
                '}';
    }
}
