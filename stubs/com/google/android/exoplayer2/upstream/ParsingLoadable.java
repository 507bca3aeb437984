// Stand-in for ExoPlayer's ParsingLoadable, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable<T> {
    /** Parses an object from loaded data. */
    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
