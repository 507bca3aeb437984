/*
 * Retrofit call that GETs a ChatTokenResponse from the chat-token path.
 */
package foody.vn.deliverynow.livechat;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LiveChatApi {
    @GET("api/v5/helpcenter/chat/token")
    Call<ChatTokenResponse> getToken();
}
