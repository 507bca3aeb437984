// Stand-in for ExoPlayer's DefaultDataSourceFactory (minified upstream.d), which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class d_2 implements a_2.a_3 {
    public d_2(Context context, Object transferListener, a_2.a_3 baseDataSourceFactory) {
    }
}
