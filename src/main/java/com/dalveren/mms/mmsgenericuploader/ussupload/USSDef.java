/*
 * Declares a final holder class whose only member is an enum of upload stages.
 */
package com.dalveren.mms.mmsgenericuploader.ussupload;

public final class USSDef {

    public enum USSUploadStage {
        GetUploadId,
        UploadFailed,
        MergeFailed,
        Cancel,
        Done,
    }
}
