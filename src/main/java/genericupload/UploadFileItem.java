package genericupload;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.util.List;

/**
 * One local file of a batch and the names it is uploaded under.
 */
public class UploadFileItem {
    public String path;
    public UploadDef.MimeType mimeType;
    public String extra;
    public List<String> names;
}
