// Stand-in for the YouMe voice engine's loader: the native engine cannot load on the JVM, so it never initialises.
package com.norravo.voiceengine.mgr;

import android.content.Context;

public class RTCManager {
    public static boolean Init(Context context) {
        return false;
    }

    public static void Uninit() {
    }
}
