// Stand-in for Meituan's Logan log library (com.dianping.logan, no registry serves it; its writer is native): keeps the config, writes nothing, and hands no files to send.
package com.dianping.logan;

public final class Logan {
    private static LoganConfig sConfig;
    private static boolean sDebug;

    private Logan() {
    }

    public static void init(LoganConfig config) {
        sConfig = config;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void w(String log, int type) {
    }

    public static void f() {
    }

    public static void s(String[] dates, SendLogRunnable runnable) {
    }
}
