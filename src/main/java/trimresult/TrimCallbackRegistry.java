package trimresult;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where the screens that open the video trimmer wait for its result. A listener is registered
 * under the source id that the screen passes to the trimmer as "from_source" (the album picker
 * uses 1), and removed again when the screen goes away.
 */
public final class TrimCallbackRegistry {

    /** Told the range the user chose; args is what the screen handed to the trimmer. */
    public interface TrimResultListener {
        boolean onTrimResult(FragmentActivity context, TrimVideoParams trimData, Object args);
    }

    private static final TrimCallbackRegistry INSTANCE = new TrimCallbackRegistry();

    private final Map<Integer, List<TrimResultListener>> listeners = new HashMap<>();

    private TrimCallbackRegistry() {
    }

    public static TrimCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int source, TrimResultListener listener) {
        if (listener == null) {
            return;
        }
        List<TrimResultListener> list = listeners.get(source);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(source, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(int source, TrimResultListener listener) {
        List<TrimResultListener> list = listeners.get(source);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(source);
            }
        }
    }

    /**
     * Hands the trimmer's result to the listeners of the source, in the order they registered;
     * true when one of them used it.
     */
    public boolean dispatch(int source, FragmentActivity context, TrimVideoParams trimData, Object args) {
        List<TrimResultListener> list;
        synchronized (this) {
            List<TrimResultListener> registered = listeners.get(source);
            list = registered != null ? new ArrayList<>(registered) : new ArrayList<TrimResultListener>();
        }
        boolean handled = false;
        for (TrimResultListener listener : list) {
            handled |= listener.onTrimResult(context, trimData, args);
        }
        return handled;
    }
}
