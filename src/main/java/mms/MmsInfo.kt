package mms

/**
 * An image stored in MMS: the business it belongs to, its image id and an optional size suffix.
 */
data class MmsInfo(val biz: Int, val imageId: String, val suffix: String?)
