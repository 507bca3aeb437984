/*
 * Builds the chat-check network call. ChatCheckParams gathers the session key, the token suffix
 * and the current access token into an HTTP header map. createCall refreshes the token header in
 * that map and passes it to ChatApiService.checkChat.
 */
package app.chat.request;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import app.chat.api.ChatApiService;
import app.chat.base.ChatBaseRequest;
import app.chat.base.ChatCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatCheckRequest extends ChatBaseRequest<ChatCheckRequest.ChatCheckParams, ChatCheckEntity> {

    public final ChatApiService apiService;

    public ChatCheckRequest(ChatApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Call<NetworkData<ChatCheckEntity>> createCall(ChatCheckParams params, ChatCallback<ChatCheckEntity> callback) {
        // With no service, createCall returns null instead of a Call, so callers must handle a
        // null result.
        if (apiService == null) {
            return null;
        }
        // Re-reads the token so a token renewed after the params were built is the one sent.
        params.updateAccessToken(TokenManager.INSTANCE.getAccessToken());
        return apiService.checkChat(params.headers);
    }

    public static class ChatCheckParams {

        public String sessionKey;

        public Map<String, String> headers = new HashMap<>();

        /**
         * A null tokenSuffix is stored as a null header value, since HashMap accepts null values.
         */
        public ChatCheckParams(String skId, String tokenSuffix) {
            sessionKey = skId;
            headers.put("Session-Key", skId);
            headers.put("chat-access-token", TokenManager.INSTANCE.getAccessToken());
            headers.put("token-suffix", tokenSuffix);
        }

        public void updateAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }
}
