package genericupload;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.util.List;

/**
 * One batch handed to GenericUploader.upload: the files of one mime type.
 */
public class FileInfoSet {
    public UploadDef.MimeType mimeType;
    public int sourceType;
    public int count;
    public List<UploadFileItem> files;
}
