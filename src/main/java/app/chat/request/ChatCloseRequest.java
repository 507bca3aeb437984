/*
 * Builds the call that closes a chat session. ChatCloseParams fills the Session-Key,
 * chat-access-token and token-suffix headers and builds a fixed JSON body once, in its
 * constructor. createCall overwrites the token header with the current token, then passes the
 * headers and that body to ChatApiService.closeChat. The same params object can be reused, because
 * each call refreshes only the token and keeps the prebuilt body.
 */
package app.chat.request;

import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import app.chat.api.ChatApiService;
import app.chat.base.ChatBaseRequest;
import app.chat.base.ChatCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatCloseRequest extends ChatBaseRequest<ChatCloseRequest.ChatCloseParams, NullEntity> {

    public final ChatApiService apiService;

    public ChatCloseRequest(ChatApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Call<NetworkData<NullEntity>> createCall(ChatCloseParams params, ChatCallback<NullEntity> callback) {
        // A missing service yields a null Call rather than an exception.
        if (apiService == null) {
            return null;
        }
        // Overwrites the token read at construction so a renewed token is used.
        params.updateAccessToken(TokenManager.INSTANCE.getAccessToken());
        return apiService.closeChat(params.headers, params.body);
    }

    public static class ChatCloseParams {

        public String sessionKey;

        public Map<String, String> headers = new HashMap<>();

        public RequestBody body;

        public ChatCloseParams(String skId, String tokenSuffix) {
            sessionKey = skId;
            headers.put("Session-Key", skId);
            headers.put("chat-access-token", TokenManager.INSTANCE.getAccessToken());
            headers.put("token-suffix", tokenSuffix);
            JSONObject jsonObject = new JSONObject();
            try {
                // The body always carries reason "client"; if put threw, the body would be sent as
                // an empty JSON object, because the exception is only printed.
                jsonObject.put("reason", "client");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The charset in the media type sets how OkHttp encodes the JSON string into bytes.
            body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        }

        public void updateAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }


}
