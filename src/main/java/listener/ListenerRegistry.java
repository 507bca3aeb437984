/*
 * Maps integer positions to ChunkListener objects. getListener returns null for positions with no
 * entry.
 */
package listener;

import android.util.SparseArray;

public class ListenerRegistry {
    public SparseArray<ChunkListener> listeners = new SparseArray<>();

    public ChunkListener getListener(int position) {
        return this.listeners.get(position);
    }
}
