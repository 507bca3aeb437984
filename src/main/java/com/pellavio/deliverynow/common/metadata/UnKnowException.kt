/*
 * Runtime exception with no message, cause or extra fields.
 */
package com.pellavio.deliverynow.common.metadata

class UnKnowException : RuntimeException()
