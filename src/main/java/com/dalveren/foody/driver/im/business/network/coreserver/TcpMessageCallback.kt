/*
 * Receives pushed messages for the command id it was added under in addCallback.
 */
package com.dalveren.foody.driver.im.business.network.coreserver

import com.squareup.wire.Message

interface TcpMessageCallback {
    fun onMessage(data: Message)
}
