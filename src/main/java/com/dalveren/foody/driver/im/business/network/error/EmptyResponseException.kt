/*
 * Exception signalling that the network response itself was null.
 */
package com.dalveren.foody.driver.im.business.network.error

class EmptyResponseException:Exception("Response is null")
