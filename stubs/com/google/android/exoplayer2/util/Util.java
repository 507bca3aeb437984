// Stand-in for ExoPlayer's Util, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }

    /** 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other. */
    public static int inferContentType(Uri uri) {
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
