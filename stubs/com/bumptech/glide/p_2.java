// Stand-in for the maker's Glide-fork trace registry (com.bumptech.glide.p_2, no registry serves it): holds the trace listener and the source tracker.
package com.bumptech.glide;

import app.trace.ImageTraceListener;

public final class p_2 {
    private static final p_2 INSTANCE = new p_2();

    private volatile ImageTraceListener traceListener;
    private volatile k_2 sourceTracker;

    public static p_2 c() {
        return INSTANCE;
    }

    public ImageTraceListener d() {
        return traceListener;
    }

    public k_2 e() {
        return sourceTracker;
    }

    public void f(ImageTraceListener listener) {
        traceListener = listener;
    }

    public void g(k_2 tracker) {
        sourceTracker = tracker;
    }
}
