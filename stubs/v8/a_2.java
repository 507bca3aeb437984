// Stand-in for the maker's minified traffic-listener registry (v8.a_2), which no registry serves.
package v8;

import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 {
    /** A listener of traffic changes. */
    public interface c_2 {
    }

    private static final a_2 INSTANCE = new a_2();

    private final CopyOnWriteArraySet<c_2> listeners = new CopyOnWriteArraySet<>();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Unregisters the listener. */
    public void b(c_2 listener) {
        listeners.remove(listener);
    }
}
