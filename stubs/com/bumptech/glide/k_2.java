// Stand-in for the maker's Glide-fork request-source tracker interface (com.bumptech.glide.k_2, no registry serves it).
package com.bumptech.glide;

import android.view.View;

public interface k_2 {
    /** The context id recorded for the URL, or null. */
    String a(String url);

    /** Records the context a view's URL was requested from. */
    void b(String url, String baseContextId, View view);
}
