package uploadapi;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.util.List;

/**
 * One local file of a batch; a video or audio file may bring its cover as the first attach path.
 */
public class FileInfo {
    public UploadDef.MimeType mimeType;
    public String filePath;
    public List<String> attachFilePaths;
}
