// Stand-in for ExoPlayer's HlsMediaSource, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.a_2;

import kg.t_2;

public final class HlsMediaSource implements t_2 {
    private final Uri uri;

    HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public static final class Factory {
        public Factory(a_2.a_3 dataSourceFactory) {
        }

        /** createMediaSource(Uri). */
        public HlsMediaSource a(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
