// Stand-in for ExoPlayer's DecoderInputBuffer, which is on Google's Maven only (not reachable here): it holds the
// sample data and decodes nothing.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    /** C.BUFFER_FLAG_DECODE_ONLY. */
    private static final int FLAG_DECODE_ONLY = 0x80000000;

    public ByteBuffer data;
    private int flags;

    public DecoderInputBuffer(int bufferReplacementMode) {
    }

    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) == FLAG_DECODE_ONLY;
    }
}
