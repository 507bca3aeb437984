// Stand-in for ExoPlayer's DataSource (minified upstream.a), which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

public interface a_2 {
    /** DataSource.Factory. */
    interface a_3 {
    }
}
