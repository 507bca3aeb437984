// Stand-in for the maker's Glide-fork default-image record (com.bumptech.glide.m_2, no registry serves it): nothing is recorded without the fork.
package com.bumptech.glide;

public final class m_2 {
    private m_2() {}

    /** The default image id shown for the URL, or null. */
    public static String c(String url) {
        return null;
    }
}
