/*
 * Exception signalling that the network service needed for a request is null.
 */
package com.dalveren.foody.driver.im.business.network.error

class NullNetworkServiceException:Exception("Network Service is null")
