package chatbot.net;

import app.resources5.LiveChatSdk;

/**
 * Holds one session id for the whole process in a static field.
 */
public class ChatDomainHelper {
    public static String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    /** The chat bot's web page of the country and environment that the live chat was set up with. */
    public static String getChatUrl() {
        return LiveChatSdk.INSTANCE.getChatUrl();
    }

    public static void setSessionId(String sessionId) {
        ChatDomainHelper.sessionId = sessionId;
    }
}
