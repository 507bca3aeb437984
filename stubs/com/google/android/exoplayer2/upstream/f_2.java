// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (minified upstream.f), which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

public final class f_2 implements a_2.a_3 {
    public f_2(String userAgent, Object transferListener, int connectTimeoutMillis, int readTimeoutMillis,
               boolean allowCrossProtocolRedirects) {
    }
}
