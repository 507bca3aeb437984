/*
 * Converts a protocol ChatMsg into a DBChatMessage row, replacing each null wrapper field with a
 * fixed fallback through the helper methods below.
 */
package com.dalveren.foody.driver.im.business.db;

import com.dalveren.protocol.action.ChatMsg;

import okio.ByteString;

public class ChatMessageMapper {

    public static DBChatMessage toDbChatMessage(ChatMsg msg) {
        DBChatMessage dbChatMessage = new DBChatMessage();
        dbChatMessage.setMessageId(longOrDefault(msg.msgid));
        dbChatMessage.setChatId(longOrDefault(msg.chatid));
        dbChatMessage.setItemId(longOrDefault(msg.itemid));
        dbChatMessage.setType(intOrDefault(msg.type));
        dbChatMessage.setContent(toBytes(msg.content));
        dbChatMessage.setFromUser(longOrDefault(msg.from_userid));
        dbChatMessage.setToUser(longOrDefault(msg.to_userid));
        // 如果shopId为0或者null，则使用发送者的shopId。
        dbChatMessage.setShopId(longOrDefault(msg.shopid));
        // A null shopid maps to -1 through longOrDefault, so this check covers the missing case as
        // well as zero.
        if (dbChatMessage.getShopId() <= 0) {
            dbChatMessage.setShopId(longOrDefault(msg.sender_shop_id));
        }
        // Converts seconds to milliseconds; the long literal forces long arithmetic so large
        // second counts do not overflow int, e.g. 1700000000 becomes 1700000000000. A null
        // timestamp yields -1000.
        dbChatMessage.setTimestamp(intOrDefault(msg.timestamp) * 1000L);
        dbChatMessage.setModelid(longOrDefault(msg.modelid));
        dbChatMessage.setPChatId(longOrDefault(msg.pchatid));
        dbChatMessage.setTextContent(stringOrEmpty(msg.text_content));
        dbChatMessage.setOrderId(longOrDefault(msg.orderid));
        dbChatMessage.setOpt(intOrDefault(msg.opt));
        dbChatMessage.setMsgSrc(intOrDefault(msg.msg_src));
        dbChatMessage.setCrmActivityId(stringOrEmpty(msg.crm_activity_id));
        if (msg.unsupported_message_text != null) {
            dbChatMessage.setUnsupportedInfo(msg.unsupported_message_text.toByteArray());
        }
        dbChatMessage.setBizId(intOrDefault(msg.biz_id));
        dbChatMessage.setConversationID(longOrDefault(msg.conversation_id));
        return dbChatMessage;
    }

    /**
     * Null content becomes an empty array rather than null.
     */
    public static byte[] toBytes(ByteString byteString) {
        return byteString == null ? new byte[0] : byteString.toByteArray();
    }

    /**
     * Null numeric fields become -1 rather than 0, so absence can be told apart from a real zero.
     */
    public static int intOrDefault(Integer i) {
        return i == null ? -1 : i;
    }

    public static long longOrDefault(Long l) {
        return l == null ? -1 : l;
    }

    public static String stringOrEmpty(String str) {
        return str == null ? "" : str;
    }
}
