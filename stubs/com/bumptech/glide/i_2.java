// Stand-in for the maker's Glide-fork settings and log holder (com.bumptech.glide.i_2, no registry serves it): the switches callers set, the per-URL page names, a debug log.
package com.bumptech.glide;

import android.util.Log;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class i_2 {
    /** Debug logging on. */
    public static volatile boolean a;
    /** AVIF decoding kept (false: avif URLs are downgraded to webp). */
    public static volatile boolean b;
    public static volatile boolean c;
    public static volatile boolean f;
    public static volatile boolean i;
    /** AVIF bitmap format fix. */
    public static volatile boolean j;
    /** Forcible delay in ms (0: none). */
    public static volatile int l;
    /** AVIF decode thread priority. */
    public static volatile int m;
    /** Largest decode width/height (0: no limit). */
    public static volatile int t;
    public static volatile int u;
    /** Image hosts seen. */
    public static final Set<String> k = ConcurrentHashMap.newKeySet();
    /** Device info text reported with each image. */
    public static volatile String v;

    private static final Map<String, String> pageNames = new ConcurrentHashMap<>();

    private i_2() {}

    public static void a(String msg) {
        if (a) Log.d("Glide", msg);
    }

    /** Binds a URL to the page that requested it. */
    public static void j(String url, String pageName) {
        if (url != null && pageName != null) pageNames.put(url, pageName);
    }

    /** The page bound to the URL, or null. */
    public static String f(String url) {
        return url == null ? null : pageNames.get(url);
    }

    /** Default-image cache retrieve time of the URL; -1: none. */
    public static long e(String url) {
        return -1L;
    }

    /** Start of the URL's size lookup; 0: not recorded. */
    public static long d(String url) {
        return 0L;
    }

    /** End of the URL's size lookup; 0: not recorded. */
    public static long c(String url) {
        return 0L;
    }
}
