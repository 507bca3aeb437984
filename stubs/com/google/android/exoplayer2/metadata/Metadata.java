// Stand-in for ExoPlayer's Metadata, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    /** A metadata entry. */
    public interface Entry {
    }
}
