package trim;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the screens waiting for a video trim result, by channel (0 the edit view, 1 the
 * picker, 2 the template preview). A screen adds its listener while it is shown and removes it
 * when it goes away.
 */
public final class TrackerHelper {

    /**
     * Gets the trim screen and what it produced; returns whether the result was used.
     */
    public interface TrimResultListener {
        boolean onTrimResult(FragmentActivity activity, TrimVideoParams params, Object customExtra);
    }

    private static final TrackerHelper INSTANCE = new TrackerHelper();

    private final List<Integer> channels = new ArrayList<>();
    private final List<TrimResultListener> listeners = new ArrayList<>();

    private TrackerHelper() {
    }

    public static TrackerHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(int channel, TrimResultListener listener) {
        if (listener == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (channels.get(i) == channel && listeners.get(i) == listener) {
                return;
            }
        }
        channels.add(channel);
        listeners.add(listener);
    }

    public synchronized void removeListener(int channel, TrimResultListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (channels.get(i) == channel && listeners.get(i) == listener) {
                channels.remove(i);
                listeners.remove(i);
            }
        }
    }

    /**
     * Hands the trimmer's result to the listeners of the channel, in the order they were added;
     * true when one of them used it.
     */
    public boolean dispatch(int channel, FragmentActivity activity, TrimVideoParams params, Object customExtra) {
        List<TrimResultListener> targets = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < listeners.size(); i++) {
                if (channels.get(i) == channel) {
                    targets.add(listeners.get(i));
                }
            }
        }
        boolean handled = false;
        for (TrimResultListener listener : targets) {
            handled |= listener.onTrimResult(activity, params, customExtra);
        }
        return handled;
    }
}
