package genericupload;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.util.List;

/**
 * End result of one batch: retCode 0 is success; results hold one entry per uploaded file, in
 * batch order.
 */
public class EndInfo {
    public int retCode;
    public String message;
    public UploadDef.MimeType mimeType;
    public List<BaseUploadResult> results;

    @Override
    public String toString() {
        return "EndInfo{retCode=" + retCode + ", message='" + message + "', mimeType=" + mimeType
                + ", results=" + results + '}';
    }
}
