// Stand-in for the live-chat SDK's core (ChatSdk), which no registry serves.
package app.res.string;

import android.app.Application;
import android.content.Context;

import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity;

public class ChatSdk {
    private static final ChatSdk INSTANCE = new ChatSdk();

    private Application application;
    private String language;
    private boolean enabled;
    private OpenUrlCallback openUrlCallback;

    public static ChatSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void enable() {
        enabled = true;
    }

    public void clear() {
        enabled = false;
    }

    public void refresh() {
    }

    /** No chat session runs here: there is none to end. */
    public void endChat() {
    }

    public void setOpenUrlCallback(OpenUrlCallback callback) {
        this.openUrlCallback = callback;
    }

    /** No chat engine runs here: every request answers a failure. */
    public SendDataResponseEntity sendData(String request) {
        SendDataResponseEntity response = new SendDataResponseEntity();
        response.setError(SendDataResponseEntity.FAILURE);
        return response;
    }

    public interface OpenUrlCallback {
        void openUrl(Context context, String chatToken, String tokenSuffix, String csatChannel, String url, String csatEntryPoint);
    }
}
