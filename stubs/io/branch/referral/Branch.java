// Stand-in for the Branch deep-link SDK's entry point (not served by a Maven registry).
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch instance;

    /** The SDK's session object, created once for the application. */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Receives the short link Branch made, or the error. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
