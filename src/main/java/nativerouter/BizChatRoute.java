package nativerouter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pellavio.react.modules.dnnavigator.RealNativeScreenPath;

import app.path.RoutePath;
import app.routing.DeepLink;
import app.routing.Route;
import routepath.NameRoutePath;

import foody.vn.deliverynow.chat.ui.ChatActivity;

/**
 * The native route of the chat page ("/n/BIZ_CHAT", the path of a chat message's notification): it
 * opens ChatActivity at the conversation that the link's message key (ChatHelper.buildMsgKey) names.
 */
public class BizChatRoute extends Route {

    @Override
    public RoutePath getPath() {
        return new NameRoutePath(RealNativeScreenPath.CHAT_PAGE.getRnScreenName());
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return ChatActivity.class;
    }

    @Override
    public JsonObject getLaunchData(Activity context, DeepLink deepLink, JsonObject data) {
        // ChatActivity reads a ChatMsgData; the message key names its fields conversationID and bizID
        JsonObject launchData = new JsonObject();
        launchData.add("conversationId", data.get("conversationID"));
        launchData.add("bizId", data.get("bizID"));
        return launchData;
    }
}
