// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, Object transferListener, int connectTimeoutMillis, int readTimeoutMillis,
               boolean allowCrossProtocolRedirects) {
    }
}
