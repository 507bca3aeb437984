package com.dalveren.mms.mmsgenericuploader;

/**
 * Outcome of a fingerprint lookup: NO_HIT, or a hit of the normal or black kind.
 */
public enum UploadDef$FingerprintHitStatus {
  NO_HIT,
  NORMAL_FINGERPRINT_HIT,
  BLACK_FINGERPRINT_HIT,
}
