package session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the values kept for the signed-in user's session; logout clears them.
 */
public final class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
