package com.dalveren.mms.mmsgenericuploader;

/**
 * Why an upload was cancelled: by the user, by the business side, or by an internal timeout.
 */
public enum UploadDef$CancelReason {
  USER_CANCEL,
  BUSINESS_CANCEL,
  INTERNAL_TIMEOUT_CANCEL
}
