// Stand-in for ExoPlayer's ProgressiveMediaSource (minified kg.h0), which is on Google's Maven only (not reachable here).
package kg;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.a_2;

public final class h0_2 implements t_2 {
    private final Uri uri;

    h0_2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /** ProgressiveMediaSource.Factory. */
    public static final class b_2 {
        public b_2(a_2.a_3 dataSourceFactory) {
        }

        /** createMediaSource(Uri). */
        public h0_2 b(Uri uri) {
            return new h0_2(uri);
        }
    }
}
