/*
 * Exception for a failed upload, carrying a caller-supplied description as its message.
 */
package com.dalveren.foody.driver.im.business.network.error

class UploadException(msg: String):Exception(msg)
