/*
 * Receives parsed chat messages passed on by ChatSDK.registerNewMsgObserver.
 */
package com.dalveren.foody.driver.im

import com.dalveren.foody.driver.im.message.ChatMessage2

interface NewMsgCallback {
    fun onNewMessage(msg: ChatMessage2)
}
