package com.dalveren.mms.mmsgenericuploader.ussupload;

public enum USSDef$USSUploadStage {
        GetUploadId,
        UploadFailed,
        MergeFailed,
        Cancel,
        Done,
    }
