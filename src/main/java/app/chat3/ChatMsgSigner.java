/*
 * Copies four fields of a ChatMsg.Builder into a Gson JsonObject under the keys biz_id,
 * from_user_id, conversation_id and msg_type, then stores the string that computeSignature
 * produces for that object as the builder's signature.
 */
package app.chat3;

import com.google.gson.JsonObject;
import com.dalveren.protocol.action.ChatMsg;

public class ChatMsgSigner {

	public static void signMessage(final ChatMsg.Builder msg) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("biz_id", msg.biz_id);
		jsonObject.addProperty("from_user_id", msg.from_userid);
		jsonObject.addProperty("conversation_id", msg.conversation_id);
		jsonObject.addProperty("msg_type", msg.type);
		msg.signature(computeSignature(jsonObject));
	}

	public static String computeSignature(JsonObject jsonObject) {
		return "";
	}
}
