/*
 * Exception signalling that a network response had a null data field.
 */
package com.dalveren.foody.driver.im.business.network.error

class EmptyResponseDataFieldException:Exception("Response data filed is null")
