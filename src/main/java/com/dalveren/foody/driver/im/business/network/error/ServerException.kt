/*
 * Exception carrying a server message plus its numeric code as a readable property.
 */
package com.dalveren.foody.driver.im.business.network.error

class ServerException(msg: String, val code: Int):Exception(msg)
