// Stand-in for ExoPlayer's DefaultDataSourceFactory, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, Object transferListener, DataSource.Factory baseDataSourceFactory) {
    }
}
