package com.dalveren.mms.mmsgenericuploader;

public final class UploadDef {

    /**
     * Why an upload was cancelled: by the user, by the business side, or by an internal timeout.
     */
    public enum CancelReason {
        USER_CANCEL,
        BUSINESS_CANCEL,
        INTERNAL_TIMEOUT_CANCEL
    }

    /**
     * Outcome of a fingerprint lookup: NO_HIT, or a hit of the normal or black kind.
     */
    public enum FingerprintHitStatus {
        NO_HIT,
        NORMAL_FINGERPRINT_HIT,
        BLACK_FINGERPRINT_HIT,
    }

    /**
     * UNDEFINE matches none of the per-type branches in the certificate pool.
     */
    public enum MimeType {
        UNDEFINE, VIDEO, AUDIO, IMAGE
    }
}
