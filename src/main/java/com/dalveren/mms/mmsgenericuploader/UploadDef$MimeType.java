package com.dalveren.mms.mmsgenericuploader;

/**
 * UNDEFINE matches none of the per-type branches in the certificate pool.
 */
public enum UploadDef$MimeType {
    UNDEFINE, VIDEO, AUDIO, IMAGE
}
