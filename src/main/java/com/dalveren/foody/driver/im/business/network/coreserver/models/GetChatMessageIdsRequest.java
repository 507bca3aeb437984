/*
 * Builds the protobuf packet that asks the server for message ids in one conversation, paged from
 * a cursor up to a limit in the requested direction.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.models;

import com.dalveren.protocol.action.Command;
import com.dalveren.protocol.action.GetChatMsgid;

import app.request.BaseRequest;

import packet.ProtoPacket;

public class GetChatMessageIdsRequest extends BaseRequest {

  public enum Type {
    NEWER_AND_OLDER, NEWER_ONLY, OLDER_ONLY
  }

  public final long conversationId;
  public final long cursor;
  public final int limit;
  public final boolean around;
  public final boolean chronological;
  public final int bizId;

  public GetChatMessageIdsRequest(long conversationId, long cursor, int limit, boolean chronological, int bizId) {
    // around is always false here and is also sent as a literal false below, so this request never
    // asks for ids around the cursor.
    this.around = false;
    this.conversationId = conversationId;
    this.cursor = cursor;
    this.limit = limit;
    this.chronological = chronological;
    this.bizId = bizId;
  }

  @Override
  public ProtoPacket buildRequest() {
    GetChatMsgid.Builder builder = new GetChatMsgid.Builder();
    // Takes a request id from getServerClient().nextRequestId() each time it is called, so
    // building twice asks for two ids; chatid is always sent as 0.
    builder.requestid(getServerClient().nextRequestId())
        .conversation_id(conversationId)
        .biz_id(bizId)
        .chatid(0L)
        .around(false)
        .chronological(chronological)
        .cursor(cursor)
        .limit(limit);
    // The command code from Command.CMD_GET_CHATMSGID goes in front of the serialized GetChatMsgid
    // bytes.
    return new ProtoPacket(Command.CMD_GET_CHATMSGID.getValue(), builder.build()
        .toByteArray());
  }
}
