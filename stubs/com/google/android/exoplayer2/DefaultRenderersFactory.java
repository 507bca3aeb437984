// Stand-in for ExoPlayer's DefaultRenderersFactory, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
