/*
 * Exception wrapping another exception as its cause, for failures of unclassified kind.
 */
package com.dalveren.foody.driver.im.business.network.error

class UnknownException(cause: Exception):Exception(cause)
