/*
 * Lets a notification view fill itself from a chat notification message.
 */
package app.chat.view

import com.dalveren.foody.driver.im.message.ChatNotificationMessage

interface NotificationItemBinder {
    fun bindNotification(data: ChatNotificationMessage)
}
