package certificate;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

/**
 * An upload certificate handed out by the media server, for one kind of media.
 */
public interface Certificate {
    UploadDef.MimeType getMimeType();
}
