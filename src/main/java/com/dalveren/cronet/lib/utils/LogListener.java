/*
 * Receives log calls forwarded by LogUtils, with the tag prefix already built.
 */
package com.dalveren.cronet.lib.utils;

public interface LogListener {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
