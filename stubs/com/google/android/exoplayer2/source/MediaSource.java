// Stand-in for ExoPlayer's MediaSource, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();

    /** Identifies a period of the source's timeline. */
    final class MediaPeriodId {
    }
}
