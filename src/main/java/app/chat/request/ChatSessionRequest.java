/*
 * Builds the call that requests a chat session. ChatSessionParams holds the Session-Key and
 * access-token headers, plus a token-suffix header only when a suffix is given. createCall puts
 * the current token into the header map and hands it to ChatApiService.requestSession, so the
 * token read when the params were built is never sent if it has since changed.
 */
package app.chat.request;

import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import app.chat.api.ChatApiService;
import app.chat.base.ChatBaseRequest;
import app.chat.base.ChatCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatSessionRequest extends ChatBaseRequest<ChatSessionRequest.ChatSessionParams, ResponseMessage> {

    public final ChatApiService apiService;

    public ChatSessionRequest(ChatApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Call<NetworkData<ResponseMessage>> createCall(ChatSessionParams params, ChatCallback<ResponseMessage> callback) {
        // With no service, null is returned and no request is made.
        if (apiService == null) {
            return null;
        }
        params.updateAccessToken(TokenManager.INSTANCE.getAccessToken());
        return apiService.requestSession(params.headers);
    }

    public static class ChatSessionParams {

        public String sessionKey;

        public Map<String, String> headers = new HashMap<>();

        public ChatSessionParams(String skId, String tokenSuffix) {
            sessionKey = skId;
            headers.put("Session-Key", skId);
            headers.put("chat-access-token", TokenManager.INSTANCE.getAccessToken());
            // A null suffix omits the header entirely rather than storing a null value.
            if (tokenSuffix != null) {
                headers.put("token-suffix", tokenSuffix);
            }
        }

        public void updateAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }

}
