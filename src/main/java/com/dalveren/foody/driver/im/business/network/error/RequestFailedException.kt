/*
 * Exception for a failed request; the code appears only in its message.
 */
package com.dalveren.foody.driver.im.business.network.error

class RequestFailedException(code: Int) : Exception("Request failed, error code: $code")
