/*
 * Exception signalling that a network response came back with no body.
 */
package com.dalveren.foody.driver.im.business.network.error

class EmptyResponseBodyException:Exception("Response body is null")
