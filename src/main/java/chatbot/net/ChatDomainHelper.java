package chatbot.net;

/**
 * Holds one session id for the whole process in a static field.
 */
public class ChatDomainHelper {
    public static String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        ChatDomainHelper.sessionId = sessionId;
    }
}
