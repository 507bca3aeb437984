/*
 * Process-wide singleton that turns a drawable key into a resource id and caches name lookups. A
 * key is either read as a number or looked up as a drawable name in the app package. loadDrawable
 * and resolveUri both go through resolveResourceId and treat an id of zero or less as not found,
 * yielding null or Uri.EMPTY.
 */
package app.imageres;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DrawableResolver {
    public static volatile DrawableResolver instance;
    public Map<String, Integer> idCache = new HashMap<>();

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static DrawableResolver getInstance() {
        if (instance == null) {
            synchronized (DrawableResolver.class) {
                if (instance == null) {
                    instance = new DrawableResolver();
                }
            }
        }
        return instance;
    }

    public Drawable loadDrawable(Context context, String key) {
        int id = resolveResourceId(context, key);
        if (id > 0) {
            return context.getResources().getDrawable(id);
        }
        return null;
    }

    public int resolveResourceId(Context context, String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }
        // Normalizes the key, so "Ic-Back" becomes "ic_back"; a numeric key such as "42" is
        // returned as id 42 without touching the cache.
        String name = key.toLowerCase().replace("-", "_");
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            synchronized (this) {
                if (idCache.containsKey(name)) {
                    return idCache.get(name);
                }
                // getIdentifier returns 0 for an unknown name, and that 0 is cached too, so
                // repeated misses skip the lookup until clearCache.
                int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                idCache.put(name, id);
                return id;
            }
        }
    }

    public Uri resolveUri(Context context, String key) {
        int id = resolveResourceId(context, key);
        if (id > 0) {
            // Builds a URI with the res scheme whose path is the numeric id.
            return new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
        }
        return Uri.EMPTY;
    }

    public synchronized void clearCache() {
        idCache.clear();
    }
}
