// Stand-in for mars-xlog's log facade (minified name), whose native writer cannot load on the JVM: lines go to logcat.
package com.tencent.mars.xlog;

public class a_2 {
    public static void f(String tag, String msg) { android.util.Log.e(tag, msg); }
    public static void r(String tag, String msg) { android.util.Log.w(tag, msg); }
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
    public static void p(String tag, String msg) { android.util.Log.i(tag, msg); }
}
