// Stand-in for ExoPlayer's Util (minified fh.o0), which is on Google's Maven only (not reachable here).
package fh;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class o0_2 {
    private o0_2() {
    }

    /** getUserAgent(Context, String). */
    public static String e0(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }

    /** inferContentType(Uri): 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other. */
    public static int g0(Uri uri) {
        String path = uri.getPath();
        String name = path == null ? "" : path.toLowerCase();
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        return 4;
    }
}
