// Stand-in for the maker's Glide-fork debug-info dump (com.bumptech.glide.a_2, no registry serves it): no fork state to report.
package com.bumptech.glide;

public final class a_2 {
    private a_2() {}

    /** Glide's debug info for the URL. */
    public static String a(String url) {
        return "";
    }
}
