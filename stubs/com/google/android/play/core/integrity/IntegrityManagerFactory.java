// Stand-in for Play Integrity's factory (com.google.android.play:integrity, not served).
package com.google.android.play.core.integrity;

import android.content.Context;

public class IntegrityManagerFactory {
    public static StandardIntegrityManager createStandard(Context context) {
        return new StandardIntegrityManager();
    }
}
