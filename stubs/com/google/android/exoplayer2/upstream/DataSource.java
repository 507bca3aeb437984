// Stand-in for ExoPlayer's DataSource, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
