// Stand-in for ExoPlayer's DataSource (minified upstream.a), which no registry serves.
package com.google.android.exoplayer2.upstream;

public interface a_2 {
    /** DataSource.Factory. */
    interface a_3 {
    }
}
