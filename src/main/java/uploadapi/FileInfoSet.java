package uploadapi;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.util.List;

/**
 * One batch handed to GenericUploader.upload: fileCount files of one mime type.
 */
public class FileInfoSet {
    public UploadDef.MimeType mimeType;
    public int fileCount;
    public List<FileInfo> fileInfos;
}
