package cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Whether a media source can be shown without waiting for the network: a local file (a path or
 * file: URI) that holds at least the given number of bytes. Remote sources count as not cached.
 */
public final class CacheChecker {

    private CacheChecker() {
    }

    public static boolean isCached(Context context, String path, long minBytes) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        String filePath = path;
        if (path.startsWith("file:")) {
            filePath = Uri.parse(path).getPath();
        } else if (path.contains("://")) {
            return false;
        }
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.length() >= minBytes;
    }
}
