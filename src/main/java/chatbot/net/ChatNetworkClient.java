/*
 * Wraps a Retrofit chat API built from a builder's base URL and OkHttp client, with a connect
 * timeout in seconds. One API instance is shared by three request objects for sending messages,
 * checking a chat and the close call. The caller passes a ChatCallback with each call. If
 * construction lacks a client or a non-empty base URL, every field stays null and each public call
 * does nothing.
 */
package chatbot.net;

import android.text.TextUtils;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;

import app.chat.base.ChatCallback;

import app.chat.api.ChatApiService;

import app.chat.request.ChatCheckRequest;
import app.chat.request.ChatCloseRequest;
import app.chat.request.ChatSessionRequest;

import converter.ResponseConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ChatNetworkClient {
    public ChatCloseRequest nullService;
    public ChatSessionRequest messageService;
    public long timeout;
    public ChatApiService api;
    public OkHttpClient httpClient;
    public ChatCheckRequest chatCheckService;
    public Retrofit retrofit;

    public ChatNetworkClient(ChatNetworkClientBuilder builder) {
        // A null builder, a null client or an empty URL leaves the client inert rather than
        // throwing.
        if (builder != null && builder.client != null && !TextUtils.isEmpty(builder.baseUrl)) {
            if (builder.timeout < 0) {
                // Negative timeouts fall back to 15 seconds. A value of 0 passes this check and is
                // used as it is.
                builder.timeout = 15L;
            }
            this.timeout = builder.timeout;
            // newBuilder derives a separate client from the given one with only the connect
            // timeout changed. The caller's client keeps its own settings.
            this.httpClient = builder.client.newBuilder().connectTimeout(builder.timeout, TimeUnit.SECONDS).build();
            OkHttpClient okHttpClient = this.httpClient;
            Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(builder.baseUrl).addConverterFactory(ResponseConverterFactory.create()).build();
            this.retrofit = retrofit;
            this.api = retrofit.create(ChatApiService.class);
            ChatApiService chatApiService = this.api;
            // All three request wrappers share the same API proxy.
            this.messageService = new ChatSessionRequest(chatApiService);
            this.nullService = new ChatCloseRequest(chatApiService);
            this.chatCheckService = new ChatCheckRequest(chatApiService);
        }
    }

    public void cancel() {
        // Only the message request is cancelled; checkChat and sendNullRequest calls are left
        // running.
        if (this.messageService != null) {
            this.messageService.cancel();
        }
    }

    public void checkChat(String sessionId, String uvToken, ChatCallback<ChatCheckEntity> chatCallback) {
        if (this.chatCheckService != null) {
            ChatCheckRequest.ChatCheckParams chatCheckParams = new ChatCheckRequest.ChatCheckParams(sessionId, uvToken);
            this.chatCheckService.execute(chatCheckParams, chatCallback);
        }
    }

    public void sendMessage(String message, String uvToken, ChatCallback<ResponseMessage> chatCallback) {
        if (this.messageService != null) {
            ChatSessionRequest.ChatSessionParams chatSessionParams = new ChatSessionRequest.ChatSessionParams(message, uvToken);
            this.messageService.execute(chatSessionParams, chatCallback);
        }
    }

    public void sendNullRequest(String sessionId, String uvToken, ChatCallback<NullEntity> chatCallback) {
        if (this.nullService != null) {
            ChatCloseRequest.ChatCloseParams chatCloseParams = new ChatCloseRequest.ChatCloseParams(sessionId, uvToken);
            this.nullService.execute(chatCloseParams, chatCallback);
        }
    }

    /**
     * Fluent setters return the builder for chaining. The timeout field has no setter here and
     * keeps its default of 0 unless assigned directly.
     */
    public static class ChatNetworkClientBuilder {
        public String baseUrl;
        public OkHttpClient client;
        public long timeout;

        public ChatNetworkClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ChatNetworkClientBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ChatNetworkClient build() {
            return new ChatNetworkClient(this);
        }
    }
}
